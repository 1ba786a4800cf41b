/*
 * Reopens the icons screen with the same navigateTo arguments as the drawer's icons entry,
 * re-checks the menu item at selectedIndex, and flags IconPackState as dirty.
 */
package torleria.theme.dusty;

import torleria.theme.dusty.core.icon.IconPackState;
import torleria.theme.dusty.fragments.IconsFragment;

final class IconsRefreshRunnable implements Runnable {
    final MainActivity activity;

    IconsRefreshRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.navigateTo(new IconsFragment(), "icons", true, 3, this.activity.getString(R.string.drawer_icons));
        this.activity.navigationView.getMenu().getItem(this.activity.selectedIndex).setChecked(true);
        IconPackState.setDirty(true);
    }
}
