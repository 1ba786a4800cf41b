/*
 * Turns the wallpaper manifest JSON into WallpaperGroup objects, each holding its WallpaperData
 * items in manifest order. Any missing key or wrong type throws JSONException, and then the whole
 * result is dropped.
 */
package torleria.theme.dusty.core.wallpaper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Reads the wallpaper manifest ({"groups":[{"name", "wallpapers":[{"name", "url", "thumbnail"}]}]})
 * into a list of WallpaperGroup.
 */
public final class WallpaperParser {

    /**
     * Returns null when the manifest is malformed, which the callers treat as not loaded.
     */
    public static ArrayList parse(JSONObject json) {
        ArrayList groups = new ArrayList();
        try {
            JSONArray groupArray = json.getJSONArray("groups");
            for (int i = 0; i < groupArray.length(); i++) {
                JSONObject groupJson = groupArray.getJSONObject(i);
                WallpaperGroup group = new WallpaperGroup();
                group.name = groupJson.getString("name");
                JSONArray items = groupJson.getJSONArray("wallpapers");
                for (int j = 0; j < items.length(); j++) {
                    // Every wallpaper needs all three string keys; one bad entry fails the whole
                    // manifest, not only that item.
                    JSONObject item = items.getJSONObject(j);
                    WallpaperData wallpaper = new WallpaperData();
                    wallpaper.name = item.getString("name");
                    wallpaper.url = item.getString("url");
                    wallpaper.thumbUrl = item.getString("thumbnail");
                    group.items.add(wallpaper);
                }
                groups.add(group);
            }
        } catch (JSONException e) {
            // Groups already built before the error are discarded, so callers get either the
            // complete list or null.
            return null;
        }
        return groups;
    }
}
