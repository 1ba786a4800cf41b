package torleria.theme.dusty.core.wallpaper.crop;

import android.content.Intent;
import android.net.Uri;

/**
 * The crop screen's intent, with the source image as its data; the caller adds the extras and
 * the class.
 */
public final class CropIntentBuilder {
    public final Intent intent;

    public CropIntentBuilder(Uri source) {
        // Only the data is set here; without a class the intent names no activity.
        intent = new Intent().setData(source);
    }
}
