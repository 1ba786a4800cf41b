/*
 * Tests the wallpaper screens of the theme app against a local HTTP server on port 8642, which
 * each networked test starts with serveWallpapers and stops in a finally block. The helpers drive
 * the app as a user would: fetch fills the static WallpaperCache, openList opens the wallpaper
 * fragment in MainActivity, openFull starts WallpaperFullActivity with one WallpaperData, and
 * systemWallpaper and snackbar read back what happened. Tests share static state (WallpaperCache,
 * MainActivity.currentGroup, WallpaperFlags.loaded), so a test that reads it sets it up first,
 * through fetch or by assigning it directly.
 */
package torleria.theme.dusty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import torleria.theme.dusty.core.wallpaper.WallpaperCache;
import torleria.theme.dusty.core.wallpaper.WallpaperData;
import torleria.theme.dusty.core.wallpaper.WallpaperFlags;
import torleria.theme.dusty.core.wallpaper.WallpaperGroup;
import torleria.theme.dusty.core.wallpaper.crop.CropImageActivity;

/**
 * The wallpaper jobs against the stand-in server on loopback: the manifest, the list and its
 * columns, the full view (load, save, apply through the crop screen), quick apply, no connection,
 * retry; and scaleAndCrop's sizes.
 */
public class WallpaperTest extends AppTest {

    /**
     * The Robolectric application context, used for intents, string resources and system services.
     */
    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Starts the manifest fetch and polls until WallpaperCache.wallpapers is non-null, so callers
     * may read the cache as soon as this returns.
     */
    static void fetch() throws Exception {
        ThemeApp.fetchWallpaperManifest();
        waitFor(() -> WallpaperCache.wallpapers != null);
    }

    /**
     * setup() runs create, start and resume; the drawer's wallpaper item then swaps in the
     * fragment, and idle() lets that transaction run so list() can find the "wallpaper" tag.
     */
    static MainActivity openList() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.navigationView.getMenu().performIdentifierAction(R.id.navigation_wallpaper, 0);
        idle();
        return main;
    }

    /**
     * The wallpaper travels as the "wallpaper_activity_data" extra; because setup() resumes the
     * activity, its loading has already begun when this returns.
     */
    static WallpaperFullActivity openFull(WallpaperData wallpaper) {
        return Robolectric.buildActivity(WallpaperFullActivity.class, new Intent(app(), WallpaperFullActivity.class)
                .putExtra("wallpaper_activity_data", wallpaper)).setup().get();
    }

    /**
     * A missing "wallpaper" fragment makes f null and throws NullPointerException, which fails the
     * calling test.
     */
    static RecyclerView list(MainActivity main) {
        Fragment f = main.getSupportFragmentManager().findFragmentByTag("wallpaper");
        return (RecyclerView) f.getView().findViewById(R.id.recycler_view);
    }

    /** 1 for a plain list, else the grid's span count. */
    static int columns(MainActivity main) {
        // GridLayoutManager is a LinearLayoutManager, so it is tested first; the exact-class check
        // then gives 1 only for a plain list and -1 for any other manager.
        RecyclerView.LayoutManager lm = list(main).getLayoutManager();
        return lm instanceof GridLayoutManager ? ((GridLayoutManager) lm).getSpanCount()
                : lm.getClass() == LinearLayoutManager.class ? 1 : -1;
    }

    /**
     * Reads, through Robolectric's shadow, the bitmap last set for FLAG_SYSTEM; it is null until
     * the app sets one.
     */
    static Bitmap systemWallpaper() {
        return shadowOf(WallpaperManager.getInstance(app())).getBitmap(WallpaperManager.FLAG_SYSTEM);
    }

    @Test
    public void fetchParsesManifestOverHttp() throws Exception {
        // Assertions run after the server stops, so they check only what fetch left in
        // WallpaperCache.
        HttpServer server = serveWallpapers();
        try {
            fetch();
        } finally {
            server.stop(0);
        }
        // Two groups; the first, "Warm", holds three items, and each item carries both a full-size
        // and a thumbnail address.
        assertEquals(2, WallpaperCache.wallpapers.size());
        WallpaperGroup warm = (WallpaperGroup) WallpaperCache.wallpapers.get(0);
        assertEquals("Warm", warm.name);
        assertEquals(3, warm.items.size());
        WallpaperData ember = (WallpaperData) warm.items.get(0);
        assertEquals("Ember", ember.name);
        assertEquals("http://localhost:8642/ember.png", ember.url);
        assertEquals("http://localhost:8642/ember_thumb.png", ember.thumbUrl);
        assertEquals("Cool", ((WallpaperGroup) WallpaperCache.wallpapers.get(1)).name);
        // pairs has one entry per group, and its "second" field is read by reflection; the second
        // entry holds the first "Cool" thumbnail address.
        assertEquals(2, WallpaperCache.pairs.size());
        assertEquals("http://localhost:8642/ocean_thumb.png",
                ReflectionHelpers.getField(WallpaperCache.pairs.get(1), "second"));
    }

    @Test
    public void listShowsFirstGroupInChosenColumns() throws Exception {
        HttpServer server = serveWallpapers();
        try {
            fetch();
            MainActivity main = openList();
            // The list shows the first group's three items in two columns by default.
            assertEquals(3, list(main).getAdapter().getItemCount());
            assertEquals(2, columns(main));
            // Waits until the adapter has bound the first row, so its title reads "Ember" before
            // the column dialog changes the layout.
            waitFor(() -> list(main).getChildCount() > 0 && "Ember".equals(
                    ((TextView) list(main).getChildAt(0).findViewById(R.id.wall_title)).getText().toString()));
            // Each pair is {dialog row, expected columns}: row 0 gives 1 (plain list), row 2 gives
            // 3, and row 1 returns to the default 2.
            int[][] choices = {{0, 1}, {2, 3}, {1, 2}};
            for (int[] choice : choices) {
                Toolbar toolbar = (Toolbar) main.findViewById(R.id.toolbar);
                assertTrue(toolbar.getMenu().performIdentifierAction(R.id.menu_item_columns, 0));
                MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
                ListView items = dialog.getListView();
                // The adapter builds the row view so performItemClick has a view to pass; the
                // choice takes effect only on the positive button, and idle() lets the new layout
                // manager apply.
                View row = items.getAdapter().getView(choice[0], null, items);
                items.performItemClick(row, choice[0], choice[0]);
                dialog.getActionButton(DialogAction.POSITIVE).performClick();
                idle();
                assertEquals(choice[1], columns(main));
            }
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void fullViewLoadsSavesAndAppliesThroughCrop() throws Exception {
        HttpServer server = serveWallpapers();
        try {
            WallpaperData ember = new WallpaperData();
            ember.name = "Ember";
            ember.url = "http://localhost:8642/ember.png";
            WallpaperFullActivity full = openFull(ember);
            // Kept before the load completes so the test can check afterwards that this dialog was
            // shown and dismissed.
            MaterialDialog loading = full.loadingDialog;
            // the loading dialog shows, the progress listener fills it, the load dismisses it
            waitFor(() -> full.scaledBitmap != null);
            assertTrue(ShadowDialog.getShownDialogs().contains(loading));
            assertFalse(loading.isShowing());
            // The dialog's total is the file size divided by 1000 with integer division, e.g.
            // 123456 bytes shows "123 KB"; progress must end at 100.
            long size = new File("stubs/wallpapers/ember.png").length();
            assertEquals(size / 1000 + " KB", ((TextView) loading.getCustomView().findViewById(R.id.total)).getText().toString());
            assertEquals(100, ((ProgressBar) loading.getCustomView().findViewById(R.id.progressHorizontal)).getProgress());
            // the default screen (normal, mdpi) takes the small size
            assertEquals(960, full.scaledBitmap.getWidth());
            assertEquals(800, full.scaledBitmap.getHeight());

            // After the load, this save completes once the file on external storage reaches the
            // full source size.
            full.findViewById(R.id.fab_save).performClick();
            File dir = new File(Environment.getExternalStorageDirectory(), "Torleria/Dusty/Wallpapers");
            File saved = new File(dir, "Ember.png");
            waitFor(() -> saved.length() == size);
            // not in the disk cache: the tap returns at once and the download runs behind it
            saved.delete();
            ImageLoader.getInstance().clearDiskCache();
            // hold is replaced with an unreleased latch before the tap and released only after
            // assertFalse, so the absence check cannot race the write that follows.
            hold = new CountDownLatch(1);
            full.findViewById(R.id.fab_save).performClick();
            assertFalse(saved.exists());
            hold.countDown();
            waitFor(() -> saved.length() == size);

            // a file that can't be written leaves the full view open
            saved.delete();
            // Creating a child directory turns the path Ember.png into a directory, so writing the
            // image there fails.
            new File(saved, "taken").mkdirs();
            full.findViewById(R.id.fab_apply).performClick();
            Dialog applying = ShadowDialog.getLatestDialog();
            // The apply dialog closes on failure, yet the full view must not finish.
            waitFor(() -> !applying.isShowing());
            assertFalse(full.isFinishing());
            new File(saved, "taken").delete();

            // With the file writable again, apply starts the crop screen for a result and finishes
            // the full view.
            full.findViewById(R.id.fab_apply).performClick();
            waitFor(() -> full.isFinishing());
            Intent crop = shadowOf(full).getNextStartedActivityForResult().intent;
            assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());
            // The crop screen reads the saved file and writes to Ember_crop.png in the same
            // folder.
            assertEquals(Uri.fromFile(saved), crop.getData());
            File output = new File(dir, "Ember_crop.png");
            assertEquals(Uri.fromFile(output), crop.getParcelableExtra("output"));
            // the crop screen: wait for its crop box, then Done
            CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
            // The newest dialog is the crop screen's wait dialog; Done is pressed only after it
            // closes.
            Dialog wait = ShadowDialog.getLatestDialog();
            waitFor(() -> !wait.isShowing());
            cropper.findViewById(R.id.btn_done).performClick();
            waitFor(() -> cropper.isFinishing());
            // The system wallpaper must match the cropped file's size, and its width below 960
            // shows that the crop box cut the 960-wide image.
            Bitmap wallpaper = systemWallpaper();
            Bitmap cropped = BitmapFactory.decodeFile(output.getPath());
            assertEquals(cropped.getWidth(), wallpaper.getWidth());
            assertEquals(cropped.getHeight(), wallpaper.getHeight());
            assertTrue(wallpaper.getWidth() < 960);

            // cancelling the crop screen leaves the wallpaper alone
            CropImageActivity cancelled = Robolectric.buildActivity(CropImageActivity.class, crop).setup().get();
            cancelled.findViewById(R.id.btn_cancel).performClick();
            assertTrue(cancelled.isFinishing());
            // assertSame requires the very same Bitmap object, so a cancelled crop set nothing
            // new.
            assertSame(wallpaper, systemWallpaper());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void quickApplyFromListSetsWallpaper() throws Exception {
        HttpServer server = serveWallpapers();
        try {
            fetch();
            MainActivity main = openList();
            waitFor(() -> list(main).getChildCount() > 0);
            list(main).getChildAt(0).findViewById(R.id.apply).performClick();
            waitFor(() -> systemWallpaper() != null);
            Bitmap wallpaper = systemWallpaper();
            // Quick apply from the list sets a 1080 by 1920 bitmap, not the 960 by 800 one the
            // full view scales to.
            assertEquals(1080, wallpaper.getWidth());
            assertEquals(1920, wallpaper.getHeight());
            waitFor(() -> snackbar(main) != null);
            // The snackbar names the applied wallpaper.
            assertEquals("Wallpaper Ember has been applied", snackbar(main));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void missingImageClosesTheDialogAndShowsAnError() throws Exception {
        HttpServer server = serveWallpapers();
        try {
            fetch();
            MainActivity main = openList();
            waitFor(() -> list(main).getChildCount() > 0);
            // Edits the item shared through MainActivity.currentGroup, so both the list tap and
            // the later full view use missing.png.
            WallpaperData ember = (WallpaperData) MainActivity.currentGroup.items.get(0);
            ember.url = "http://localhost:8642/missing.png";
            list(main).getChildAt(0).findViewById(R.id.apply).performClick();
            Dialog downloading = ShadowDialog.getLatestDialog();
            // The download dialog must close and the error snackbar appear.
            waitFor(() -> !downloading.isShowing() && snackbar(main) != null);
            assertEquals(app().getString(R.string.wallpaper_error), snackbar(main));
            // Runs main-looper tasks due within the next 3 seconds before the full view is opened.
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);

            // The same edited item in the full view leads to the retry message.
            WallpaperFullActivity full = openFull(ember);
            waitFor(() -> !full.loadingDialog.isShowing() && snackbar(full) != null);
            assertEquals(app().getString(R.string.retry_message), snackbar(full));
        } finally {
            server.stop(0);
        }
    }

    /**
     * Returns null when the activity shows no snackbar; the id comes from the design support
     * library.
     */
    static String snackbar(Activity a) {
        TextView text = (TextView) a.findViewById(android.support.design.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    @Test
    public void offlineFullViewShowsDialogThatEndsIt() throws Exception {
        // A null active network means no connection; this test starts no server.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        WallpaperData ember = new WallpaperData();
        ember.url = "http://localhost:8642/ember.png";
        WallpaperFullActivity full = openFull(ember);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app().getString(R.string.noconnection_msg), dialog.getContentView().getText().toString());
        // No loading dialog is created when offline.
        assertNull(full.loadingDialog);
        // The positive button both dismisses the dialog and finishes the full view.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(full.isFinishing());
    }

    @Test
    public void retryLoadsListOnceServerAnswers() throws Exception {
        // With loaded false and no server running yet, opening the wallpaper item shows the
        // "retry" fragment instead of the list.
        WallpaperFlags.loaded = false;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.navigationView.getMenu().performIdentifierAction(R.id.navigation_wallpaper, 0);
        idle();
        Fragment retry = main.getSupportFragmentManager().findFragmentByTag("retry");
        assertNotNull(retry);
        // The server starts only after the retry fragment is visible, so the retry button is what
        // loads the list.
        HttpServer server = serveWallpapers();
        try {
            retry.getView().findViewById(R.id.retry_button).performClick();
            // The progress view appears at once on tap.
            assertEquals(View.VISIBLE, main.progressView.getVisibility());
            waitFor(() -> WallpaperCache.wallpapers != null);
            // After 1999 ms the list is still absent and 1 ms more brings it, so the swap happens
            // exactly 2000 ms after the fetch.
            ShadowLooper.idleMainLooper(1999, TimeUnit.MILLISECONDS);
            assertNull(main.getSupportFragmentManager().findFragmentByTag("wallpaper"));
            ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
            assertEquals(3, list(main).getAdapter().getItemCount());
            assertTrue(WallpaperFlags.loaded);
            assertTrue(main.navigationView.getMenu().findItem(R.id.navigation_wallpaper).isChecked());
            // Success sets loaded, checks the drawer item and hides the progress view.
            assertEquals(View.GONE, main.progressView.getVisibility());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void scaleAndCropGivesRequestedSize() {
        // wider than the target: 320x240 scales to 1706.67 x 1279.9999 in float
        Bitmap wide = WallpaperFullActivity.scaleAndCrop(Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888), 1440, 1280);
        // The height must come out as exactly 1280 even though the float result is 1279.9999; an
        // answer of 1279 fails here.
        assertEquals(1440, wide.getWidth());
        assertEquals(1280, wide.getHeight());
        // Covering 960 by 800 from 1080 by 1920 needs the factor 960/1080 ≈ 0.889, giving about
        // 960 by 1707, of which 800 rows are kept.
        Bitmap tall = WallpaperFullActivity.scaleAndCrop(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888), 960, 800);
        assertEquals(960, tall.getWidth());
        assertEquals(800, tall.getHeight());
    }
}
