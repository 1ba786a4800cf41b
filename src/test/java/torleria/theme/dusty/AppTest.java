package torleria.theme.dusty;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import torleria.theme.dusty.core.icon.IconDatabase;
import torleria.theme.dusty.core.wallpaper.WallpaperCache;
import torleria.theme.dusty.util.AppFilter;
import torleria.theme.dusty.util.AppList;

/**
 * Base of the tests: each test starts the app afresh (Robolectric creates ThemeApp), so the
 * program's static state is reset after each one; plus waiting helpers and the stand-in
 * wallpaper server on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @After
    public void resetStatics() throws Exception {
        // These singletons are dropped so the next test's ThemeApp builds fresh ones.
        ReflectionHelpers.setStaticField(AnalyticsManager.class, "instance", null);
        ReflectionHelpers.setStaticField(IconDatabase.class, "instance", null);
        WallpaperCache.wallpapers = null;
        MainActivity.instance = null;
        AppFilter.components.clear();
        AppList.getAppList().clear();
        // Destroyed so the next app can initialise the loader again.
        ImageLoader.getInstance().destroy();
        // A snackbar still on from a test would hold back the next test's ones
        ReflectionHelpers.setStaticField(Class.forName("android.support.design.widget.SnackbarManager"),
                "sSnackbarManager", null);
    }

    /** Runs what is posted to the main thread now. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main thread until the condition holds (background work posts back to it). */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        // At most 1000 rounds with a 10 ms sleep each, about ten seconds, before failing.
        for (int i = 0; i < 1000 && !condition.call(); i++) {
            idle();
            Thread.sleep(10);
        }
        // Checked once more, so a condition met in the last round still passes.
        if (!condition.call()) {
            throw new AssertionError("timed out");
        }
    }

    /** While set, the server holds each answer until it counts down (a slow network). */
    static CountDownLatch hold;

    /** The stand-in wallpaper server (stubs/wallpapers) on the port the manifest URL names. */
    static HttpServer serveWallpapers() throws Exception {
        // A latch left by an earlier test must not slow this one.
        hold = null;
        // Fixed port, so a server left running would make this bind fail.
        HttpServer server = HttpServer.create(new InetSocketAddress(8642), 0);
        server.createContext("/", exchange -> {
            try {
                if (hold != null) {
                    // Answers anyway after five seconds if nothing counts down.
                    hold.await(5, TimeUnit.SECONDS);
                }
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            File file = new File("stubs/wallpapers", exchange.getRequestURI().getPath());
            byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
            // Length -1 sends no body, which suits a 404 or an empty file.
            exchange.sendResponseHeaders(file.isFile() ? 200 : 404, body.length == 0 ? -1 : body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }
}
