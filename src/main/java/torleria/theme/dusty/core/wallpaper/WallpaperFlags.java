package torleria.theme.dusty.core.wallpaper;

/**
 * Set once a retried wallpaper fetch has loaded the list.
 */
public final class WallpaperFlags {
    /**
     * Starts false with each process; shown code only ever reads it.
     */
    public static boolean loaded;
}
