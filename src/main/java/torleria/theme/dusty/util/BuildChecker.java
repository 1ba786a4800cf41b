/*
 * Compares this app's installed versionCode with the build number stored in the given
 * SharedPreferences, and records it when it is higher. The result lets callers act once per
 * upgrade.
 */
package torleria.theme.dusty.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.crashlytics.android.Crashlytics;

public final class BuildChecker extends Activity {
    /**
     * Holds the last context passed in, because the static method has no instance of its own.
     */
    private static Context appContext;

    // Returns 0 when a newer build number was stored, 1 otherwise.
    public static int updateBuildNumber(Context context, SharedPreferences pref) {
        appContext = context;

        // A missing key reads as 1, so a first run with versionCode 1 counts as not newer.
        int storedBuild = pref.getInt("Build Number", 1);
        PackageManager manager = appContext.getPackageManager();
        // Stays 0 if the package lookup fails, and 0 never exceeds the stored value written by
        // this method, so that case returns 1.
        int buildNumber = 0;

        if (manager != null) {
            try {
                PackageInfo info = manager.getPackageInfo(appContext.getPackageName(), 0);
                buildNumber = info.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                Crashlytics.getInstance().core.logException(e);
            }
        }

        // Example: stored 5 and versionCode 6 writes 6 and returns 0; the next call finds 6 <= 6
        // and returns 1.
        if (buildNumber <= storedBuild) {
            buildNumber = 1;
        } else {
            SharedPreferences.Editor editor = pref.edit();
            editor.putInt("Build Number", buildNumber);
            // apply writes the value asynchronously, but later reads of the same SharedPreferences
            // object see it at once.
            editor.apply();
            buildNumber = 0;
        }

        return buildNumber;
    }
}
