/*
 * Forwards a launcher card click to the adapter's listener with the position bound at creation;
 * the listener is read at click time, and a null listener drops the click.
 */
package torleria.theme.dusty.fragments.model;

import android.view.View;

final class LauncherCardClickListener implements View.OnClickListener {

    final LauncherAdapter adapter;
    final int position;

    LauncherCardClickListener(LauncherAdapter launcherAdapter, int position) {
        adapter = launcherAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        if (adapter.listener != null)
            adapter.listener.onItemClick(position);
    }
}
