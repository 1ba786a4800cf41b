package torleria.theme.dusty.muzei;

import android.net.Uri;
import android.text.format.DateUtils;

import com.google.android.apps.muzei.api.Artwork;
import com.google.android.apps.muzei.api.MuzeiArtSource;

import java.util.ArrayList;
import java.util.Random;

import torleria.theme.dusty.core.wallpaper.WallpaperCache;
import torleria.theme.dusty.core.wallpaper.WallpaperData;
import torleria.theme.dusty.core.wallpaper.WallpaperGroup;

/**
 * The Muzei art source: each update publishes a random wallpaper of the loaded list and asks for
 * the next change after the interval chosen in MuzeiSettings.
 */
public class ArtSource extends MuzeiArtSource {
    // With no list loaded yet, try again after a minute
    private static final long retryMillis = DateUtils.MINUTE_IN_MILLIS;
    private final Random random = new Random();

    @Override
    protected void onUpdate(int reason) {
        // Every wallpaper of every group goes into one list, so each is equally likely whatever
        // its group.
        ArrayList all = new ArrayList();
        if (WallpaperCache.wallpapers != null) {
            for (Object group : WallpaperCache.wallpapers) {
                all.addAll(((WallpaperGroup) group).items);
            }
        }
        // This also happens while WallpaperCache.wallpapers is null or every group is empty.
        if (all.isEmpty()) {
            scheduleUpdate(System.currentTimeMillis() + retryMillis);
            return;
        }
        WallpaperData wallpaper = (WallpaperData) all.get(random.nextInt(all.size()));
        publishArtwork(new Artwork.Builder().title(wallpaper.name)
                .imageUri(Uri.parse(wallpaper.url)).build());
        // The interval is in minutes: 60 gives 3,600,000 ms.
        scheduleUpdate(System.currentTimeMillis() + MuzeiSettings.getInterval(this) * DateUtils.MINUTE_IN_MILLIS);
    }
}
