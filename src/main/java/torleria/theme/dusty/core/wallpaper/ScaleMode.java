package torleria.theme.dusty.core.wallpaper;

/**
 * How WallpaperFullActivity.scaleAndCrop maps the source: all of it, or a centred crop.
 */
public final class ScaleMode {
    /**
     * Plain ints, not an enum; only 0 and 1 are defined.
     */
    public static final int FIT = 0, CROP = 1;
}
