package torleria.theme.dusty.core.wallpaper;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A named group of wallpapers; items holds WallpaperData objects.
 */
public final class WallpaperGroup implements Serializable {
    public String name;
    /**
     * Never null after construction; the parser appends items in manifest order.
     */
    public ArrayList items = new ArrayList();
}
