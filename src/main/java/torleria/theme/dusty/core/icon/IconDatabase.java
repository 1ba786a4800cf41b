/*
 * Builds and opens the SQLite file of icon names that IconLoadTask reads. getInstance hands out
 * one shared helper built on the application context. The framework calls onCreate the first time
 * the database is opened, creating the table and inserting every name of the six arrays tagged
 * with its section number. onUpgrade rebuilds the table from scratch when the version passed to
 * the constructor rises.
 */
package torleria.theme.dusty.core.icon;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import torleria.theme.dusty.R;

/**
 * Icon database: one table of (section, drawable name), filled on creation from the string-arrays
 * section1_icons to section6_icons.
 */
public final class IconDatabase extends SQLiteOpenHelper {

    public static final String NAME = "icons.db";
    static final String TABLE = "icons";
    private static final int[] SECTIONS = {R.array.section1_icons, R.array.section2_icons, R.array.section3_icons,
            R.array.section4_icons, R.array.section5_icons, R.array.section6_icons};
    private static IconDatabase instance;
    private final Context context;

    private IconDatabase(Context context) {
        super(context, NAME, null, 1);
        this.context = context;
    }

    public static synchronized IconDatabase getInstance(Context context) {
        if (instance == null) {
            // The application context is stored, not the caller's, since the helper lives on in
            // the static instance and reads resources later in onCreate.
            instance = new IconDatabase(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, section INTEGER NOT NULL, name TEXT NOT NULL)");
        // Sections are numbered 1 to 6, in the order of the arrays.
        for (int i = 0; i < SECTIONS.length; i++) {
            for (String name : context.getResources().getStringArray(SECTIONS[i])) {
                // Bound arguments, e.g. the third name of section3_icons becomes the row (3,
                // name); _id grows with each insert, so IconLoadTask's ORDER BY _id returns array
                // order.
                db.execSQL("INSERT INTO " + TABLE + " (section, name) VALUES (?, ?)", new Object[]{i + 1, name});
            }
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // All rows go; onCreate then refills them from the current arrays.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }
}
