/*
 * Checks icon loading and the icon request flow against Robolectric's package manager.
 * installAndLoad installs launcher activities with icons and reruns IconLoadTask; afterwards the
 * six sections hold the bundled icons in pairs, and AppList holds only the apps that appfilter
 * does not list. Other tests load appfilter directly, swipe an app off the request list and mail
 * the rest as a zip, and zip and delete a folder tree. Native graphics mode lets written PNGs
 * decode to their real size.
 */
package torleria.theme.dusty;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import torleria.theme.dusty.core.icon.IconLoadTask;
import torleria.theme.dusty.core.icon.IconLoader;
import torleria.theme.dusty.core.icon.IconSections;
import torleria.theme.dusty.fragments.IconRequestFragment;
import torleria.theme.dusty.fragments.model.AppInfo;
import torleria.theme.dusty.fragments.model.IconRequestAdapter;
import torleria.theme.dusty.util.AppFilter;
import torleria.theme.dusty.util.AppList;

/** Icon loading, the appfilter, the icon request screen and its zip helpers. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IconRequestTest extends AppTest {

    /**
     * Taken from ThemeApp, which Robolectric creates afresh for each test.
     */
    final Context context = ThemeApp.getAppContext();

    /**
     * Installs launcher apps labelled with their class names, then loads the icons again (the
     * host gives no app an icon, a device gives each one).
     */
    void installAndLoad(String... components) throws Exception {
        // Lets the load that IconLoader started finish first, so it cannot add to the lists after
        // they are cleared below.
        waitFor(() -> IconLoader.loadTask.getStatus() == AsyncTask.Status.FINISHED);
        ShadowPackageManager pm = shadowOf(context.getPackageManager());
        // This app gets an icon too, as every package would on a device.
        pm.setApplicationIcon(context.getPackageName(), context.getDrawable(R.drawable.settings));
        for (String c : components) {
            ComponentName name = ComponentName.unflattenFromString(c);
            PackageInfo p = new PackageInfo();
            p.packageName = name.getPackageName();
            p.applicationInfo = new ApplicationInfo();
            p.applicationInfo.packageName = p.packageName;
            // The class name without its leading dot, e.g. ".Notes" becomes "Notes", which
            // titles() later looks for.
            p.applicationInfo.nonLocalizedLabel = name.getShortClassName().substring(1);
            pm.installPackage(p);
            pm.setApplicationIcon(p.packageName, context.getDrawable(R.drawable.calculator));
            pm.addActivityIfNotPresent(name);
            // A MAIN/LAUNCHER filter makes the activity appear in launcher queries.
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            pm.addIntentFilterForActivity(name, filter);
        }
        // Emptied so nothing from the first load stays in them.
        AppFilter.components.clear();
        AppList.getAppList().clear();
        IconLoadTask task = new IconLoadTask();
        // The task's context is set by hand before execute.
        task.context = context;
        task.execute();
        waitFor(() -> task.getStatus() == AsyncTask.Status.FINISHED);
    }

    static ArrayList titles() {
        ArrayList titles = new ArrayList();
        for (Object app : AppList.getAppList()) {
            titles.add(((AppInfo) app).title);
        }
        return titles;
    }

    @Test
    public void loadFillsSectionsAndRequestList() throws Exception {
        // Calculator is in appfilter and Notes is not, so only Notes should reach the request
        // list.
        installAndLoad("com.android.calculator2/.Calculator", "org.notes/.Notes");
        String[] names = {"calculator", "calendar", "camera", "clock", "contacts", "email", "gallery",
                "maps", "messages", "music", "phone", "settings"};
        // Twelve names in six sections of two: name i sits in sections[i / 2] at position i % 2,
        // e.g. "maps" (i = 7) is the second icon of section4Icons.
        ArrayList[] sections = {IconSections.section1Icons, IconSections.section2Icons,
                IconSections.section3Icons, IconSections.section4Icons, IconSections.section5Icons,
                IconSections.section6Icons};
        for (int i = 0; i < names.length; i++) {
            assertEquals(2, sections[i / 2].size());
            // Each icon's iconResource must equal the drawable id its name resolves to.
            assertEquals(context.getResources().getIdentifier(names[i], "drawable", context.getPackageName()),
                    (int) ReflectionHelpers.getField(sections[i / 2].get(i % 2), "iconResource"));
        }
        assertTrue(titles().contains("Notes"));
        assertFalse(titles().contains("Calculator"));
    }

    @Test
    public void appFilterSkipsMalformedEntry() throws Exception {
        // Lets the app's own load finish so it cannot add entries during the direct load below.
        waitFor(() -> IconLoader.loadTask.getStatus() == AsyncTask.Status.FINISHED);
        AppFilter.components.clear();
        AppFilter.loadAppFilter(context);
        // Twelve entries survive, kept in file order: calculator first, calendar second, settings
        // last.
        assertEquals(12, AppFilter.components.size());
        assertEquals("com.android.calculator2/com.android.calculator2.Calculator", AppFilter.components.get(0));
        assertEquals("com.android.calendar/com.android.calendar.AllInOneActivity", AppFilter.components.get(1));
        assertEquals("com.android.settings/com.android.settings.Settings", AppFilter.components.get(11));
    }

    @Test
    public void sendZipsCheckedAppsAndMailsIt() throws Exception {
        installAndLoad("org.notes/.Notes", "org.tasks/.Tasks");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Opens the request screen from the navigation menu; idle runs the fragment transaction.
        main.navigationView.getMenu().performIdentifierAction(R.id.navigation_request, 0);
        idle();
        RecyclerView list = (RecyclerView) main.getSupportFragmentManager().findFragmentByTag("icon_request")
                .getView().findViewById(R.id.recycler_view);
        // Measuring and laying out the list creates its view holders, so the holder for Tasks can
        // be found.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        // A swipe, as the list's ItemTouchHelper reports it
        ItemTouchHelper swipe = (ItemTouchHelper) ((List) ReflectionHelpers.getField(list, "mItemDecorations")).get(0);
        ((ItemTouchHelper.Callback) ReflectionHelpers.getField(swipe, "mCallback")).onSwiped(
                list.findViewHolderForAdapterPosition(titles().indexOf("Tasks")), ItemTouchHelper.LEFT);
        // The swipe removes Tasks from AppList itself, and the adapter's items match that list.
        assertFalse(titles().contains("Tasks"));
        assertEquals(AppList.getAppList(), ((IconRequestAdapter) list.getAdapter()).items);

        main.findViewById(R.id.fab_request).performClick();
        // The zip is built and sent asynchronously, so this polls until an activity is started;
        // the send intent comes wrapped in EXTRA_INTENT.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent send = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[]{main.getString(R.string.app_email)}, send.getStringArrayExtra(Intent.EXTRA_EMAIL));
        File zip = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        // The zip lies directly in requestsPath, and the "files" folder it was built from is gone.
        assertEquals(new File(IconRequestFragment.requestsPath), zip.getParentFile());
        assertFalse(new File(IconRequestFragment.requestsPath, "files").exists());
        Map entries = entries(zip);
        // One PNG for each remaining app plus appfilter.xml, so the entry count is the number of
        // titles plus one.
        assertEquals(titles().size() + 1, entries.size());
        byte[] png = (byte[]) entries.get("files/notes.png");
        // Icons are written 192 pixels wide.
        assertEquals(192, BitmapFactory.decodeByteArray(png, 0, png.length).getWidth());
        // The drawable name matches the PNG name "notes" inside the zip.
        assertTrue(new String((byte[]) entries.get("files/appfilter.xml")).contains(
                "<item component=\"ComponentInfo{org.notes/org.notes.Notes}\" drawable=\"notes\" />"));
        // The swiped app gets no icon in the zip.
        assertFalse(entries.containsKey("files/tasks.png"));
    }

    /** Each entry's name and bytes. */
    static Map entries(File file) throws Exception {
        // Each entry is read fully into memory, keyed by its name inside the zip.
        Map entries = new HashMap();
        try (ZipFile zip = new ZipFile(file)) {
            for (ZipEntry e : Collections.list(zip.entries())) {
                entries.put(e.getName(), zip.getInputStream(e).readAllBytes());
            }
        }
        return entries;
    }

    @Test
    public void zipFolderAndDeleteRecursively() throws Exception {
        File dir = new File(context.getCacheDir(), "req");
        // Also an empty subfolder, which adds no entry: the zip holds exactly the two files.
        new File(dir, "sub/empty").mkdirs();
        try (FileWriter a = new FileWriter(new File(dir, "a.txt")); FileWriter b = new FileWriter(new File(dir, "sub/b.txt"))) {
            a.write("A");
            b.write("B");
        }
        File zip = new File(context.getCacheDir(), "req.zip");
        assertTrue(IconRequestFragment.zipFolder(dir.getPath(), zip.getPath()));
        Map entries = entries(zip);
        // Entry names begin with the folder's own name, e.g. "req/sub/b.txt".
        assertEquals(2, entries.size());
        assertEquals("A", new String((byte[]) entries.get("req/a.txt")));
        assertEquals("B", new String((byte[]) entries.get("req/sub/b.txt")));
        // A folder that can't be read (missing), and a zip that can't be written
        assertFalse(IconRequestFragment.zipFolder(new File(dir, "none").getPath(), zip.getPath()));
        // zipFolder returns false instead of throwing when the target's parent folder does not
        // exist.
        assertFalse(IconRequestFragment.zipFolder(dir.getPath(), new File(dir, "none/r.zip").getPath()));
        // Removes the files, the empty subfolder and the folder itself, then returns true.
        assertTrue(IconRequestFragment.deleteRecursively(dir));
        assertFalse(dir.exists());
    }
}
