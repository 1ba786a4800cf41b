package torleria.theme.dusty.core.wallpaper;

import java.util.ArrayList;

/**
 * The loaded manifest: wallpapers holds WallpaperGroup objects (null until loaded), pairs one
 * name and thumbnail StringPair per group.
 */
public final class WallpaperCache {
    /**
     * Static, so the lists outlive activities but not the process.
     */
    public static ArrayList wallpapers, pairs;
}
