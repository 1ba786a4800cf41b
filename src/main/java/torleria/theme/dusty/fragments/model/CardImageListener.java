/*
 * Follows the image loader's progress for one wallpaper card. The holder's progress bar is shown
 * while loading and hidden on failure or completion. On completion the card title is set, the
 * bitmap goes to PalettePopulateListener for colour extraction, and the image fades in over 500
 * ms.
 */
package torleria.theme.dusty.fragments.model;

import android.graphics.Bitmap;
import android.support.v7.graphics.Palette;
import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import torleria.theme.dusty.core.wallpaper.WallpaperData;

final class CardImageListener extends SimpleImageLoadingListener
{
    final WallpaperAdapter wallpapersAdapter;
    final WallpaperHolder holder;
    final WallpaperData item;

    CardImageListener(WallpaperAdapter wallpapersAdapter, WallpaperHolder holder, WallpaperData data)
    {
        this.wallpapersAdapter = wallpapersAdapter;
        this.holder = holder;
        item = data;
    }

    @Override
    public final void onLoadingStarted(String imageUri, View view)
    {
        holder.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onLoadingFailed(String imageUri, View view, FailReason failReason)
    {
        holder.progressBar.setVisibility(View.GONE);
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage)
    {
        holder.progressBar.setVisibility(View.GONE);

        // The title is filled only once the image has loaded, so a card whose load fails never
        // receives this item's name.
        holder.titleView.setText(item.name);

        //Retrieve Color Pallets
        Palette.generateAsync(loadedImage, new PalettePopulateListener(this));

        //Start Image animations
        YoYo.AnimationComposer fadeIn = YoYo.with(Techniques.FadeInUp);
        fadeIn.duration(500);
        fadeIn.playOn(holder.wallImage);
    }
}
