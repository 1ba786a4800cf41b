/*
 * Writes the wallpaper screen's scaled bitmap to a PNG on a background thread, then opens the crop
 * screen on it. onPreExecute shows a blocking dialog, doInBackground delegates to
 * saveWallpaperFiles, and onPostExecute turns the returned list into a crop intent.
 * saveWallpaperFiles reads wallpaperDir, wallpaper.name, scaledBitmap and the wallpaper dimensions
 * from the activity. It passes the dimensions on through the static WallpaperSizeHolder fields,
 * which onPostExecute reads back for the crop limits.
 */
package torleria.theme.dusty;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.design.widget.Snackbar;

import com.afollestad.materialdialogs.MaterialDialog;
import com.crashlytics.android.Crashlytics;
import com.soundcloud.android.crop.Crop;

import torleria.theme.dusty.core.wallpaper.WallpaperSizeHolder;
import torleria.theme.dusty.core.wallpaper.crop.CropImageActivity;
import torleria.theme.dusty.core.wallpaper.crop.CropIntentBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

final class ApplyWallpaperTask extends AsyncTask<Void, Void, List> {
    /**
     * Created in onPreExecute; ApplyDialogCallback reaches it through this field to dismiss it
     * when the user cancels.
     */
    MaterialDialog dialog;
    final WallpaperFullActivity activity;

    ApplyWallpaperTask(WallpaperFullActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final List doInBackground(Void... params) {
        // If the task is cancelled from the dialog, AsyncTask calls onCancelled instead of
        // onPostExecute, so no crop screen opens.
        return saveWallpaperFiles();
    }

    @Override
    protected final void onPreExecute() {
        // A modal dialog covers the save; its cancel button cancels the task.
        this.dialog = new MaterialDialog.Builder(this.activity).title(R.string.wallpaper_dialog_apply).negativeText(this.activity.getString(R.string.cancel)).customView(R.layout.dialog_loading, false).callback(new ApplyDialogCallback(this)).cancelable(false).theme(this.activity.getDialogTheme()).build();
        this.dialog.show();
    }

    @Override
    protected final void onPostExecute(List saveResult) {
        this.dialog.dismiss();
        // Index 0 is the saved image and index 1 the crop output. If saving threw, the list is
        // empty and the error snackbar is all that shows.
        if (saveResult.isEmpty()) {
            return;
        }
        Uri tempUri = (Uri) saveResult.get(0);
        Uri cropUri = (Uri) saveResult.get(1);
        CropIntentBuilder builder = new CropIntentBuilder(tempUri);
        builder.intent.putExtra("output", cropUri);
        // Aspect ratio and maximum size both come from the size stored in saveWallpaperFiles; for
        // 1080 by 1920 the crop is locked to 1080:1920 and capped at 1080 by 1920 pixels.
        builder.intent.putExtra("aspect_x", WallpaperSizeHolder.width);
        builder.intent.putExtra("aspect_y", WallpaperSizeHolder.height);
        builder.intent.putExtra("max_x", WallpaperSizeHolder.width);
        builder.intent.putExtra("max_y", WallpaperSizeHolder.height);
        builder.intent.setClass(this.activity, CropImageActivity.class);
        // The activity finishes right after the crop screen is started.
        this.activity.startActivityForResult(builder.intent, Crop.REQUEST_CROP);
        this.activity.finish();
    }

    private List saveWallpaperFiles() {
        List saveResult = new ArrayList();
        try {
            // If mkdirs fails, opening the output stream below throws FileNotFoundException, which
            // the IOException handler catches.
            if (!this.activity.wallpaperDir.exists()) {
                this.activity.wallpaperDir.mkdirs();
            }
            // For a wallpaper named sunset this gives sunset.png for the full image and
            // sunset_crop.png for the crop output.
            File croppedFile = new File(this.activity.wallpaperDir, this.activity.wallpaper.name + ".png");
            File cropPreviewFile = new File(this.activity.wallpaperDir, this.activity.wallpaper.name + "_crop.png");
            // The crop output is removed only together with an existing full image.
            if (croppedFile.exists()) {
                croppedFile.delete();
                cropPreviewFile.delete();
            }
            OutputStream fOut = new FileOutputStream(croppedFile);
            // PNG is lossless, so the quality argument of 100 has no effect.
            this.activity.scaledBitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            fOut.flush();
            fOut.close();
            Uri croppedUri = Uri.parse("file://" + croppedFile.toString());
            Uri previewUri = Uri.parse("file://" + cropPreviewFile.toString());
            // The URIs are added only after the stream is closed, so an exception anywhere above
            // leaves the list empty.
            saveResult.add(0, croppedUri);
            saveResult.add(1, previewUri);
            WallpaperSizeHolder.height = this.activity.wallpaperHeight;
            WallpaperSizeHolder.width = this.activity.wallpaperWidth;
        } catch (IOException e) {
            // On failure the user sees an error snackbar, the exception is logged to Crashlytics,
            // and the empty list is returned.
            Snackbar.make(this.activity.findViewById(android.R.id.content), this.activity.getString(R.string.wallpaper_error), Snackbar.LENGTH_SHORT).show();
            e.printStackTrace();
            Crashlytics.getInstance().core.logException(e);
        }
        return saveResult;
    }
}
