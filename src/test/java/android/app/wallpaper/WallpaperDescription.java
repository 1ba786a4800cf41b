package android.app.wallpaper;

/**
 * Stands in for SDK 36's class, absent from SDK 35: Robolectric 4.18.1's ShadowWallpaperManager
 * names it in methods SDK 35 never calls, so WallpaperManager cannot load without it.
 */
public final class WallpaperDescription {
}
