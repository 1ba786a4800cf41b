package torleria.theme.dusty.fragments.model;

import android.graphics.Bitmap;
import android.support.v7.graphics.Palette;
import android.view.View;

import com.daimajia.a.a.c_2;
import com.daimajia.a.a.d_2;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import torleria.theme.dusty.core.wallpaper.WallpaperData;

/**
 * Updates one wallpaper card as its thumbnail loads: shows a spinner while loading, then the
 * title, palette colour and fade-in once it is done.
 */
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
    public final void onLoadingStarted(String s, View v)
    {
        holder.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onLoadingFailed(String s, View v, FailReason failReason)
    {
        holder.progressBar.setVisibility(View.GONE);
        failReason.getType().name();
    }

    @Override
    public final void onLoadingComplete(String s, View v, Bitmap loadedImage)
    {
        holder.progressBar.setVisibility(View.GONE);

        holder.titleView.setText(item.name);

        //Retrieve Color Pallets
        Palette.generateAsync(loadedImage, new PalettePopulateListener(this));

        //Start Image animations
        d_2 fadeIn = c_2.a(com.daimajia.a.a.b_2.FadeInUp);
        fadeIn.c = 500;
        fadeIn.a(holder.wallImage);
    }
}
