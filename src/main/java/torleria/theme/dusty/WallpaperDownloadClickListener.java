/*
 * Backs the download button of the full wallpaper screen. A tap hands run to AsyncTask's shared
 * executor. run works out the target file from wallpaperDir and the wallpaper name, opens a source
 * stream from the disk cache or the network, copies it to the file, then asks the media scanner to
 * index the result. Any IOException or NullPointerException during the copy is printed and sent to
 * Crashlytics, and the scanner broadcast is still sent afterwards.
 */
package torleria.theme.dusty;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.support.design.widget.Snackbar;
import android.view.View;

import com.crashlytics.android.Crashlytics;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.IoUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Saves the current wallpaper as a PNG, copying from the image loader's disk cache when present
 * and downloading it otherwise, off the main thread.
 */
final class WallpaperDownloadClickListener implements View.OnClickListener, Runnable {
    final WallpaperFullActivity activity;

    WallpaperDownloadClickListener(WallpaperFullActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // AsyncTask.execute uses the default serial executor, so repeated taps queue up and copy
        // one after another.
        AsyncTask.execute(this);
    }

    @Override
    public final void run() {
        OutputStream fOut;
        InputStream input;
        File wallpaperFile = new File(this.activity.wallpaperDir, this.activity.wallpaper.name + ".png");
        if (!this.activity.wallpaperDir.exists()) {
            this.activity.wallpaperDir.mkdirs();
        }
        // The previous copy is deleted before the fetch starts, so it is gone even when the fetch
        // fails.
        if (wallpaperFile.exists()) {
            wallpaperFile.delete();
        }
        try {
            // prefer the copy already in the image loader's disk cache
            File file = ImageLoader.getInstance().getDiskCache().get(this.activity.wallpaper.url);
            if (file == null || !file.exists()) {
                // A cache miss downloads from the wallpaper URL with no extra options.
                input = new BaseImageDownloader(this.activity).getStream(this.activity.wallpaper.url, null);
            } else {
                input = new FileInputStream(file);
            }

            // Closing runs in nested finally blocks, output first and input second, and the
            // snackbar with the saved path appears only after the copy completes.
            if (input != null) {
                try {
                    fOut = new FileOutputStream(wallpaperFile);
                    try {
                        IoUtils.copyStream(input, fOut, null);
                        Snackbar.make(this.activity.getWindow().findViewById(android.R.id.content), this.activity.getString(R.string.wallpaper_toast_saved) + wallpaperFile.toString(), Snackbar.LENGTH_LONG).show();
                    } finally {
                        fOut.close();
                    }
                } finally {
                    input.close();
                }
            }
        } catch (IOException | NullPointerException err) {
            err.printStackTrace();
            Crashlytics.getInstance().core.logException(err);
        }

        // let the media scanner pick up the saved wallpaper
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            this.activity.sendBroadcast(new Intent("android.intent.action.MEDIA_MOUNTED", Uri.parse("file://" + this.activity.wallpaperDir.toString())));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            this.activity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.parse("file://" + wallpaperFile.toString())));
        }
    }
}
