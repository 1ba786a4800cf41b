package torleria.theme.dusty;

import torleria.theme.dusty.core.wallpaper.WallpaperCache;
import torleria.theme.dusty.core.wallpaper.WallpaperData;
import torleria.theme.dusty.core.wallpaper.WallpaperGroup;
import torleria.theme.dusty.core.wallpaper.WallpaperParser;
import torleria.theme.dusty.fragments.model.StringPair;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Fetch callback for the wallpaper JSON. Failures are ignored, so the cache stays null and the
 * retry screen shows.
 */
final class WallpaperLoadCallback extends com.c.a.a.k {
    WallpaperLoadCallback() {
    }

    @Override
    public final void a(int statusCode) {
    }

    @Override
    public final void a(JSONObject response) {
        new WallpaperParser();
        WallpaperCache.wallpapers = WallpaperParser.parse(response);
        WallpaperCache.pairs = new ArrayList();
        // Each group yields one name and thumbnail pair built from its first item. An empty group
        // throws, leaving a partial pair list.
        for (int i = 0; i < WallpaperCache.wallpapers.size(); i++) {
            StringPair pair = new StringPair(((WallpaperGroup) WallpaperCache.wallpapers.get(i)).name, ((WallpaperData) ((WallpaperGroup) WallpaperCache.wallpapers.get(i)).items.get(0)).thumbUrl);
            WallpaperCache.pairs.add(pair);
            WallpaperCache.wallpapers.get(i);
            ((WallpaperGroup) WallpaperCache.wallpapers.get(i)).items.get(0);
        }
    }
}
