/*
 * On click, passes the adapter's context and the title of the item at this row, looked up at click
 * time, to LauncherIntents.applyTheme.
 */
package torleria.theme.dusty.fragments.model;

import android.view.View;

import torleria.theme.dusty.util.LauncherIntents;

final class LauncherApplyListener implements View.OnClickListener {
    final LauncherAdapter adapter;
    final int position;

    LauncherApplyListener(LauncherAdapter launcherAdapter, int position) {
        adapter = launcherAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        LauncherIntents.applyTheme(adapter.context, ((LauncherItem) adapter.items.get(position)).title);
    }
}
