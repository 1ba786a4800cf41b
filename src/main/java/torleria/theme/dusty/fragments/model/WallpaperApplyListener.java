package torleria.theme.dusty.fragments.model;

import android.view.View;

import com.e.a.b.d_2;
import com.e.a.b.f_2;

import torleria.theme.dusty.core.wallpaper.WallpaperData;

/**
 * Loads the full-size wallpaper when the apply button is tapped and hands the result to
 * ApplyLoadListener.
 */
final class WallpaperApplyListener implements View.OnClickListener {
    final WallpaperAdapter adapter;
    final f_2 loader;
    final WallpaperData wallpaper;
    final WallpaperHolder holder;

    WallpaperApplyListener(WallpaperAdapter wallpaperAdapter, f_2 loader, WallpaperData wallpaperData, WallpaperHolder holder) {
        adapter = wallpaperAdapter;
        this.loader = loader;
        wallpaper = wallpaperData;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        final f_2 loader = this.loader;
        final String fullUrl = wallpaper.fullUrl;
        final ApplyLoadListener applyLoad = new ApplyLoadListener(this);

        // This runs before the loader's configuration is read on the next lines.
        loader.b();
        final com.e.a.b.a.f imageSize = loader.b.a();
        final d_2 listener = loader.b.r;
        // The full URL loads through a non-view target sized from the loader configuration, so the
        // result goes only to the load listener and not to any view.
        loader.a(fullUrl, new com.e.a.b.e.c(fullUrl, imageSize, com.e.a.b.a.i.b), listener, applyLoad, null);
    }
}
