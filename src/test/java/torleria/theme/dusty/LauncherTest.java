/*
 * Drives the drawer's apply section through the MainActivityTest helpers, finds a launcher's card
 * by matching its title string against the launcher_titles array, and checks the ApplyActivity
 * intent that the tap starts, with its name and installed extras. The shadow package manager
 * decides whether the launcher counts as installed, and that decides what the apply screen's fab1
 * does: send an apply intent to the launcher's package, show a notice dialog, or open a store
 * page. install must run before tapLauncher, whose extra_installed check expects the state at tap
 * time.
 */
package torleria.theme.dusty;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import torleria.theme.dusty.fragments.model.LauncherAdapter;
import torleria.theme.dusty.fragments.model.LauncherItem;
import torleria.theme.dusty.util.LauncherIntents;

/**
 * The launcher list and a launcher's apply screen, reached from the drawer, with the launcher
 * installed or not.
 */
public class LauncherTest extends AppTest {

    /**
     * Package name of the launcher that the tests install; it is also the expected target of the
     * apply intent and the id in the store page query.
     */
    static final String NOVA = "com.teslacoilsw.launcher";

    /**
     * Registers a minimal PackageInfo with the shadow package manager so the app sees pkg as
     * installed; the ApplicationInfo gets the same package name so application-level lookups match
     * the package.
     */
    static void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** Opens the launcher list, taps the card of the titled launcher and opens what it starts. */
    static ApplyActivity tapLauncher(int title, boolean installed) {
        MainActivity a = MainActivityTest.start();
        MainActivityTest.open(a, R.id.navigation_apply);
        RecyclerView list = (RecyclerView) a.findViewById(R.id.recycler_view);
        // The card position is the title's index in launcher_titles, so the list must follow that
        // array's order; a title not in the array gives -1, and tap then finds no view holder.
        int position = Arrays.asList(a.getResources().getStringArray(R.array.launcher_titles)).indexOf(a.getString(title));
        MainActivityTest.tap(list, position);
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(ApplyActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(a.getString(title), intent.getStringExtra("extra_name"));
        // The default is the opposite of the expected value, so a missing extra fails the check
        // instead of passing by default.
        assertEquals(installed, intent.getBooleanExtra("extra_installed", !installed));
        // Builds the apply screen from the very intent the tap started, so it sees the same
        // extras.
        return Robolectric.buildActivity(ApplyActivity.class, intent).setup().get();
    }

    @Test
    public void listShowsEveryLauncherAndAppliesAnInstalledOne() {
        install(NOVA);
        ApplyActivity apply = tapLauncher(R.string.launcher_nova, true);
        // Reads the list adapter of the activity held in MainActivity.instance, which stays alive
        // under the apply screen.
        LauncherAdapter adapter = (LauncherAdapter) ((RecyclerView) MainActivity.instance.findViewById(R.id.recycler_view)).getAdapter();
        String[] titles = apply.getResources().getStringArray(R.array.launcher_titles);
        assertEquals(titles.length, adapter.items.size());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((LauncherItem) adapter.items.get(i)).title);
        }
        // With the launcher installed, fab1 starts an apply intent addressed to its package that
        // carries this app's package name.
        apply.findViewById(R.id.fab1).performClick();
        Intent nova = shadowOf(apply).getNextStartedActivity();
        assertEquals("com.teslacoilsw.launcher.APPLY_ICON_THEME", nova.getAction());
        assertEquals(NOVA, nova.getPackage());
        assertEquals(apply.getPackageName(), nova.getStringExtra("com.teslacoilsw.launcher.extra.ICON_THEME_PACKAGE"));
        // Calls applyTheme directly for the launcher_kk title, without going through the list; the
        // app name travels in that launcher's extra.
        LauncherIntents.applyTheme(apply, apply.getString(R.string.launcher_kk));
        assertEquals(apply.getString(R.string.app_name),
                shadowOf(apply).getNextStartedActivity().getStringExtra("com.kk.launcher.theme.EXTRA_NAME"));
    }

    @Test
    public void cm12NotInstalledShowsTheNotice() {
        ApplyActivity apply = tapLauncher(R.string.launcher_cm12, false);
        apply.findViewById(R.id.fab1).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(apply.getString(R.string.launcher_na_cm12), dialog.getContentView().getText().toString());
        // The negative button only dismisses the notice, so no activity is started.
        dialog.getActionButton(DialogAction.NEGATIVE).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(apply).getNextStartedActivity());
    }

    @Test
    public void otherNotInstalledOpensItsStorePage() {
        ApplyActivity apply = tapLauncher(R.string.launcher_nova, false);
        apply.findViewById(R.id.fab1).performClick();
        Intent store = shadowOf(apply).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // With the launcher not installed, fab1 opens a view intent to the store page, with the
        // launcher's package as the id in the query.
        assertEquals("https://play.google.com/store/apps/details?id=" + NOVA, store.getDataString());
    }
}
