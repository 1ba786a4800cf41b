/*
 * Icon request screen that lists apps from AppList in a grid, lets the user swipe entries away,
 * and starts a send task from the activity's request button. The fragment is retained across
 * configuration changes, so its requests list outlives the view. Static helpers build the external
 * storage paths for request files and provide recursive delete and folder-to-zip routines.
 */
package torleria.theme.dusty.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.analytics.HitBuilders;

import torleria.theme.dusty.AnalyticsManager;
import torleria.theme.dusty.ApplyTarget;
import torleria.theme.dusty.R;
import torleria.theme.dusty.ThemeApp;
import torleria.theme.dusty.fragments.model.AppInfo;
import torleria.theme.dusty.fragments.model.IconRequestAdapter;
import torleria.theme.dusty.util.AppList;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipOutputStream;

public final class IconRequestFragment extends Fragment {

    private static final String storagePath = Environment.getExternalStorageDirectory().getAbsolutePath();
    /**
     * Built once at class load from app resources, so ThemeApp.getAppContext() must already return
     * a context when this class is first used; the value is external storage root, main folder,
     * theme folder, icon request folder, then files.
     */
    static final String requestFilesPath = storagePath + "/" + ThemeApp.getAppContext().getResources().getString(R.string.main_external_storage_folder)
            + "/" + ThemeApp.getAppContext().getResources().getString(R.string.theme_external_storage_folder) + "/" + ThemeApp.getAppContext().getResources().getString(R.string.iconrequest_external_storage_folder) + "/files";
    /**
     * Same folder as requestFilesPath, without the trailing files segment.
     */
    public static final String requestsPath = storagePath + "/" + ThemeApp.getAppContext().getResources().getString(R.string.main_external_storage_folder)
            + "/" + ThemeApp.getAppContext().getResources().getString(R.string.theme_external_storage_folder)+ "/" + ThemeApp.getAppContext().getResources().getString(R.string.iconrequest_external_storage_folder);
    RecyclerView recyclerView;
    IconRequestAdapter adapter;
    FloatingActionButton fab;
    public ProgressBar progressBar;
    public ActionMode actionMode;
    /**
     * Source data for the list; SwipeToDeleteCallback removes entries from it by adapter position,
     * together with the adapter's items.
     */
    ArrayList requests = new ArrayList();
    Describable listener;

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement Describable; any other activity makes this cast throw
        // ClassCastException.
        listener = (Describable) activity;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With setRetainInstance(true), onCreate runs once per retained instance, so the app list
        // is loaded once and reused when the view is rebuilt after rotation.
        requests = AppList.getAppList();
        setRetainInstance(true);
        setHasOptionsMenu(true);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_icon_request_list, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        fab = (FloatingActionButton) getActivity().findViewById(R.id.fab_request);
        // The send button lives in the activity layout and is bound to this fragment again each
        // time the view is created.
        fab.setOnClickListener(new SendRequestClickListener(this));
        progressBar = (ProgressBar) getActivity().findViewById(R.id.base_progressSpinner);
        progressBar.setVisibility(View.VISIBLE);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), getResources().getInteger(R.integer.column_count_card_request)));
        adapter = new IconRequestAdapter(getActivity());
        adapter.items.clear();
        adapter.items.addAll(requests);
        adapter.notifyDataSetChanged();
        SwipeToDeleteCallback swipeToDeleteCallback = new SwipeToDeleteCallback(this);
        // Swipe handling is attached to the recycler so that swiped entries are removed from both
        // lists.
        new ItemTouchHelper(swipeToDeleteCallback).attachToRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);
        progressBar.setVisibility(View.GONE);
        Snackbar snackbar = Snackbar.make(recyclerView, getString(R.string.icon_request_message), Snackbar.LENGTH_LONG);
        snackbar.setActionTextColor(getResources().getColor(R.color.primary));
        snackbar.show();
    }

    @Override
    public final void onResume() {
        super.onResume();
        AnalyticsManager.getInstance().getTracker(ApplyTarget.APP).send(new HitBuilders.EventBuilder("UI", "Open").setLabel("icon_request").build());
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        if (actionMode != null) {
            // Any open action mode is closed so it does not stay on screen after the fragment
            // leaves the activity.
            actionMode.finish();
        }
        listener = null;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Marks every request entry as checked on destroy, so each AppInfo is left with checked
        // set to true.
        for (int i = 0; i < requests.size(); i++) {
            if (!((AppInfo) requests.get(i)).checked) {
                ((AppInfo) requests.get(i)).checked = true;
            }
        }
    }

    /**
     * Deletes depth-first: files are removed and subfolders recursed before the folder itself is
     * deleted. The return value reflects only the final delete of dir, so failures on children are
     * ignored and a missing dir yields false.
     */
    public static boolean deleteRecursively(File dir) {
        if (dir.exists()) {
            File[] children = dir.listFiles();
            // listFiles returns null for a plain file or an I/O error; the null test treats that
            // as no children, so a plain file is simply deleted at the end.
            for (int i = 0; children != null && i < children.length; i++) {
                if (children[i].isDirectory()) {
                    deleteRecursively(children[i]);
                } else {
                    children[i].delete();
                }
            }
        }
        return dir.delete();
    }

    /**
     * Zips the folder only when it is both readable and writable; returns true only when writing
     * and closing finish without an IOException reaching this method, and logs any such exception
     * to Crashlytics.
     */
    public static boolean zipFolder(String srcFolder, String destZipFile) {
        boolean zipped = false;
        File folder = new File(srcFolder);
        if (folder.canRead() && folder.canWrite()) {
            try {
                ZipOutputStream zip = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(destZipFile), 2048));
                try {
                    // Starting with an empty prefix makes the source folder's own name the
                    // top-level directory in the archive.
                    addFolderToZip(srcFolder, zip, "");
                } finally {
                    // Closing in finally also finishes the archive; an exception thrown by close
                    // likewise leaves zipped false.
                    zip.close();
                }
                zipped = true;
            } catch (FileNotFoundException e) {
                Crashlytics.getInstance().core.logException(e);
            } catch (IOException e) {
                Crashlytics.getInstance().core.logException(e);
            }
        }
        return zipped;
    }

    /**
     * A file becomes one entry named prefix plus its name, and a folder recurses into each child
     * with its own name and a slash added to the prefix. Example: zipping /x/files holding a.png
     * and sub/b.png gives the entries files/a.png and files/sub/b.png. Empty folders add no entry.
     */
    private static void addFolderToZip(String path, ZipOutputStream zip, String entryPrefix) throws IOException {
        int BUFFER_SIZE = 1024;
        File source = new File(path);
        if (source.exists()) {
            byte[] data = new byte[BUFFER_SIZE];
            String[] files = source.list();
            if (source.isFile()) {
                FileInputStream input = new FileInputStream(source.getAbsolutePath());
                try {
                    ZipEntry entry = new ZipEntry(entryPrefix + source.getName());
                    zip.putNextEntry(entry);
                    int count;
                    // Copies the file in 1024-byte chunks until read reports no more bytes.
                    while ((count = input.read(data)) > 0) {
                        zip.write(data, 0, count);
                    }
                } catch (ZipException e) {
                    // A ZipException for one entry, such as a duplicate name, is logged, and the
                    // walk continues with the remaining files.
                    Crashlytics.getInstance().core.logException(e);
                } finally {
                    if (zip != null) {
                        // closeEntry in finally ends the current entry before the next one starts,
                        // even after a ZipException.
                        zip.closeEntry();
                    }
                    input.close();
                }
            } else if (files.length > 0) {
                for (String file : files) {
                    addFolderToZip(path + "/" + file, zip, entryPrefix + source.getName() + "/");
                }
            }
        }
    }
}
