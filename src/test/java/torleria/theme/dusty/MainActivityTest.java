/*
 * Starts MainActivity under Robolectric and moves through it by firing the drawer's menu actions,
 * then checks the toolbar title, the checked drawer item and the fragment found under its tag.
 * LauncherTest shares the static helpers start, open, shown and tap. start and open idle the main
 * looper, so fragment transactions and posted work finish before the assertions. Tests set static
 * state such as WallpaperCache.wallpapers, the active network or preferences before opening a
 * section, because the section reads that state when it opens.
 */
package torleria.theme.dusty;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import torleria.theme.dusty.core.icon.IconLoader;
import torleria.theme.dusty.core.icon.IconSections;
import torleria.theme.dusty.core.wallpaper.WallpaperCache;
import torleria.theme.dusty.core.wallpaper.WallpaperGroup;
import torleria.theme.dusty.core.wallpaper.WallpaperParser;
import torleria.theme.dusty.fragments.*;
import torleria.theme.dusty.util.ThemeManager;

/**
 * The main screen as a user drives it: the drawer's sections, Back and the toolbar, the theme
 * choice and the changelog after an update.
 */
public class MainActivityTest extends AppTest {

    /**
     * Runs the activity's full setup and idles once, so the first section is in place before the
     * caller looks.
     */
    static MainActivity start() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return a;
    }

    static void open(MainActivity a, int id) {
        // performIdentifierAction runs the menu item's handler the same way a tap in the drawer
        // would.
        a.navigationView.getMenu().performIdentifierAction(id, 0);
        idle();
    }

    /** The section shown under the tag, after checking its title and drawer item. */
    static Fragment shown(MainActivity a, String tag, int title, int item) {
        assertEquals(a.getString(title), a.getSupportActionBar().getTitle());
        // Sections that have no drawer item pass 0 and skip the checked-item assertion.
        if (item != 0) {
            assertTrue(a.navigationView.getMenu().findItem(item).isChecked());
        }
        return a.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Taps the card at the position of the list, scrolled into view. */
    static void tap(RecyclerView list, int position) {
        // A RecyclerView binds only the rows it shows, so it scrolls first and idles 100 ms for
        // the layout pass; otherwise findViewHolderForAdapterPosition could return null.
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void homeFirstThenLaunchersAndBack() {
        MainActivity a = start();
        assertTrue(shown(a, "home", R.string.drawer_home, R.id.navigation_home) instanceof HomeFragment);
        assertNull(ShadowDialog.getLatestDialog());
        open(a, R.id.navigation_apply);
        assertTrue(shown(a, "launcher", R.string.drawer_launcher, R.id.navigation_apply) instanceof LauncherListFragment);
        // The first Back returns from the launcher section to home.
        a.onBackPressed();
        idle();
        assertNotNull(shown(a, "home", R.string.drawer_home, R.id.navigation_home));
        // Back on home has nothing left to pop, so the activity finishes.
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void homeCardsOpenTheStoreAndTheLinks() {
        MainActivity a = start();
        Fragment home = shown(a, "home", R.string.drawer_home, R.id.navigation_home);
        int count = ((RecyclerView) home.getView().findViewById(R.id.recycler_view)).getAdapter().getItemCount();
        // a view made again lists the cards once
        a.getSupportFragmentManager().beginTransaction().detach(home).commit();
        idle();
        a.getSupportFragmentManager().beginTransaction().attach(home).commit();
        idle();
        RecyclerView cards = (RecyclerView) home.getView().findViewById(R.id.recycler_view);
        assertEquals(count, cards.getAdapter().getItemCount());
        String[] urls = {"market://details?id=" + a.getPackageName(), a.getString(R.string.home_link1),
                a.getString(R.string.home_link2), a.getString(R.string.home_link3), a.getString(R.string.home_link4)};
        for (int i = 0; i < urls.length; i++) {
            // Position 0 is skipped, so cards 1 to 5 map to urls[0] to urls[4], with the store
            // page first.
            tap(cards, i + 1);
            Intent view = shadowOf(a).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(urls[i], view.getDataString());
        }
    }

    @Test
    public void wallpapersOfflineNoListAndList() throws Exception {
        MainActivity a = start();
        ConnectivityManager cm = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // With no active network, opening wallpapers shows the no-connection dialog, and after OK
        // the home section is still shown.
        shadowOf(cm).setActiveNetworkInfo(null);
        open(a, R.id.navigation_wallpaper);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(a.getString(R.string.noconnection), dialog.getTitleView().getText().toString());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertFalse(dialog.isShowing());
        assertNotNull(shown(a, "home", R.string.drawer_home, R.id.navigation_home));

        shadowOf(cm).setActiveNetworkInfo(network);
        // Connected but with no wallpaper list, the section becomes the retry fragment, titled
        // with R.string.retry and with no drawer item checked.
        WallpaperCache.wallpapers = null;
        open(a, R.id.navigation_wallpaper);
        assertTrue(shown(a, "retry", R.string.retry, 0) instanceof RetryFragment);

        ArrayList list = WallpaperParser.parse(new JSONObject(
                new String(Files.readAllBytes(Paths.get("stubs/wallpapers/wallpapers.json")))));
        // With the parsed list cached, the wallpaper fragment receives the first group's items as
        // its argument, the same object, and lists 3 of them.
        WallpaperCache.wallpapers = list;
        open(a, R.id.navigation_wallpaper);
        Fragment f = shown(a, "wallpaper", R.string.drawer_wallpaper, R.id.navigation_wallpaper);
        assertSame(((WallpaperGroup) list.get(0)).items, f.getArguments().getSerializable("WallpaperFrag_data"));
        assertEquals(3, ((RecyclerView) f.getView().findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void iconsShowSixTabsOfIcons() throws Exception {
        MainActivity a = start();
        open(a, R.id.navigation_icons);
        // Waits for IconLoader's background task, then idles so the work it posted to the main
        // looper runs before the tabs are read.
        waitFor(() -> IconLoader.loadTask.getStatus() == AsyncTask.Status.FINISHED);
        idle();
        Fragment f = shown(a, "icons", R.string.drawer_icons, R.id.navigation_icons);
        TabLayout tabs = (TabLayout) f.getView().findViewById(R.id.tabs);
        assertEquals(6, tabs.getTabCount());
        assertEquals(a.getString(R.string.icon_section6), tabs.getTabAt(5).getText());
        // The first child fragment is the first tab's grid, whose root view is the RecyclerView
        // itself.
        Fragment grid = f.getChildFragmentManager().getFragments().get(0);
        assertEquals(IconSections.section1Icons.size(), ((RecyclerView) grid.getView()).getAdapter().getItemCount());
        // Keeps an empty section from passing the equality check with a count of zero on both
        // sides.
        assertFalse(IconSections.section1Icons.isEmpty());
    }

    @Test
    public void iconRequestShowsItsSendButton() {
        MainActivity a = start();
        open(a, R.id.navigation_request);
        assertTrue(shown(a, "icon_request", R.string.drawer_request, R.id.navigation_request) instanceof IconRequestFragment);
        // The request section shows fab_request and hides fab_contact.
        assertEquals(View.VISIBLE, a.findViewById(R.id.fab_request).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.fab_contact).getVisibility());
    }

    @Test
    public void contactMailsTheTextAndUpLeadsHome() {
        MainActivity a = start();
        open(a, R.id.navigation_sub_contact);
        Fragment f = shown(a, "contact", R.string.drawer_contact, 0);
        assertEquals(View.VISIBLE, a.findViewById(R.id.fab_contact).getVisibility());
        ((EditText) f.getView().findViewById(R.id.editText)).setText("Hello");
        // fab_contact wraps an ACTION_SEND, carrying the typed text and the app's email address,
        // in a chooser.
        a.findViewById(R.id.fab_contact).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Hello", send.getStringExtra(Intent.EXTRA_TEXT));
        assertArrayEquals(new String[]{a.getString(R.string.app_email)}, send.getStringArrayExtra(Intent.EXTRA_EMAIL));
        f.getView().findViewById(R.id.social_gplus).performClick();
        assertEquals(a.getString(R.string.app_gplus), shadowOf(a).getNextStartedActivity().getDataString());

        Toolbar toolbar = (Toolbar) a.findViewById(R.id.toolbar);
        // The up arrow is an ImageButton child of the toolbar; clicking every ImageButton avoids
        // relying on its index.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        idle();
        assertNotNull(shown(a, "home", R.string.drawer_home, R.id.navigation_home));
        // Back on home, the toolbar shows the drawer toggle again in place of the up arrow.
        assertTrue(a.drawerController.isDrawerIndicatorEnabled());
    }

    @Test
    public void changelogShowsItsIconsAndDonateStarts() throws Exception {
        MainActivity a = start();
        open(a, R.id.navigation_sub_changelog);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        GridView grid = (GridView) dialog.getCustomView().findViewById(R.id.icon_grid);
        // The grid's adapter is set later; waitFor polls until it exists, and then 4 entries are
        // expected.
        waitFor(() -> grid.getAdapter() != null);
        assertEquals(4, grid.getAdapter().getCount());
        // Donate starts DonateActivity instead of switching sections.
        open(a, R.id.navigation_sub_donate);
        assertEquals(DonateActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void changelogShowsAfterAnUpdate() {
        // A stored Build Number of 0 makes start show the changelog dialog with its icon grid, as
        // after an update.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putInt("Build Number", 0).commit();
        start();
        assertNotNull(((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView().findViewById(R.id.icon_grid));
    }

    @Test
    public void darkChoiceRecreatesWithTheDarkTheme() {
        MainActivity a = start();
        open(a, R.id.navigation_apply);
        // Choosing the dark theme saves theme 1 and recreates the activity, so
        // MainActivity.instance then holds a new activity that starts on home with AppThemeDark.
        shadowOf(a).clickMenuItem(R.id.menu_theme_dark);
        idle();
        assertEquals(1, ThemeManager.getSavedTheme(a));
        assertNotSame(a, MainActivity.instance);
        assertNotNull(shown(MainActivity.instance, "home", R.string.drawer_home, R.id.navigation_home));
        assertEquals(R.style.AppThemeDark, (int) shadowOf(MainActivity.instance).callGetThemeResId());
    }
}
