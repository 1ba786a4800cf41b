/*
 * Receives the wallpaper JSON and fills the static WallpaperCache that navigation and
 * RetryWallpaperRunnable read. A failure leaves the cache as it was, so a cache never filled stays
 * null and those readers show RetryFragment.
 */
package torleria.theme.dusty;

import torleria.theme.dusty.core.wallpaper.WallpaperCache;
import torleria.theme.dusty.core.wallpaper.WallpaperData;
import torleria.theme.dusty.core.wallpaper.WallpaperGroup;
import torleria.theme.dusty.core.wallpaper.WallpaperParser;
import torleria.theme.dusty.fragments.model.StringPair;

import java.util.ArrayList;

import org.json.JSONObject;

import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

final class WallpaperLoadCallback extends JsonHttpResponseHandler {
    WallpaperLoadCallback() {
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        WallpaperCache.wallpapers = WallpaperParser.parse(response);
        // pairs is rebuilt from scratch, one StringPair per group holding the group name and its
        // first item's thumbnail URL; three groups give three pairs, and each group must have at
        // least one item.
        WallpaperCache.pairs = new ArrayList();
        for (int i = 0; i < WallpaperCache.wallpapers.size(); i++) {
            StringPair pair = new StringPair(((WallpaperGroup) WallpaperCache.wallpapers.get(i)).name, ((WallpaperData) ((WallpaperGroup) WallpaperCache.wallpapers.get(i)).items.get(0)).thumbUrl);
            WallpaperCache.pairs.add(pair);
        }
    }
}
