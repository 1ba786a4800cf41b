package torleria.theme.dusty;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;

import torleria.theme.dusty.core.wallpaper.NetworkChecker;
import torleria.theme.dusty.core.wallpaper.WallpaperGroup;
import torleria.theme.dusty.fragments.Describable;
import torleria.theme.dusty.util.BuildChecker;
import torleria.theme.dusty.util.FabScrollBehavior;
import torleria.theme.dusty.util.ThemeManager;

import java.util.ArrayList;

/**
 * The main screen: toolbar, drawer of sections (MainNavigationListener), the section container,
 * the contact and request buttons and a spinner. Opens Home first.
 */
public class MainActivity extends AppCompatActivity implements Describable {
    /** The running main screen itself, so dialogs built on it can show. */
    public static Context appContext;
    /**
     * Read by iconsLoaded when the load task ends. It is null until the first onCreate, and after
     * that it is the last screen created.
     */
    public static MainActivity instance;
    static WallpaperGroup currentGroup;
    DrawerLayout drawerLayout;
    DrawerController drawerController;
    NavigationView navigationView;
    int selectedIndex;
    View progressView;
    View fabContact;
    View fabRequest;
    ArrayList wallpapers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Before the views are inflated, so they take the saved light or dark theme.
        ThemeManager.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        appContext = this;
        instance = this;

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Puts the theme's up arrow on the toolbar; the toggle keeps it for when it is hidden.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerController = new DrawerController(this, drawerLayout, toolbar);
        // The toggle also listens to the drawer, so its icon follows the slide.
        drawerLayout.setDrawerListener(drawerController);
        // Matches the icon to whether the drawer is open right now.
        drawerController.syncState();
        navigationView = (NavigationView) findViewById(R.id.navigation_view);
        navigationView.setNavigationItemSelectedListener(new MainNavigationListener(this));
        // Home opens on every start, so the drawer must not restore its old checked item.
        navigationView.setSaveEnabled(false);

        fabContact = findViewById(R.id.fab_contact);
        fabRequest = findViewById(R.id.fab_request);
        ((CoordinatorLayout.LayoutParams) fabContact.getLayoutParams()).setBehavior(new FabScrollBehavior());
        ((CoordinatorLayout.LayoutParams) fabRequest.getLayoutParams()).setBehavior(new FabScrollBehavior());
        progressView = findViewById(R.id.base_progressSpinner);

        // Opens Home through the drawer's listener, as a tap would.
        navigationView.getMenu().performIdentifierAction(R.id.navigation_home, 0);
        // 0: a newer build than the last run, so the changelog shows.
        if (BuildChecker.updateBuildNumber(this, PreferenceManager.getDefaultSharedPreferences(this)) == 0) {
            // Runs after Home, so Home is already the section beneath.
            navigationView.getMenu().performIdentifierAction(R.id.navigation_sub_changelog, 0);
        }
    }

    /**
     * The navigation's start; navigateTo sets the buttons and the spinner.
     */
    static void prepareNavigation(MainActivity activity) {
        activity.drawerLayout.closeDrawers();
    }

    /**
     * Before a dialog or another activity opened from the drawer.
     */
    static void prepareExtraScreen(MainActivity activity) {
        activity.drawerLayout.closeDrawers();
    }

    /**
     * Shows a section. Index 99 marks the screens off the drawer (contact, retry): the drawer is
     * hidden there and the up arrow leads back.
     */
    void navigateTo(Fragment fragment, String tag, boolean animate, int index, String title) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (animate) {
            transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
        }
        // replace drops the section shown before. The commit runs later on the main thread, so the
        // new tag is not found by tag at once.
        transaction.replace(R.id.container, fragment, tag).commit();
        getSupportActionBar().setTitle(title);
        selectedIndex = index;
        // Only "contact" shows the contact button and only "icon_request" the request button;
        // every other tag hides both.
        showFab(fabContact, "contact".equals(tag));
        showFab(fabRequest, "icon_request".equals(tag));
        // Any spinner left from a retry goes once a section shows.
        progressView.setVisibility(View.GONE);
        if (index == 99) {
            drawerController.setHidden(true);
        } else {
            // Runs at once on this thread, not posted.
            new DrawerHideRunnable(this).run();
        }
    }

    static void showFab(View fab, boolean show) {
        fab.setVisibility(show ? View.VISIBLE : View.GONE);
        // A scroll may have left it shrunk and faded (FabScrollBehavior).
        fab.setScaleX(1.0F);
        fab.setScaleY(1.0F);
        fab.setAlpha(1.0F);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer, then returns to Home from any other section, and
        // leaves the screen only from Home.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else if (getSupportFragmentManager().findFragmentByTag("home") == null) {
            navigationView.getMenu().performIdentifierAction(R.id.navigation_home, 0);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_theme_light:
                // 0 is light and 1 dark, as getDialogTheme reads them. recreate runs onCreate
                // again, so applyTheme picks up the saved value.
                ThemeManager.saveTheme(this, 0);
                recreate();
                return true;
            case R.id.menu_theme_dark:
                ThemeManager.saveTheme(this, 1);
                recreate();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    void showNoConnectionDialog() {
        new MaterialDialog.Builder(this).title(R.string.noconnection).content(R.string.noconnection_msg)
                .positiveText(R.string.okay).callback(new MainDismissCallback(this)).theme(getDialogTheme()).build().show();
    }

    Theme getDialogTheme() {
        // Any saved value other than 0 gives the dark dialog theme.
        return ThemeManager.getSavedTheme(this) == 0
                ? Theme.LIGHT : Theme.DARK;
    }

    /**
     * The retry screen's button: fetches the wallpaper list again and shows the result 2 s later.
     */
    public void retryWallpapers() {
        if (!NetworkChecker.isOnline(this)) {
            new MaterialDialog.Builder(this).title(R.string.retry).content(R.string.noconnection_msg)
                    .positiveText(R.string.okay).callback(new MainRetryDialogCallback(this)).theme(getDialogTheme()).build().show();
        } else {
            progressView.setVisibility(View.VISIBLE);
            ThemeApp.fetchWallpaperManifest();
            // A Handler made here posts to this thread's looper; the runnable runs 2000 ms later
            // whatever the fetch has done.
            new Handler().postDelayed(new RetryWallpaperRunnable(this), 2000);
        }
    }

    /**
     * Called when icon loading ends: the icons screen, if showing, is rebuilt with the icons.
     */
    public static void iconsLoaded() {
        // 3 is the icons section's index, so other sections skip the rebuild. Called from
        // onPostExecute, runOnUiThread runs the refresh at once.
        if (instance != null && instance.selectedIndex == 3) {
            instance.runOnUiThread(new IconsRefreshRunnable(instance));
        }
    }
}
