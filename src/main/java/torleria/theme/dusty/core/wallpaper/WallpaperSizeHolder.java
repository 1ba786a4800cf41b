package torleria.theme.dusty.core.wallpaper;

/**
 * The wallpaper size for this screen, handed from ApplyWallpaperTask's save to the crop screen.
 */
public final class WallpaperSizeHolder {
    /**
     * Zero until set. Static, so the last save wins.
     */
    public static int width, height;
}
