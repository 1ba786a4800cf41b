/*
 * Reacts to the wallpaper's loading events and writes the results into WallpaperFullActivity's
 * fields. On start, it shows a modal download dialog unless the image is already in the disk
 * cache. On failure or completion it closes that dialog, and on failure it also shows a retry
 * snackbar. On completion it starts palette generation for the button colors, picks a target size
 * from the screen's size class and density, stores the original and a scaled copy, and fades the
 * photo view in. DiscardDialogListener and PaletteListener share the loader, buttons and activity
 * it keeps.
 */
package torleria.theme.dusty;

import android.graphics.Bitmap;
import android.support.design.widget.Snackbar;
import android.support.v7.graphics.Palette;
import android.view.View;
import android.widget.ProgressBar;

import com.afollestad.materialdialogs.MaterialDialog;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.getbase.floatingactionbutton.FloatingActionButton;

import torleria.theme.dusty.util.ScreenInfo;

import java.io.File;

final class WallpaperLoadListener extends SimpleImageLoadingListener {

    final WallpaperFullActivity activity;
    /**
     * The loader running this display; DiscardDialogListener uses it to cancel the display.
     */
    final ImageLoader imageLoader;
    /**
     * The three buttons are tinted by PaletteListener.
     */
    final FloatingActionButton applyButton;
    final FloatingActionButton backButton;
    final FloatingActionButton saveButton;

    WallpaperLoadListener(WallpaperFullActivity activity, ImageLoader imageLoader,
                          FloatingActionButton apply, FloatingActionButton back,
                          FloatingActionButton download) {
        this.activity = activity;
        this.imageLoader = imageLoader;
        this.applyButton = apply;
        this.backButton = back;
        this.saveButton = download;
    }

    @Override
    public final void onLoadingStarted(String imageUri, View view) {
        // If a cached file exists, no dialog is shown and loading stays false.
        File file = ImageLoader.getInstance().getDiskCache().get(imageUri);
        if (file == null || !file.exists()) {
            activity.loading = true;
            // Touch and back cannot close it; only the cancel button, through
            // DiscardDialogListener, ends it early.
            activity.loadingDialog = new MaterialDialog.Builder(activity)
                    .title(R.string.wallpaper_dialog_downloading)
                    .negativeText(R.string.cancel)
                    .customView(R.layout.dialog_loading_full, false)
                    .callback(new DiscardDialogListener(this))
                    .cancelable(false)
                    .theme(activity.getDialogTheme())
                    .build();
            // The progress bar in the custom layout starts at zero.
            ProgressBar horizontalProgress = (ProgressBar) activity.loadingDialog.getCustomView().findViewById(R.id.progressHorizontal);
            horizontalProgress.setProgress(0);
            activity.loadingDialog.show();
        }

    }

    @Override
    public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // The dialog exists only if loading was set at start, so the flag guards the dismiss.
        if (activity.loading) {
            activity.loadingDialog.dismiss();
            activity.loading = false;
        }
        // Shown on the activity's content view whether or not a dialog was open.
        Snackbar.make(activity.findViewById(android.R.id.content), activity.getString(R.string.retry_message), Snackbar.LENGTH_LONG).show();
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (activity.loading) {
            activity.loadingDialog.dismiss();
            activity.loading = false;
        }
        // Runs in the background; PaletteListener tints the buttons when it is done.
        Palette.generateAsync(loadedImage, new PaletteListener(this));

        // Pick the wallpaper size from the screen size and density
        int maxWidth = activity.getResources().getInteger(R.integer.wall_max_width);
        int maxHeight = activity.getResources().getInteger(R.integer.wall_max_height);
        int largeWidth = activity.getResources().getInteger(R.integer.wall_large_width);
        int largeHeight = activity.getResources().getInteger(R.integer.wall_large_height);
        int mediumWidth = activity.getResources().getInteger(R.integer.wall_medium_width);
        int mediumHeight = activity.getResources().getInteger(R.integer.wall_medium_height);
        int smallWidth = activity.getResources().getInteger(R.integer.wall_small_width);
        int smallHeight = activity.getResources().getInteger(R.integer.wall_small_height);
        // Kept unscaled.
        activity.originalBitmap = loadedImage;
        // Branches are tested in order and the first match wins, so large or xlarge with xxhdpi
        // gets the large size, not the max size of a later branch. In short: small or normal at
        // hdpi or mdpi use small; normal xhdpi and large or xlarge hdpi use medium; normal xxhdpi
        // and large or xlarge at xhdpi or xxhdpi use large; everything else uses max.
        if (ScreenInfo.getScreenSize(activity).equalsIgnoreCase("small")
                && (ScreenInfo.getDensity(activity).equalsIgnoreCase("hdpi")
                || ScreenInfo.getDensity(activity).equalsIgnoreCase("mdpi"))) {
            // Each scaled branch records the same width and height that it passes to scaleAndCrop.
            activity.wallpaperHeight = smallHeight;
            activity.wallpaperWidth = smallWidth;
            activity.scaledBitmap = WallpaperFullActivity.scaleAndCrop(activity.originalBitmap, smallWidth, smallHeight);
        } else if (ScreenInfo.getScreenSize(activity).equalsIgnoreCase("normal")
                && (ScreenInfo.getDensity(activity).equalsIgnoreCase("hdpi")
                || ScreenInfo.getDensity(activity).equalsIgnoreCase("mdpi"))) {
            activity.wallpaperHeight = smallHeight;
            activity.wallpaperWidth = smallWidth;
            activity.scaledBitmap = WallpaperFullActivity.scaleAndCrop(activity.originalBitmap, smallWidth, smallHeight);
        } else if (ScreenInfo.getScreenSize(activity).equalsIgnoreCase("normal")
                && ScreenInfo.getDensity(activity).equalsIgnoreCase("xhdpi")) {
            activity.wallpaperHeight = mediumHeight;
            activity.wallpaperWidth = mediumWidth;
            activity.scaledBitmap = WallpaperFullActivity.scaleAndCrop(activity.originalBitmap, mediumWidth, mediumHeight);
        } else if (ScreenInfo.getScreenSize(activity).equalsIgnoreCase("normal")
                && ScreenInfo.getDensity(activity).equalsIgnoreCase("xxhdpi")) {
            activity.wallpaperHeight = largeHeight;
            activity.wallpaperWidth = largeWidth;
            activity.scaledBitmap = WallpaperFullActivity.scaleAndCrop(activity.originalBitmap, largeWidth, largeHeight);
        } else if (ScreenInfo.getScreenSize(activity).equalsIgnoreCase("normal")
                && ScreenInfo.getDensity(activity).equalsIgnoreCase("xxxhdpi")) {
            activity.wallpaperHeight = maxHeight;
            activity.wallpaperWidth = maxWidth;
            // At the max size the loaded bitmap is used as it is, so scaledBitmap and
            // originalBitmap are the same object.
            activity.scaledBitmap = activity.originalBitmap;
        } else if (ScreenInfo.getScreenSize(activity).equalsIgnoreCase("large")
                && ScreenInfo.getDensity(activity).equalsIgnoreCase("hdpi")) {
            activity.wallpaperHeight = mediumHeight;
            activity.wallpaperWidth = mediumWidth;
            activity.scaledBitmap = WallpaperFullActivity.scaleAndCrop(activity.originalBitmap, mediumWidth, mediumHeight);
        } else if (ScreenInfo.getScreenSize(activity).equalsIgnoreCase("large")
                && (ScreenInfo.getDensity(activity).equalsIgnoreCase("xxhdpi")
                || ScreenInfo.getDensity(activity).equalsIgnoreCase("xhdpi"))) {
            activity.wallpaperHeight = largeHeight;
            activity.wallpaperWidth = largeWidth;
            activity.scaledBitmap = WallpaperFullActivity.scaleAndCrop(activity.originalBitmap, largeWidth, largeHeight);
        } else if (ScreenInfo.getScreenSize(activity).equalsIgnoreCase("large")
                && (ScreenInfo.getDensity(activity).equalsIgnoreCase("xxxhdpi")
                || ScreenInfo.getDensity(activity).equalsIgnoreCase("xxhdpi"))) {
            activity.wallpaperHeight = maxHeight;
            activity.wallpaperWidth = maxWidth;
            activity.scaledBitmap = activity.originalBitmap;
        } else if (ScreenInfo.getScreenSize(activity).equalsIgnoreCase("xlarge")
                && ScreenInfo.getDensity(activity).equalsIgnoreCase("hdpi")) {
            activity.wallpaperHeight = mediumHeight;
            activity.wallpaperWidth = mediumWidth;
            activity.scaledBitmap = WallpaperFullActivity.scaleAndCrop(activity.originalBitmap, mediumWidth, mediumHeight);
        } else if (ScreenInfo.getScreenSize(activity).equalsIgnoreCase("xlarge")
                && (ScreenInfo.getDensity(activity).equalsIgnoreCase("xxhdpi")
                || ScreenInfo.getDensity(activity).equalsIgnoreCase("xhdpi"))) {
            activity.wallpaperHeight = largeHeight;
            activity.wallpaperWidth = largeWidth;
            activity.scaledBitmap = WallpaperFullActivity.scaleAndCrop(activity.originalBitmap, largeWidth, largeHeight);
        } else if (ScreenInfo.getScreenSize(activity).equalsIgnoreCase("xlarge")
                && (ScreenInfo.getDensity(activity).equalsIgnoreCase("xxxhdpi")
                || ScreenInfo.getDensity(activity).equalsIgnoreCase("xxhdpi"))) {
            activity.wallpaperHeight = maxHeight;
            activity.wallpaperWidth = maxWidth;
            activity.scaledBitmap = activity.originalBitmap;
        } else {
            activity.wallpaperHeight = maxHeight;
            activity.wallpaperWidth = maxWidth;
            activity.scaledBitmap = activity.originalBitmap;
        }

        // A 500 ms fade-in on the photo view once sizing is done.
        YoYo.AnimationComposer animation = YoYo
                .with(Techniques.FadeIn);
        animation.duration(500L);
        animation.playOn(activity.photoView);
    }
}
