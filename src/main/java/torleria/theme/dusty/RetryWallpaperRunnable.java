/*
 * Finishes the wait for wallpaper data. With no cached wallpapers it shows RetryFragment;
 * otherwise it opens the wallpaper grid on the first group, the same way as the drawer's wallpaper
 * entry.
 */
package torleria.theme.dusty;

import android.os.Bundle;
import android.view.View;

import torleria.theme.dusty.core.wallpaper.WallpaperCache;
import torleria.theme.dusty.core.wallpaper.WallpaperFlags;
import torleria.theme.dusty.core.wallpaper.WallpaperGroup;
import torleria.theme.dusty.fragments.RetryFragment;
import torleria.theme.dusty.fragments.WallpaperFragment;

final class RetryWallpaperRunnable implements Runnable {
    final MainActivity activity;

    RetryWallpaperRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (WallpaperCache.wallpapers == null) {
            // INVISIBLE hides the progress view but keeps its layout space; the retry screen here
            // passes 0 where the drawer passes 99.
            this.activity.progressView.setVisibility(View.INVISIBLE);
            this.activity.navigateTo(new RetryFragment(), "retry", false, 0, this.activity.getString(R.string.retry));
            return;
        }
        WallpaperFlags.loaded = true;
        WallpaperFragment fragment = new WallpaperFragment();
        Bundle bundle = new Bundle();
        this.activity.wallpapers = WallpaperCache.wallpapers;
        MainActivity.currentGroup = (WallpaperGroup) this.activity.wallpapers.get(0);
        bundle.putSerializable("WallpaperFrag_data", MainActivity.currentGroup.items);
        fragment.setArguments(bundle);
        this.activity.navigateTo(fragment, "wallpaper", true, 2, this.activity.getString(R.string.drawer_wallpaper));
        // The menu item is re-checked from selectedIndex rather than from a fixed position.
        this.activity.navigationView.getMenu().getItem(this.activity.selectedIndex).setChecked(true);
    }
}
