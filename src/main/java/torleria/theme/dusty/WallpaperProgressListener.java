/*
 * Updates the loading dialog of the full wallpaper screen while the image loader reports download
 * progress. Nothing happens unless the activity's loading flag is set. Otherwise each update looks
 * up the dialog's counters and bars, makes them visible, and refreshes the percentage and kilobyte
 * texts.
 */
package torleria.theme.dusty;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

import torleria.theme.dusty.util.ThemeManager;

final class WallpaperProgressListener implements ImageLoadingProgressListener {
    final WallpaperFullActivity activity;

    WallpaperProgressListener(WallpaperFullActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressUpdate(String imageUri, View target, int loaded, int total) {
        if (this.activity.loading) {
            View view = this.activity.loadingDialog.getCustomView();
            TextView current = (TextView) view.findViewById(R.id.current);
            TextView totalText = (TextView) view.findViewById(R.id.total);
            TextView slash = (TextView) view.findViewById(R.id.slash);
            ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progressHorizontal);
            current.setVisibility(View.VISIBLE);
            totalText.setVisibility(View.VISIBLE);
            slash.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);

            // Percent of bytes received, rounded: 250000 of 1000000 gives 25. With total 0 the
            // float division yields NaN or Infinity, which Math.round turns into 0 or
            // Integer.MAX_VALUE.
            float progress = 100.0F * loaded / total;
            int progressInt = Math.round(progress);

            progressBar.setProgress(progressInt);
            // A stored theme of 0 selects the dark text colour, and any other value the light one.
            if (ThemeManager.applyStoredTheme(this.activity) == 0) {
                current.setTextColor(activity.getResources().getColor(R.color.mat_text_dark));
                totalText.setTextColor(activity.getResources().getColor(R.color.mat_text_dark));
            } else {
                current.setTextColor(activity.getResources().getColor(R.color.mat_text_light));
                totalText.setTextColor(activity.getResources().getColor(R.color.mat_text_light));
            }
            // Integer division by 1000, so 1536000 bytes shows 1536 KB and anything under 1000
            // bytes shows 0 KB.
            int currentKb = loaded / 1000;
            int totalKb = total / 1000;
            current.setText(Integer.toString(currentKb) + " KB");
            totalText.setText(Integer.toString(totalKb) + " KB");
            ProgressBar spinner = (ProgressBar) view.findViewById(R.id.wall_progressSpinner);
            // the spinner is only needed until the first bytes arrive
            if (loaded > 5) {
                spinner.setVisibility(View.INVISIBLE);
            }
        }

    }
}
