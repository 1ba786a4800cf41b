/*
 * Starts a fresh ApplyWallpaperTask on each tap, since an AsyncTask instance can be executed only
 * once.
 */
package torleria.theme.dusty;

import android.view.View;

final class WallpaperApplyClickListener implements View.OnClickListener {
    final WallpaperFullActivity activity;

    WallpaperApplyClickListener(WallpaperFullActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        new ApplyWallpaperTask(this.activity).execute();
    }
}
