/*
 * Routes taps on MainActivity's navigation drawer to screens. Each tap first calls
 * MainActivity.prepareNavigation. A switch on the item id then swaps the visible fragment through
 * navigateTo, opens the changelog dialog, or starts DonateActivity. The wallpaper entry reads the
 * static WallpaperCache filled by WallpaperLoadCallback and stores its first group in the static
 * MainActivity.currentGroup, the same step RetryWallpaperRunnable repeats. The returned flag is
 * true for every id in the switch and false for any other.
 */
package torleria.theme.dusty;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.GridView;

import com.afollestad.materialdialogs.MaterialDialog;

import torleria.theme.dusty.core.wallpaper.NetworkChecker;
import torleria.theme.dusty.core.wallpaper.WallpaperCache;
import torleria.theme.dusty.core.wallpaper.WallpaperGroup;
import torleria.theme.dusty.dialog.ChangelogIconTask;
import torleria.theme.dusty.fragments.ContactFragment;
import torleria.theme.dusty.fragments.HomeFragment;
import torleria.theme.dusty.fragments.IconRequestFragment;
import torleria.theme.dusty.fragments.IconsFragment;
import torleria.theme.dusty.fragments.LauncherListFragment;
import torleria.theme.dusty.fragments.RetryFragment;
import torleria.theme.dusty.fragments.WallpaperFragment;
import torleria.theme.dusty.util.ThemeManager;

final class MainNavigationListener implements NavigationView.OnNavigationItemSelectedListener {
    final MainActivity activity;

    MainNavigationListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        boolean handled = false;
        MainActivity.prepareNavigation(this.activity);
        Intent changeActivity;
        switch (menuItem.getItemId()) {
            case R.id.navigation_home:
                // Main entries mark themselves checked; the contact, changelog and donate
                // sub-entries leave the check state alone.
                menuItem.setChecked(true);
                // The numbers passed to navigateTo run 0 to 4 over the main entries; icons uses 3
                // here and in IconsRefreshRunnable.
                this.activity.navigateTo(new HomeFragment(), "home", false, 0, this.activity.getString(R.string.drawer_home));
                handled = true;
                break;
            case R.id.navigation_apply:
                menuItem.setChecked(true);
                this.activity.navigateTo(new LauncherListFragment(), "launcher", true, 1, this.activity.getString(R.string.drawer_launcher));
                handled = true;
                break;
            case R.id.navigation_wallpaper:
                // The wallpaper entry has three outcomes: no network shows a dialog, a cache never
                // filled shows RetryFragment, and a filled cache opens the wallpaper grid. Only
                // the last checks the menu item.
                if (!NetworkChecker.isOnline(MainActivity.appContext)) {
                    this.activity.showNoConnectionDialog();
                } else if (WallpaperCache.wallpapers == null) {
                    this.activity.navigateTo(new RetryFragment(), "retry", false, 99, this.activity.getString(R.string.retry));
                } else {
                    menuItem.setChecked(true);
                    WallpaperFragment fragment = new WallpaperFragment();
                    Bundle bundle = new Bundle();
                    // The fragment receives the first group's items under WallpaperFrag_data,
                    // which assumes the cache holds at least one group.
                    this.activity.wallpapers = WallpaperCache.wallpapers;
                    MainActivity.currentGroup = (WallpaperGroup) this.activity.wallpapers.get(0);
                    bundle.putSerializable("WallpaperFrag_data", MainActivity.currentGroup.items);
                    fragment.setArguments(bundle);
                    this.activity.navigateTo(fragment, "wallpaper", true, 2, this.activity.getString(R.string.drawer_wallpaper));
                }
                handled = true;
                break;
            case R.id.navigation_icons:
                menuItem.setChecked(true);
                this.activity.navigateTo(new IconsFragment(), "icons", true, 3, this.activity.getString(R.string.drawer_icons));
                handled = true;
                break;
            case R.id.navigation_request:
                menuItem.setChecked(true);
                this.activity.navigateTo(new IconRequestFragment(), "icon_request", true, 4, this.activity.getString(R.string.drawer_request));
                handled = true;
                break;
            case R.id.navigation_sub_contact:
                this.activity.navigateTo(new ContactFragment(), "contact", false, 99, this.activity.getString(R.string.drawer_contact));
                handled = true;
                break;
            case R.id.navigation_sub_changelog:
                // The changelog opens as a dialog over the current screen instead of as a
                // fragment, after prepareExtraScreen.
                MainActivity.prepareExtraScreen(this.activity);
                // The dialog is built on MainActivity.appContext (the running main screen) and
                // styled with the activity's dialog theme.
                MaterialDialog dialog = new MaterialDialog.Builder(MainActivity.appContext).title(R.string.changelog).customView(R.layout.dialog_changelog, false).positiveText(this.activity.getResources().getString(R.string.close)).theme(this.activity.getDialogTheme()).build();
                WebView web = (WebView) dialog.getCustomView().findViewById(R.id.webview);
                web.getSettings();
                int savedTheme = ThemeManager.getSavedTheme(MainActivity.appContext);
                // A transparent WebView background lets the dialog's own background show through
                // behind the HTML.
                web.setBackgroundColor(this.activity.getResources().getColor(R.color.transparent));

                // Saved theme 0 loads the light changelog page; any other value loads the dark
                // one.
                if (savedTheme == 0) {
                    web.loadUrl("file:///android_asset/changelog_light.html");
                } else {
                    web.loadUrl("file:///android_asset/changelog_dark.html");
                }
                // Links tapped inside the changelog open outside the dialog through
                // ChangelogWebViewClient.
                web.setWebViewClient(new ChangelogWebViewClient(this));
                GridView grid = (GridView) dialog.getCustomView().findViewById(R.id.icon_grid);
                // The icon grid's column count comes from a resource, and the columns stretch to
                // fill the width.
                grid.setNumColumns(this.activity.getResources().getInteger(R.integer.column_count_icon_dialog));
                grid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
                // The icon task receives the grid and dialog and is given MainActivity.appContext
                // before it is started; the dialog is shown only after the task starts.
                ChangelogIconTask iconTask = new ChangelogIconTask(grid, dialog);
                iconTask.context = MainActivity.appContext;
                iconTask.execute();
                dialog.show();
                handled = true;
                break;
            case R.id.navigation_sub_donate:
                MainActivity.prepareExtraScreen(this.activity);
                // Donate opens DonateActivity as a separate screen without finishing MainActivity.
                changeActivity = new Intent(this.activity, DonateActivity.class);
                this.activity.startActivity(changeActivity);
                handled = true;
                break;
        }
        return handled;
    }
}
