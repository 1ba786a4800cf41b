/*
 * Loads the appfilter, the app list and the six icon sections on a background thread, then
 * notifies MainActivity on the main thread. context must be set before execute, as doInBackground
 * and loadSection read it. Each section is read from IconDatabase by number, and its names are
 * resolved to drawable ids in a new list stored in IconSections. onPostExecute then calls
 * MainActivity.iconsLoaded, which rebuilds the icons screen only while that screen is showing.
 */
package torleria.theme.dusty.core.icon;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import torleria.theme.dusty.MainActivity;
import torleria.theme.dusty.fragments.model.IconItem;
import torleria.theme.dusty.util.AppFilter;
import torleria.theme.dusty.util.AppList;

import java.util.ArrayList;

/**
 * Loads the appfilter, the app list for icon requests and the six icon sections off the main
 * thread, then tells MainActivity.
 */
public final class IconLoadTask extends AsyncTask<Void, Void, Void> {

    /**
     * Set by the caller before execute; left null, doInBackground throws on its first use.
     */
    public Context context;

    @Override
    protected final Void doInBackground(Void... params) {
        AppFilter.loadAppFilter(context);
        AppList.loadAppList(context);
        SQLiteDatabase db = IconDatabase.getInstance(context).getReadableDatabase();
        // Each assignment replaces the list rather than filling the old one, so a holder of the
        // previous list keeps it unchanged.
        IconSections.section1Icons = loadSection(db, 1);
        IconSections.section2Icons = loadSection(db, 2);
        IconSections.section3Icons = loadSection(db, 3);
        IconSections.section4Icons = loadSection(db, 4);
        IconSections.section5Icons = loadSection(db, 5);
        IconSections.section6Icons = loadSection(db, 6);
        return null;
    }

    @Override
    protected final void onPostExecute(Void result) {
        MainActivity.iconsLoaded();
    }

    /**
     * Reads one section's drawable names, in insertion order, and resolves them to IconItems.
     */
    private ArrayList loadSection(SQLiteDatabase db, int section) {
        ArrayList icons = new ArrayList();
        Cursor cursor = db.rawQuery("SELECT name FROM " + IconDatabase.TABLE + " WHERE section = ? ORDER BY _id",
                new String[]{String.valueOf(section)});
        while (cursor.moveToNext()) {
            // getIdentifier gives 0 when no drawable has that name; the item is still added with
            // id 0.
            int id = context.getResources().getIdentifier(cursor.getString(0), "drawable", context.getPackageName());
            icons.add(new IconItem(id));
        }
        cursor.close();
        return icons;
    }
}
