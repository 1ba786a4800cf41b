/*
 * Checks what ThemeApp.onCreate has set up, since Robolectric runs it before the test. That covers
 * crash reporting, the default typefaces taken from Roboto assets, the analytics tracker, the
 * command sent to ArtSource, the settings file and the image loader. It also covers the background
 * loads of icons and wallpapers. serve starts the wallpaper server once for the class and stop
 * shuts it down, so the request made during the start finds it running.
 */
package torleria.theme.dusty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;

import com.crashlytics.android.Crashlytics;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import torleria.theme.dusty.core.icon.IconLoader;
import torleria.theme.dusty.core.icon.IconSections;
import torleria.theme.dusty.core.wallpaper.WallpaperCache;
import torleria.theme.dusty.muzei.ArtSource;
import torleria.theme.dusty.util.Settings2;

/** The start (ThemeApp.onCreate, which Robolectric runs before the test). */
public class ThemeAppTest extends AppTest {

    /**
     * Shared by serve and stop, so one server lives for the whole class.
     */
    static HttpServer server;

    /** Serves the manifest before the start requests it. */
    @BeforeClass
    public static void serve() throws Exception {
        server = serveWallpapers();
    }

    @AfterClass
    public static void stop() {
        server.stop(0);
    }

    @Test
    public void startSetsUpEverything() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertNotNull(Crashlytics.getInstance());
        // The normal default must equal the Light asset and the bold default the Regular asset.
        assertEquals(Typeface.createFromAsset(app.getAssets(), "Roboto-Light.ttf"), Typeface.DEFAULT);
        assertEquals(Typeface.createFromAsset(app.getAssets(), "Roboto-Regular.ttf"), Typeface.DEFAULT_BOLD);
        assertNotNull(AnalyticsManager.getInstance().getTracker(ApplyTarget.APP));
        Intent muzei = shadowOf(app).getNextStartedService();
        assertEquals(ArtSource.class.getName(), muzei.getComponent().getClassName());
        assertEquals("com.google.android.apps.muzei.api.action.HANDLE_COMMAND", muzei.getAction());
        // The default of 0 makes the check fail if the command id extra is missing.
        assertEquals(1001, muzei.getIntExtra("com.google.android.apps.muzei.api.extra.COMMAND_ID", 0));
        assertTrue(Settings2.checkFile(app));
        assertTrue(ImageLoader.getInstance().isInited());
        // Both loads run in the background; waitFor polls until the icon task has finished and the
        // wallpaper list is set.
        waitFor(() -> IconLoader.loadTask.getStatus() == AsyncTask.Status.FINISHED
                && WallpaperCache.wallpapers != null);
        assertEquals(2, IconSections.section6Icons.size());
        // The served manifest yields 2 wallpaper groups.
        assertEquals(2, WallpaperCache.wallpapers.size());
    }
}
