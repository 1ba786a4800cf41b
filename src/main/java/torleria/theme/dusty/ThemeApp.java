/*
 * Sets up process-wide services when the application starts: crash reporting, font overrides,
 * analytics, a wallpaper manifest request, a Muzei next-artwork command, the icon database, the
 * shared image loader and a background icon load. onCreate runs these in an order that later steps
 * rely on. The static appContext is set before anything reads it through getAppContext,
 * fetchWallpaperManifest or getDatabase. getCacheDir picks cacheDirectory before initImageLoader
 * hands it to the disk cache. Other classes reach the context, database and image loader through
 * the static members.
 */
package torleria.theme.dusty;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.multidex.MultiDexApplication;

import com.crashlytics.android.Crashlytics;
import com.google.android.apps.muzei.api.MuzeiArtSource;
import com.loopj.android.http.AsyncHttpClient;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import io.fabric.sdk.android.DefaultLogger;
import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.InitializationCallback;
import io.fabric.sdk.android.Kit;
import io.fabric.sdk.android.services.common.IdManager;
import io.fabric.sdk.android.services.concurrency.PriorityThreadPoolExecutor;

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

public class ThemeApp extends MultiDexApplication {

    /**
     * Null until onCreate sets it. getAppContext returns it as it is, while fetchWallpaperManifest
     * and getDatabase dereference it.
     */
    private static Context appContext;
    /**
     * Store and supply singleton ImageLoader. Remember that you must pass
     * ImageLoader configuration only once
     */
    protected static ImageLoader imageLoader = ImageLoader.getInstance();
    private final String logTag = "ThemeApp";
    /**
     * Folder for the image disk cache, chosen by getCacheDir.
     */
    private File cacheDirectory;

    @Override
    public void onCreate() {
        super.onCreate();

        // Set up the crash reporting kit
        Fabric.Builder builder = new Fabric.Builder(this);
        // Crashlytics is the only kit registered.
        Kit[] kits = {new Crashlytics()};
        // The builder was just created, so kits is still null here; the check stops kits from
        // being set twice.
        if (builder.kits != null) {
            throw new IllegalStateException("Kits already set.");
        }
        builder.kits = kits;
        // With this flag false, the logger built below uses the level 0 constructor rather than
        // the no-argument one.
        builder.debuggable = false;
        // Each builder field still null gets a default: a priority thread pool, a handler on the
        // main looper, a logger, the package name as app identifier and an empty initialization
        // callback.
        if (builder.threadPoolExecutor == null) {
            builder.threadPoolExecutor = PriorityThreadPoolExecutor.create();
        }
        if (builder.handler == null) {
            builder.handler = new Handler(Looper.getMainLooper());
        }
        if (builder.logger == null) {
            if (builder.debuggable) {
                builder.logger = new DefaultLogger();
            } else {
                builder.logger = new DefaultLogger(0);
            }
        }
        if (builder.appIdentifier == null) {
            builder.appIdentifier = builder.context.getPackageName();
        }
        if (builder.initializationCallback == null) {
            builder.initializationCallback = InitializationCallback.EMPTY;
        }
        // The kits are gathered into one map, which both the IdManager and the Fabric instance
        // receive.
        Map kitMap;
        if (builder.kits == null) {
            kitMap = new HashMap<>();
        } else {
            kitMap = Fabric.getKitMap(Arrays.asList(builder.kits));
        }
        IdManager idManager = new IdManager(builder.context, builder.appIdentifier, builder.appInstallIdentifier, kitMap.values());
        // Hands the assembled Fabric instance to Fabric.with, so the crash reporting kit starts
        // with these settings.
        Fabric.with(new Fabric(builder.context, kitMap, builder.threadPoolExecutor, builder.handler, builder.logger, builder.debuggable, builder.initializationCallback,
                idManager));

        // Must come before getCacheDir, fetchWallpaperManifest and getDatabase, which all use this
        // static context.
        ThemeApp.appContext = getApplicationContext();
        getCacheDir(appContext);

        // Each call pairs a system typeface name with a bundled Roboto file: DEFAULT_BOLD gets
        // Roboto-Regular and the others get Roboto-Light.
        TypefaceOverrider.overrideFont(this, "DEFAULT", "Roboto-Light.ttf");
        TypefaceOverrider.overrideFont(this, "DEFAULT_BOLD", "Roboto-Regular.ttf");
        TypefaceOverrider.overrideFont(this, "MONOSPACE", "Roboto-Light.ttf");
        TypefaceOverrider.overrideFont(this, "SANS_SERIF", "Roboto-Light.ttf");
        TypefaceOverrider.overrideFont(this, "SERIF", "Roboto-Light.ttf");

        // initialize throws on a second call, so it must not run again elsewhere.
        // WallpaperFullActivity calls getInstance and relies on this call having run.
        AnalyticsManager.initialize(this);

        // Fetch the list of wallpapers
        fetchWallpaperManifest();

        // The result of Settings2.checkFile decides below whether the icon database is opened at
        // startup.
        Boolean fileCheck = Settings2.checkFile(getAppContext());
        // An explicit intent to ArtSource, with the Muzei handle-command action and the built-in
        // next-artwork command id, started as a service.
        Intent i = new Intent(this, ArtSource.class);
        i.setAction("com.google.android.apps.muzei.api.action.HANDLE_COMMAND");
        // The next-artwork command is sent to ArtSource on every application start.
        i.putExtra("com.google.android.apps.muzei.api.extra.COMMAND_ID", MuzeiArtSource.BUILTIN_COMMAND_ID_NEXT_ARTWORK);
        startService(i);
        // Open the icon database when the check fails
        if (!fileCheck) {
            getDatabase();
        }
        // Runs after getCacheDir has set cacheDirectory, which the disk cache needs.
        initImageLoader(getApplicationContext());

        // A new IconLoadTask is stored in IconLoader's static field and given the context before
        // execute starts it.
        IconLoader.loadTask = new IconLoadTask();
        IconLoader.loadTask.context = getAppContext();
        IconLoader.loadTask.execute();
    }

    /**
     * Requests the wallpaper manifest JSON.
     */
    public static void fetchWallpaperManifest() {
        // The URL comes from resources through appContext, so a call made before onCreate has set
        // it throws NullPointerException.
        final String wallpaperJsonUrl = appContext.getResources().getString(
                R.string.config_wallpaper_manifest_url_xxhdpi);
        // The request runs on the client's executor; the result reaches WallpaperLoadCallback
        // asynchronously.
        new AsyncHttpClient().get(wallpaperJsonUrl, new WallpaperLoadCallback());
    }

    protected void initImageLoader(Context context) {
        // ImageLoader is a process-wide singleton that takes its configuration only once, so a
        // repeated call leaves the first setup in place.
        if (!imageLoader.isInited()) {
            // Default display options: clear the view before loading, cache in memory and on disk,
            // no downscaling, full 32-bit color, and the placeholder drawable for an empty URI or
            // a failed load.
            DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder();
            optionsBuilder.resetViewBeforeLoading(true);
            optionsBuilder.cacheInMemory(true);
            optionsBuilder.cacheOnDisk(true);

            optionsBuilder.imageScaleType(ImageScaleType.NONE);

            optionsBuilder.bitmapConfig(Bitmap.Config.ARGB_8888);

            optionsBuilder.showImageForEmptyUri(R.drawable.app_ic_wallpaper_placeholder);
            optionsBuilder.showImageOnFail(R.drawable.app_ic_wallpaper_placeholder);

            ImageLoaderConfiguration.Builder configBuilder = new ImageLoaderConfiguration.Builder(context);
            // Three loader threads at priority 3, with queued tasks served first in, first out.
            configBuilder.threadPoolSize(3);
            configBuilder.threadPriority(3);
            // Uses the folder chosen by getCacheDir, with no size limit.
            configBuilder.diskCache(new UnlimitedDiskCache(cacheDirectory));
            // A disk cache is already set, so the builder only logs an overlap warning here and
            // the name generator goes unused.
            configBuilder.diskCacheFileNameGenerator(new Md5FileNameGenerator());
            configBuilder.tasksProcessingOrder(QueueProcessingType.FIFO);
            configBuilder.writeDebugLogs();
            configBuilder.defaultDisplayImageOptions(optionsBuilder.build());

            // Builds and installs the configuration, including debug logging and the default
            // display options above.
            imageLoader.init(configBuilder.build());
        }
    }

    /**
     * Chooses the image cache folder: external storage when it is mounted and the app may write
     * it, otherwise the internal cache dir.
     */
    private void getCacheDir(Context context) {
        String mainFolder = context.getResources().getString(R.string.main_external_storage_folder);
        String themeFolder = context.getResources().getString(R.string.theme_external_storage_folder);
        String cacheFolder = context.getResources().getString(R.string.cache_external_storage_folder);
        File dir = null;
        File cacheDir = null;

        // External storage is used only when its state is mounted and the app holds
        // WRITE_EXTERNAL_STORAGE.
        if ("mounted".equals(Environment.getExternalStorageState())
                && context.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            // Path under the external storage root: the main, theme and cache folder names from
            // resources, in that order.
            dir = new File(Environment.getExternalStorageDirectory(),
                    mainFolder + "/" + themeFolder + "/" + cacheFolder);
        }
        //Make sure it exists
        if (dir == null || (!dir.exists() && !dir.mkdirs())) {
            // Falls back to the internal cache dir when external storage was unusable or the
            // folder could not be created.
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
        // Goes through IconDatabase's singleton for the application context, so appContext must be
        // set first.
        return IconDatabase.getInstance(appContext).getReadableDatabase();
    }

    /**
     * Returns the application context, for classes without one.
     */
    public static Context getAppContext() {
        // Returns null before onCreate has run.
        return ThemeApp.appContext;
    }
}
