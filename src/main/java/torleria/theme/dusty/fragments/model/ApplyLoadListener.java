package torleria.theme.dusty.fragments.model;

import android.graphics.Bitmap;
import android.support.design.widget.Snackbar;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import torleria.theme.dusty.R;

/**
 * Follows one full-size image download: shows a cancellable dialog while it runs, then hands the
 * bitmap to SetWallpaperTask.
 */
final class ApplyLoadListener implements ImageLoadingListener
{
    final WallpaperApplyListener holder;

    ApplyLoadListener(WallpaperApplyListener holder)
    {
        this.holder = holder;
    }

    /**
     * Called when loading starts. The dialog is kept on the adapter so the completion callback can
     * dismiss it later.
     */
    @Override
    public final void onLoadingStarted(String imageUri, View view)
    {

        //Generate and show the dialog
        holder.adapter.dialog = new MaterialDialog.Builder(holder.adapter.context)
                .title(holder.adapter.context.getString(R.string.wallpaper_dialog_downloading))
                .negativeText(holder.adapter.context.getString(R.string.cancel))
                .customView(R.layout.dialog_loading, false)
                .callback(new DownloadDialogCallback(this))
                .theme(WallpaperAdapter.getDialogTheme(holder.adapter))
                .build();

        holder.adapter.dialog.show();
    }

    @Override
    public final void onLoadingFailed(String imageUri, View view, FailReason reason)
    {
        holder.adapter.dialog.dismiss();
        Snackbar.make(holder.holder.wallImage, holder.adapter.context.getString(R.string.wallpaper_error), Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public final void onLoadingCancelled(String imageUri, View view)
    {
    }

    /**
     * The bitmap must be stored on the adapter before the task starts, because setWallpaper reads
     * it from there. This also assumes the download dialog was already created in onLoadingStarted.
     */
    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
    {
        //Store Bitmap for the wallpaper task
        holder.adapter.bitmap = loadedImage;

        //Dismiss existing dialog
        holder.adapter.dialog.dismiss();

        //Create and run the wallpaper task
        SetWallpaperTask task = new SetWallpaperTask(holder.adapter, holder.adapter.context, holder.wallpaper, view);
        task.execute();
    }
}
