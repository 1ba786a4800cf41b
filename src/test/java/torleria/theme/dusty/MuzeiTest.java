/*
 * Covers the Muzei parts of the app: the first home card, the MuzeiSettings interval dialog and
 * the ArtSource service. The interval test relies on order: picking an interval in MuzeiSettings
 * saves it and starts a service command. That command, taken from the application's started
 * services, then starts ArtSource over the wallpapers parsed from
 * stubs/wallpapers/wallpapers.json. The service's next update time must follow the chosen
 * interval.
 */
package torleria.theme.dusty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.widget.ListView;

import com.afollestad.materialdialogs.MaterialDialog;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;

import torleria.theme.dusty.core.wallpaper.WallpaperCache;
import torleria.theme.dusty.core.wallpaper.WallpaperData;
import torleria.theme.dusty.core.wallpaper.WallpaperGroup;
import torleria.theme.dusty.core.wallpaper.WallpaperParser;
import torleria.theme.dusty.fragments.HomeFragment;
import torleria.theme.dusty.muzei.ArtSource;
import torleria.theme.dusty.muzei.MuzeiSettings;

/** Muzei: the home card, the interval setting and the art source. */
public class MuzeiTest extends AppTest {

    @Test
    public void muzeiCardOpensSettingsOrStorePage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("home");
        // Without the Muzei package installed, card 0 opens its store page.
        home.onItemClick(0);
        assertEquals("https://play.google.com/store/apps/details?id=net.nurik.roman.muzei",
                shadowOf(main).getNextStartedActivity().getDataString());

        PackageInfo muzei = new PackageInfo();
        muzei.packageName = "net.nurik.roman.muzei";
        muzei.applicationInfo = new ApplicationInfo();
        muzei.applicationInfo.packageName = muzei.packageName;
        // Once the package is registered, the same card starts MuzeiSettings.
        shadowOf(main.getPackageManager()).installPackage(muzei);
        home.onItemClick(0);
        assertEquals(MuzeiSettings.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void chosenIntervalIsKeptAndTimesTheNextArtwork() throws Exception {
        MuzeiSettings settings = Robolectric.buildActivity(MuzeiSettings.class).setup().get();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        ListView list = dialog.getListView();
        // performItemClick needs a view, so the adapter's view for row 1 is used, with position 1
        // and id 1.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        idle();
        assertTrue(settings.isFinishing());
        // Shown again, the dialog marks the kept choice (every 3 hours)
        Robolectric.buildActivity(MuzeiSettings.class).setup();
        assertEquals(1, ((MaterialDialog) ShadowDialog.getLatestDialog()).getSelectedIndex());

        Application app = RuntimeEnvironment.getApplication();
        // The command that the settings started is replayed below into a fresh ArtSource.
        Intent command = shadowOf(app).getNextStartedService();
        WallpaperCache.wallpapers = WallpaperParser.parse(new JSONObject(
                new String(Files.readAllBytes(Paths.get("stubs/wallpapers/wallpapers.json")))));
        // The time is taken before the service starts, so the schedule must fall at or after now
        // plus the interval.
        long now = System.currentTimeMillis();
        ArtSource source = Robolectric.buildService(ArtSource.class, command).create()
                .startCommand(0, 1).get();
        ArrayList urls = new ArrayList();
        for (Object group : WallpaperCache.wallpapers) {
            for (Object wallpaper : ((WallpaperGroup) group).items) {
                urls.add(((WallpaperData) wallpaper).url);
            }
        }
        assertTrue(urls.contains(source.currentArtwork.getImageUri().toString()));
        // 180 minutes times 60000 ms is the 3-hour choice; the remainder must be under one minute,
        // so a schedule 2 s after now plus 3 h gives next = 2000.
        long next = source.scheduledUpdateTime - now - 180 * 60000L;
        assertTrue(next >= 0 && next < 60000);
    }
}
