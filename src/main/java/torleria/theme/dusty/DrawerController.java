package torleria.theme.dusty;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.View;

/**
 * The toolbar's drawer toggle. Hidden, it shows the up arrow instead, which acts as Back, and the
 * drawer stays locked closed.
 */
final class DrawerController extends ActionBarDrawerToggle implements View.OnClickListener {
    final MainActivity activity;
    final DrawerLayout drawerLayout;

    DrawerController(MainActivity activity, DrawerLayout drawerLayout, Toolbar toolbar) {
        super(activity, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
        this.activity = activity;
        this.drawerLayout = drawerLayout;
        // The toggle sends navigation clicks here only while its drawer indicator is off; with the
        // indicator on, a click opens the drawer instead.
        setToolbarNavigationClickListener(this);
    }

    void setHidden(boolean hidden) {
        // Turning the indicator off shows the up arrow, and the lock stops a swipe from opening
        // the drawer while it is hidden.
        setDrawerIndicatorEnabled(!hidden);
        drawerLayout.setDrawerLockMode(hidden ? DrawerLayout.LOCK_MODE_LOCKED_CLOSED : DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    /**
     * The up arrow, shown only while hidden.
     */
    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
