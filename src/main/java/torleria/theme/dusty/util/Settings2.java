/*
 * Reads and writes the column count and license-check flag in the private preferences file
 * "my_prefs", and checks whether the icon database file exists.
 */
package torleria.theme.dusty.util;

import android.content.Context;
import android.content.SharedPreferences;

import torleria.theme.dusty.core.icon.IconDatabase;

public final class Settings2 {

    private static String columnsKey = "number_columns";
    private static String licenseKey = "license_check";
    /**
     * ThemeManager uses the same file name, so keys in both classes share one file and must not
     * clash.
     */
    private static String prefsName = "my_prefs";
    private static String removeAppKey = "remove_app";

    public static int getNumberColumns(Context context) {
        // Two columns when nothing has been saved yet.
        return getPrefs(context).getInt(columnsKey, 2);
    }

    public static void setNumberColumns(Context context, int columns) {
        // apply writes asynchronously; a later getNumberColumns still sees the new value.
        getPrefs(context).edit().putInt(columnsKey, columns).apply();
    }

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    public static Boolean getLicenseCheck(Context context) {
        // Reads false until setLicenseCheck stores something else.
        return getPrefs(context).getBoolean(licenseKey, false);
    }

    public static void setLicenseCheck(Context context, Boolean check) {
        getPrefs(context).edit().putBoolean(licenseKey, check).apply();
    }

    /**
     * Whether the icon database file exists.
     */
    public static Boolean checkFile(Context context) {
        // Checks only for the file in the app's database directory, not its contents.
        return context.getDatabasePath(IconDatabase.NAME).exists();
    }

}
