/*
 * Forwards a wallpaper row click to the adapter's listener with the position bound at creation,
 * reading the listener at click time and doing nothing while it is null.
 */
package torleria.theme.dusty.fragments.model;

import android.view.View;

final class WallpaperClickListener implements View.OnClickListener {
    final WallpaperAdapter adapter;
    final int position;

    WallpaperClickListener(WallpaperAdapter wallpaperAdapter, int position) {
        adapter = wallpaperAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        if (adapter.listener != null)
            adapter.listener.onItemClick(position);
    }
}
