package torleria.theme.dusty.core.wallpaper;

import java.io.Serializable;

/**
 * One wallpaper of the manifest: its name, the full image's URL and the thumbnail's URL.
 */
public final class WallpaperData implements Serializable {
    /**
     * Serializable, so it can go into an Intent or a Bundle.
     */
    public String name, url, thumbUrl;
}
