package torleria.theme.dusty;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.a.c;

import com.e.a.b.e_2;
import com.e.a.b.f_2;
import com.e.a.b.g_2;

import torleria.theme.dusty.core.icon.IconDatabase;
import torleria.theme.dusty.core.icon.IconLoadTask;
import torleria.theme.dusty.core.icon.IconLoader;
import torleria.theme.dusty.muzei.ArtSource;
import torleria.theme.dusty.util.Settings2;
import torleria.theme.dusty.util.TypefaceOverrider;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HttpContext;

/**
 * Application entry point; it sets up crash reporting, fonts, analytics, the wallpaper manifest
 * request, the art source, the icon database and the shared image loader, in that order.
 */
public class ThemeApp extends c {

    /**
     * Set in onCreate; the static helpers below read it, so calling them before onCreate runs
     * fails with a null pointer.
     */
    private static Context appContext;
    /**
     * Store and supply singleton ImageLoader. Remember that you must pass
     * ImageLoader configuration only once
     */
    protected static f_2 imageLoader = f_2.a();
    private final String logTag = "ThemeApp";
    private File cacheDirectory;

    @Override
    public void onCreate() {
        super.onCreate();

        // Set up the crash reporting kit
        b.a.a.a.i builder = new b.a.a.a.i(this);
        // Assigning kits a second time throws, so this builder must be configured only once.
        b.a.a.a.p[] kits = {new com.b.a.a_2()};
        if (builder.b != null) {
            throw new IllegalStateException("Kits already set.");
        }
        builder.b = kits;
        // With this flag false, the e instance built below uses the (byte) 0 constructor rather
        // than the no-argument one.
        builder.f = false;
        if (builder.c == null) {
            builder.c = b.a.a.a.a.c.w.a();
        }
        if (builder.d == null) {
            builder.d = new Handler(Looper.getMainLooper());
        }
        if (builder.e == null) {
            if (builder.f) {
                builder.e = new b.a.a.a.e();
            } else {
                builder.e = new b.a.a.a.e((byte) 0);
            }
        }
        if (builder.h == null) {
            builder.h = builder.a.getPackageName();
        }
        if (builder.i == null) {
            builder.i = b.a.a.a.l.d;
        }
        // Empty map when no kits are set; otherwise it is built from the kits array.
        Map kitMap;
        if (builder.b == null) {
            kitMap = new HashMap<>();
        } else {
            kitMap = b.a.a.a.f.a(Arrays.asList(builder.b));
        }
        b.a.a.a.a.b.y idManager = new b.a.a.a.a.b.y(builder.a, builder.h, builder.g, kitMap.values());
        // The fully filled builder fields are handed over in one call; each null field above must
        // be defaulted before this point.
        b.a.a.a.f.a(new b.a.a.a.f(builder.a, kitMap, builder.c, builder.d, builder.e, builder.f, builder.i,
                idManager));

        // Must come before getCacheDir, fetchWallpaperManifest and getDatabase, which all read
        // appContext.
        ThemeApp.appContext = getApplicationContext();
        // Fills cacheDirectory, which initImageLoader later uses for the disk cache; reordering
        // would pass null there.
        getCacheDir(appContext);

        TypefaceOverrider.overrideFont(this, "DEFAULT", "Roboto-Light.ttf");
        TypefaceOverrider.overrideFont(this, "DEFAULT_BOLD", "Roboto-Regular.ttf");
        TypefaceOverrider.overrideFont(this, "MONOSPACE", "Roboto-Light.ttf");
        TypefaceOverrider.overrideFont(this, "SANS_SERIF", "Roboto-Light.ttf");
        TypefaceOverrider.overrideFont(this, "SERIF", "Roboto-Light.ttf");

        // Throws IllegalStateException if called twice, so a second onCreate in the same process
        // would crash here.
        AnalyticsManager.initialize2(this);

        // Fetch the list of wallpapers
        fetchWallpaperManifest();

        // Read before the art source service is started; the icon database is opened only when
        // this check returns false.
        Boolean fileCheck = Settings2.checkFile(getAppContext());
        Intent i = new Intent(this, ArtSource.class);
        i.setAction("com.google.android.apps.muzei.api.action.HANDLE_COMMAND");
        // Command 1001 is sent to ArtSource on every application start.
        i.putExtra("com.google.android.apps.muzei.api.extra.COMMAND_ID", 1001);
        startService(i);
        // Open the icon database when the check fails
        if (!fileCheck) {
            getDatabase();
        }
        initImageLoader(getApplicationContext());

        Context context = getAppContext();
        // A new load task replaces any previous one and runs with the application context.
        IconLoader.loadTask = new IconLoadTask();
        IconLoader.loadTask.context = context;
        IconLoader.loadTask.execute(new Void[0]);
    }

    /**
     * Requests the wallpaper manifest JSON.
     */
    public static void fetchWallpaperManifest() {
        // Reads appContext, so this throws if called before ThemeApp.onCreate has set it.
        final String wallpaperJsonUrl = appContext.getResources().getString(
                R.string.config_wallpaper_manifest_url_xxhdpi);
        com.c.a.a.a_2 client = new com.c.a.a.a_2();
        com.c.a.a.t handler = new WallpaperManifestHandler();
        DefaultHttpClient httpClient = client.a;
        HttpContext httpContext = client.b;
        HttpUriRequest request = new com.c.a.a.j(com.c.a.a.a_2.a(client.e, wallpaperJsonUrl));
        // The handler must be usable from this thread; otherwise the request is refused before it
        // is submitted.
        if (handler.a() && !handler.b()) {
            throw new IllegalArgumentException("Synchronous ResponseHandler used in AsyncHttpClient. You should create your response handler in a looper thread or use SyncHttpClient instead.");
        }
        handler.a(request.getAllHeaders());
        handler.a(request.getURI());
        com.c.a.a.f requestTask = new com.c.a.a.f(httpClient, httpContext, request, handler);
        // The request runs on the client's executor; the result reaches WallpaperManifestHandler
        // asynchronously.
        client.c.submit(requestTask);
        new com.c.a.a.s(requestTask);
    }

    protected void initImageLoader(Context context) {
        // Configures the shared loader only when it has no configuration yet, so later calls leave
        // it untouched.
        if (imageLoader.b == null) {
            e_2 optionsBuilder = new e_2();
            optionsBuilder.g = true;
            optionsBuilder.h = true;
            optionsBuilder.i = true;

            optionsBuilder.j = com.e.a.b.a.e.a;

            Bitmap.Config config = Bitmap.Config.ARGB_8888;

            // config is assigned a non-null constant just above, so this branch never throws.
            if (config == null) {
                throw new IllegalArgumentException(
                        "bitmapConfig can't be null");
            }

            optionsBuilder.k.inPreferredConfig = config;

            optionsBuilder.b = R.drawable.app_ic_wallpaper_placeholder;
            optionsBuilder.c = R.drawable.app_ic_wallpaper_placeholder;

            com.e.a.b.i config2 = new com.e.a.b.i(context);

            // Only logs a warning; the settings are still applied.
            if (config2.c != null || config2.d != null) {
                com.e.a.c.e
                        .c("threadPoolSize(), threadPriority() and tasksProcessingOrder() calls "
                                + "can overlap taskExecutor() and taskExecutorForCachedImages() calls.");
            }
            // With the next assignment, these values are later passed to a_2.a along with j to
            // build both executors.
            config2.g = 3;

            if (config2.c != null || config2.d != null) {
                com.e.a.c.e
                        .c("threadPoolSize(), threadPriority() and tasksProcessingOrder() calls "
                                + "can overlap taskExecutor() and taskExecutorForCachedImages() calls.");
            }
            config2.h_3 = 3;

            com.e.a.a.a.a.b_2 diskCache = new com.e.a.a.a.a.b_2(cacheDirectory);
            if (config2.l > 0L || config2.m > 0) {
                com.e.a.c.e.c("diskCache(), diskCacheSize() and diskCacheFileCount calls overlap each other");
            }
            if (config2.p != null) {
                com.e.a.c.e.c("diskCache() and diskCacheFileNameGenerator() calls overlap each other");
            }
            // A disk cache is set here, so the fallback disk cache built from l and m further down
            // is skipped.
            config2.o = diskCache;

            com.e.a.a.a.b.c fileNameGenerator = new com.e.a.a.a.b.c();
            // config2.o was set just above, so this warning is always logged.
            if (config2.o != null) {
                com.e.a.c.e.c("diskCache() and diskCacheFileNameGenerator() calls overlap each other");
            }
            config2.p = fileNameGenerator;

            int threadPriority = com.e.a.b.a.h.a;
            if (config2.c != null || config2.d != null) {
                com.e.a.c.e
                        .c("threadPoolSize(), threadPriority() and tasksProcessingOrder() calls "
                                + "can overlap taskExecutor() and taskExecutorForCachedImages() calls.");
            }
            config2.j = threadPriority;
            config2.t = true;
            config2.s = optionsBuilder.a();

            f_2 imageLoader2 = f_2.a();

            // Executors are built only when none were supplied; a supplied one sets the matching e
            // or f flag instead.
            if (config2.c == null) {
                config2.c = com.e.a.b.a_2.a(config2.g,
                        config2.h_3, config2.j);
            } else {
                config2.e = true;
            }
            if (config2.d == null) {
                config2.d = com.e.a.b.a_2.a(config2.g,
                        config2.h_3, config2.j);
            } else {
                config2.f = true;
            }

            if (config2.o == null) {
                if (config2.p == null) {
                    config2.p = new com.e.a.a.a.b.b_2();
                }

                config2.o = com.e.a.b.a_2.a(
                        config2.b,
                        config2.p,
                        config2.l,
                        config2.m);
            }
            if (config2.n == null) {
                Context context2 = config2.b;
                int memoryCacheSize = config2.k;
                // Zero means no size was set; the default is one eighth of the app's heap limit.
                // For example, a memory class of 64 MB gives 64 * 1048576 / 8 = 8388608 bytes.
                if (memoryCacheSize == 0) {
                    ActivityManager am = ((ActivityManager) context2
                            .getSystemService(Context.ACTIVITY_SERVICE));
                    int memoryClass = am.getMemoryClass();
                    // With a large heap flag on API 11 or higher, the larger limit is used for
                    // this calculation.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB
                            && (context2.getApplicationInfo().flags & ApplicationInfo.FLAG_LARGE_HEAP) != 0) {
                        memoryClass = am.getLargeMemoryClass();
                    }
                    memoryCacheSize = memoryClass * 1048576 / 8;
                }
                config2.n = new com.e.a.a.b.a.b_2(memoryCacheSize);
            }

            // Wraps the memory cache when flag i is set.
            if (config2.i) {
                config2.n = new com.e.a.a.b.a.a_2(config2.n,
                        new com.e.a.c.g());
            }
            if (config2.q == null) {
                Context context2 = config2.b;
                config2.q = new com.e.a.b.d.a_2(context2);
            }

            if (config2.r == null) {
                boolean z2 = config2.t;
                config2.r = new com.e.a.b.b.a_2(z2);
            }

            if (config2.s == null) {
                config2.s = new e_2().a();
            }

            // The configuration is built only after every null field above has been given a
            // default.
            g_2 imageLoaderConfig2 = new g_2(config2,
                    (byte) 0);
            imageLoader2.a(imageLoaderConfig2);

        }
    }

    /**
     * Chooses the image cache folder: external storage when it is mounted and the check on h.a
     * passes, otherwise the internal cache dir.
     */
    private void getCacheDir(Context context) {
        String mainFolder = context.getResources().getString(R.string.main_external_storage_folder);
        String themeFolder = context.getResources().getString(R.string.theme_external_storage_folder);
        String cacheFolder = context.getResources().getString(R.string.cache_external_storage_folder);
        File dir = null;
        File cacheDir = null;

        if ("mounted".equals(Environment.getExternalStorageState())
                && com.e.a.c.h.a(context)) {
            dir = new File(Environment.getExternalStorageDirectory(),
                    mainFolder + "/" + themeFolder + "/" + cacheFolder);
        }
        //Make sure it exists
        if (dir == null || (!dir.exists() && !dir.mkdirs())) {
            cacheDir = context.getCacheDir();
        } else {
            cacheDir = dir;
        }

        cacheDirectory = cacheDir;
    }

    /**
     * Opens the icon database for reading.
     */
    public static SQLiteDatabase getDatabase() {
        // Each call asks the singleton helper for a readable handle; appContext must already be
        // set.
        return IconDatabase.getInstance(appContext).getReadableDatabase();
    }

    /**
     * Returns the application context, for classes without one.
     */
    public static Context getAppContext() {
        return ThemeApp.appContext;
    }
}
