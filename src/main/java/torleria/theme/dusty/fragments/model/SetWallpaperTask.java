/*
 * Sets the bitmap stored on WallpaperAdapter as the device wallpaper, off the main thread.
 * onPreExecute shows an apply dialog whose Cancel button cancels this task. doInBackground calls
 * WallpaperManager.setBitmap, and onPostExecute dismisses the dialog and shows a Snackbar with
 * either the success text or the error string. The adapter's dialog field is shared with the
 * download step, which dismisses its own dialog before this task replaces it.
 */
package torleria.theme.dusty.fragments.model;

import android.app.WallpaperManager;
import android.content.Context;
import android.os.AsyncTask;
import android.support.design.widget.Snackbar;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.crashlytics.android.Crashlytics;

import torleria.theme.dusty.MainActivity;
import torleria.theme.dusty.R;
import torleria.theme.dusty.core.wallpaper.WallpaperData;

import java.io.IOException;

final class SetWallpaperTask extends AsyncTask<Void, Void, Void>
{

    Context context;
    WallpaperData item;
    View view;
    /**
     * Set on the worker thread only when setBitmap throws IOException, and read in onPostExecute
     * to choose the Snackbar text.
     */
    boolean failed;
    final WallpaperAdapter adapter;
    public SetWallpaperTask(WallpaperAdapter wallpaperAdapter, Context context, WallpaperData item, View view)
    {
        adapter = wallpaperAdapter;
        this.context = context;
        this.item = item;
        this.view = view;
    }

    @Override
    protected final void onPreExecute ()
    {
        //Show the apply dialog
        adapter.dialog = new MaterialDialog.Builder(adapter.context)
                .title(adapter.context.getString(R.string.wallpaper_dialog_apply))
                .negativeText(adapter.context.getString(R.string.cancel))
                .customView(R.layout.dialog_loading, false)
                .callback(new SetWallpaperDialogCallback(this))
                .theme(WallpaperAdapter.getDialogTheme(adapter))
                .build();

        // If the task is cancelled through this dialog's button, AsyncTask skips onPostExecute, so
        // the callback has to dismiss the dialog itself.
        adapter.dialog.show();

    }


    @Override
    protected final Void doInBackground (Void... params) {

        // Runs on a worker thread. The returned value is null, and failure is reported only
        // through the failed field.
        return setWallpaper();
    }

    // Call after background work has been done
    @Override
    protected final void onPostExecute (Void res)
    {

        //Dismiss loading dialog
        adapter.dialog.dismiss();

        //Show Snack Bar
        Snackbar.make(MainActivity.instance.getWindow().getDecorView().findViewById(android.R.id.content).findViewById(android.R.id.content), failed ? adapter.context.getString(R.string.wallpaper_error) : "Wallpaper " + item.name + " has been applied", Snackbar.LENGTH_LONG).show();

    }


    /**
     * Relies on MainActivity.instance being set. An IOException is logged and reported instead of
     * thrown; the task finishes normally and shows the error.
     */
    private Void setWallpaper() {
        try {

            WallpaperManager.getInstance(MainActivity.instance).setBitmap(adapter.bitmap);

        } catch (IOException e) {
            e.printStackTrace();
            // The exception is logged locally and to Crashlytics, then swallowed so onPostExecute
            // still runs and shows the error text.
            Crashlytics.getInstance().core.logException(e);
            failed = true;
        }
        return null;

    }
}
