package torleria.theme.dusty;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.time.Duration;

import torleria.theme.dusty.core.icon.IconLoader;
import torleria.theme.dusty.util.ThemeManager;

/**
 * The start, not a test (kept out of the test run): Robolectric is the app's host, so this does
 * the host's part. It launches LicenseActivity, the launcher activity (the licence check is
 * refused), then MainActivity behind the gate, opens each drawer section in turn, in the light and
 * the dark theme, and writes a picture of each screen into target/start-*.png. Start the stand-in
 * wallpaper server first to see the wallpapers (README).
 */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends AppTest {

    @Test
    public void start() throws Exception {
        Activity gate = Robolectric.buildActivity(LicenseActivity.class).setup().get();
        idle();
        picture(gate, "licence");
        // Waits once for the icons so the icon screens are drawn filled.
        waitFor(() -> IconLoader.loadTask.getStatus() == AsyncTask.Status.FINISHED);
        int[] sections = {R.id.navigation_home, R.id.navigation_apply, R.id.navigation_wallpaper,
                R.id.navigation_icons, R.id.navigation_request, R.id.navigation_sub_contact,
                R.id.navigation_sub_changelog};
        // Theme 0 is light and 1 is dark. It is saved before MainActivity is built so the activity
        // starts in it.
        for (int theme = 0; theme < 2; theme++) {
            ThemeManager.saveTheme(gate, theme);
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            for (int section : sections) {
                main.navigationView.getMenu().performIdentifierAction(section, 0);
                // Wall-clock wait so background loads such as images can progress. The looper is
                // idled in picture().
                Thread.sleep(1000);
                // The file name is the theme and the item's entry name, such as
                // "0-navigation_home".
                picture(main, theme + "-" + main.getResources().getResourceEntryName(section));
            }
        }
    }

    /**
     * Ends the fade-outs of removed screens: the host draws no frames, so they would stay on.
     */
    static void settle(View view) {
        if (view instanceof ViewGroup) {
            ((ViewGroup) view).clearDisappearingChildren();
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                settle(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** Draws the activity's window and the dialog over it, if one shows, into a PNG. */
    static void picture(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's size. A zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Runs 3 s of main-looper time so posted work and animations end before drawing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        settle(root);
        root.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View window = dialog.getWindow().getDecorView();
            // Centres the dialog with integer halves: a 720-wide root and a 600-wide dialog give
            // an offset of 60.
            canvas.translate((root.getWidth() - window.getWidth()) / 2, (root.getHeight() - window.getHeight()) / 2);
            window.draw(canvas);
            // Dismissed so the next picture does not draw it again.
            dialog.dismiss();
        }
        try (FileOutputStream out = new FileOutputStream("target/start-" + name + ".png")) {
            // PNG is lossless, so the quality value has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
