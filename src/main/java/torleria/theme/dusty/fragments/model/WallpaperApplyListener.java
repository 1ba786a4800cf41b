/*
 * On click, asks the ImageLoader to load the full-size image at the wallpaper's url, passing this
 * object, with the adapter, wallpaper and holder captured at bind time, to an ApplyLoadListener.
 */
package torleria.theme.dusty.fragments.model;

import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;

import torleria.theme.dusty.core.wallpaper.WallpaperData;

final class WallpaperApplyListener implements View.OnClickListener {
    final WallpaperAdapter adapter;
    final ImageLoader loader;
    final WallpaperData wallpaper;
    final WallpaperHolder holder;

    WallpaperApplyListener(WallpaperAdapter wallpaperAdapter, ImageLoader loader, WallpaperData wallpaperData, WallpaperHolder holder) {
        adapter = wallpaperAdapter;
        this.loader = loader;
        wallpaper = wallpaperData;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {

        loader.loadImage(wallpaper.url, new ApplyLoadListener(this));
    }
}
