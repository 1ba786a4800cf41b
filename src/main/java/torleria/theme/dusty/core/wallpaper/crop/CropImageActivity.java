package torleria.theme.dusty.core.wallpaper.crop;

import android.app.WallpaperManager;

import com.crashlytics.android.Crashlytics;

import java.io.IOException;
import java.io.InputStream;

/**
 * The crop screen (android-crop's, reading the extras "output", "aspect_x", "aspect_y", "max_x",
 * "max_y"); the saved crop becomes the system wallpaper.
 */
public class CropImageActivity extends com.soundcloud.android.crop.CropImageActivity {

    /**
     * The library calls finish() once it has written the crop to "output" (isSaving is then set;
     * on cancel it is not).
     */
    @Override
    public void finish() {
        if (isSaving()) {
            // Reads the Uri passed in the extra "output". try-with-resources closes the stream
            // even when setStream throws.
            try (InputStream in = getContentResolver().openInputStream(getIntent().getParcelableExtra("output"))) {
                WallpaperManager.getInstance(this).setStream(in);
            } catch (IOException e) {
                // A failed read or set is only logged; the screen still closes.
                Crashlytics.getInstance().core.logException(e);
            }
        }
        // Reached on every path, including cancel.
        super.finish();
    }
}
