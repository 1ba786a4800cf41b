/*
 * Shows one wallpaper full screen with apply, save and back buttons, and makes copies of it sized
 * for the screen. onCreate reads the WallpaperData from the intent and, when online, asks the
 * shared ImageLoader to display its URL. WallpaperLoadListener then fills this activity's loading
 * flag, dialog, bitmaps and target size; the button listeners are handed this activity.
 * scaleAndCrop scales a bitmap to cover a target size and crops the overflow around the center.
 */
package torleria.theme.dusty;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.google.android.gms.analytics.HitBuilders;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import torleria.theme.dusty.core.wallpaper.NetworkChecker;
import torleria.theme.dusty.core.wallpaper.ScaleMode;
import torleria.theme.dusty.core.wallpaper.WallpaperData;
import torleria.theme.dusty.util.ThemeManager;

import java.io.File;

import uk.co.senab.photoview.PhotoView;

/**
 * Shows the full view of a wallpaper, sized by the screen's configuration.
 */
public class WallpaperFullActivity extends AppCompatActivity {

    /**
     * True only while the download dialog is showing. WallpaperLoadListener sets it and clears it.
     */
    Boolean loading = false;
    WallpaperData wallpaper;
    /**
     * originalBitmap is the loaded image. scaledBitmap is a copy sized for this screen, or the
     * same bitmap at the max size.
     */
    Bitmap scaledBitmap, originalBitmap;
    File wallpaperDir;
    /**
     * Picked from the screen size and density when the image finishes loading.
     */
    int wallpaperWidth, wallpaperHeight;
    MaterialDialog loadingDialog;
    /**
     * Public so the load and dialog listeners can reach the view.
     */
    public PhotoView photoView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate and setContentView, so the inflated views use
        // it.
        ThemeManager.applyWallpaperTheme(WallpaperFullActivity.this);
        super.onCreate(savedInstanceState);

        // Wallpaper folder under external storage, built from the same main and theme folder names
        // that ThemeApp uses for its cache folder.
        wallpaperDir = new File(Environment.getExternalStorageDirectory(),
                super.getResources().getString(R.string.main_external_storage_folder) + "/" +
                        super.getResources().getString(R.string.theme_external_storage_folder) + "/" +
                        super.getResources().getString(R.string.wallpaper_external_storage_folder));
        setContentView(R.layout.activity_wallpaper_full);

        FloatingActionButton apply = ((FloatingActionButton) findViewById(R.id.fab_apply));
        apply.setIcon(R.drawable.app_ic_menu_set_as);
        apply.setOnClickListener(new WallpaperApplyClickListener(this));

        FloatingActionButton download = (FloatingActionButton) findViewById(R.id.fab_save);
        download.setIcon(R.drawable.app_ic_menu_save);
        download.setOnClickListener(new WallpaperDownloadClickListener(this));

        FloatingActionButton back = (FloatingActionButton) findViewById(R.id.fab_back);
        back.setIcon(R.drawable.app_ic_menu_exit);
        back.setOnClickListener(new FinishClickListener(this));

        photoView = (PhotoView) findViewById(R.id.wp_image);
        photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // Read from the launching intent under the same key that onSaveInstanceState writes.
        wallpaper = (WallpaperData) getIntent().getSerializableExtra("wallpaper_activity_data");
        assert wallpaper != null;

        // When offline, only a no-connection dialog is shown and no load starts.
        if (!NetworkChecker.isOnline(this)) {
            new MaterialDialog.Builder(this)
                    .title(getString(R.string.noconnection))
                    .content(getString(R.string.noconnection_msg))
                    .positiveText(R.string.okay)
                    .callback(new NoConnectionDialogCallback(this))
                    .theme(getDialogTheme())
                    .build()
                    .show();
        } else {
            ImageLoader imageLoader = ImageLoader.getInstance();

            // With null options, the loader uses the defaults set in ThemeApp.initImageLoader. The
            // load listener handles the dialog, colors and sizing, and the progress listener gets
            // progress updates.
            imageLoader.displayImage(wallpaper.url, new ImageViewAware(photoView), null,
                    new WallpaperLoadListener(this, imageLoader, apply, back, download),
                    new WallpaperProgressListener(this));
        }
    }

    /**
     * A saved theme of 0 maps to the light dialog theme; any other value maps to dark.
     */
    final Theme getDialogTheme() {
        return ((ThemeManager.getSavedTheme(this) == 0)
                ? Theme.LIGHT : Theme.DARK);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sends a UX open event labeled wallpaperfull on each start. This needs AnalyticsManager
        // to have been initialized by ThemeApp.
        AnalyticsManager.getInstance().getTracker(ApplyTarget.APP)
                .send(new HitBuilders.EventBuilder("UX", "open")
                .setLabel("wallpaperfull").build());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stored under the same extra key that onCreate reads from the intent.
        outState.putSerializable("wallpaper_activity_data", wallpaper);
        super.onSaveInstanceState(outState);
    }

    /**
     * Scales the bitmap to cover the given size, then crops it centered to
     * that size.
     */
    static Bitmap scaleAndCrop(Bitmap bm, int finalWidth, int finalHeight) {
        int currentWidth = bm.getWidth();
        int currentHeight = bm.getHeight();

        float widthToScale, heightToScale;
        // scaleValue is the percent growth that makes the width equal finalWidth, and the height
        // grows by the same percent. For example, a 1000x800 bitmap for 1440x1280 gives 44, so the
        // height becomes 1152.
        float scaleValue = ((float) (finalWidth - currentWidth) / currentWidth) * 100;
        heightToScale = currentHeight * scaleValue / 100 + currentHeight;
        widthToScale = finalWidth;

        // If that height falls short, the percent grows until the height reaches finalHeight, and
        // the width follows. In the example, 16 more percent gives 60, so the size becomes
        // 1600x1280.
        if (heightToScale < finalHeight) {
            scaleValue = (finalHeight - heightToScale) / currentHeight * 100 + scaleValue;
            heightToScale = currentHeight + currentHeight * scaleValue / 100;
            widthToScale = scaleValue * currentWidth / 100 + currentWidth;
        }

        // Rounded: float error can leave a size like 1279.9999 for 1280
        int targetHeight = Math.round(heightToScale);
        int targetWidth = Math.round(widthToScale);
        // With FIT, the whole source is drawn into the target. Both target sides grew by the same
        // percent, so the aspect ratio holds apart from rounding.
        int scaleMode = ScaleMode.FIT;
        int sourceWidth = bm.getWidth();
        int sourceHeight = bm.getHeight();
        Rect sourceRect;
        // CROP trims the source to the target's aspect ratio around its center before drawing.
        if (scaleMode == ScaleMode.CROP) {
            float targetAspect = (float) targetWidth / targetHeight;
            if ((float) sourceWidth / sourceHeight > targetAspect) {
                int cropWidth = (int) (sourceHeight * targetAspect);
                int left = (sourceWidth - cropWidth) / 2;
                sourceRect = new Rect(left, 0, cropWidth + left, sourceHeight);
            } else {
                int cropHeight = (int) (sourceWidth / targetAspect);
                int top = (sourceHeight - cropHeight) / 2;
                sourceRect = new Rect(0, top, sourceWidth, cropHeight + top);
            }
        } else {
            sourceRect = new Rect(0, 0, sourceWidth, sourceHeight);
        }
        Rect targetRect = new Rect(0, 0, targetWidth, targetHeight);
        Bitmap scaled = Bitmap.createBitmap(targetRect.width(), targetRect.height(), Bitmap.Config.ARGB_8888);
        // The filter flag smooths the bitmap while it is resized.
        new Canvas(scaled).drawBitmap(bm, sourceRect, targetRect, new Paint(Paint.FILTER_BITMAP_FLAG));

        // Crop the center when taller or wider than needed
        if (scaled.getHeight() > finalHeight || scaled.getWidth() > finalWidth) {
            // The offsets center the crop window. In the example, the 1600 wide bitmap is cut to
            // 1440x1280, starting at x 80, y 0.
            scaled = Bitmap.createBitmap(scaled,
                    (scaled.getWidth() - finalWidth) / 2,
                    (scaled.getHeight() - finalHeight) / 2, finalWidth, finalHeight
            );
        }
        return scaled;
    }
}
