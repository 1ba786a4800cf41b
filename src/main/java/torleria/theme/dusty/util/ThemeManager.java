/*
 * Saves the light or dark choice under "app_theme" in "my_prefs" and applies the matching style to
 * a context. Every apply method rereads the saved value into currentTheme and calls setTheme,
 * which Android requires before the context inflates its views. Only applyTheme publishes the
 * choice to ThemeState.themeMode.
 */
package torleria.theme.dusty.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import torleria.theme.dusty.R;

public final class ThemeManager {
    private static String themeKey = "app_theme";
    /**
     * Overwritten by each apply method and never read outside this class.
     */
    private static int currentTheme;
    private static String prefsName = "my_prefs";

    public static int getSavedTheme(Context context) {
        // 0 when nothing is saved, which selects the light styles.
        return getPrefs(context).getInt(themeKey, 0);
    }

    public static void saveTheme(Activity context, int theme) {
        getPrefs(context).edit().putInt(themeKey, theme).apply();
    }

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    public static void applyWallpaperTheme(Context context) {
        currentTheme = getSavedTheme(context);

        // Any non-zero value picks the dark wallpaper style.
        if (currentTheme == 0) {
            context.setTheme(R.style.WallPaperTheme);
        } else {
            context.setTheme(R.style.WallPaperThemeDark);
        }
    }

    public static void applyTheme(Context context) {

        currentTheme = getSavedTheme(context);

        if (currentTheme == 0) {
            context.setTheme(R.style.AppTheme);
            ThemeState.themeMode = 0;
        } else {
            context.setTheme(R.style.AppThemeDark);
            // Other classes read the mode from ThemeState, and this method is the only one that
            // sets it.
            ThemeState.themeMode = 1;
        }
    }

    public static int applyStoredTheme(Context context) {

        int appliedTheme = 0;

        currentTheme = getSavedTheme(context);

        switch (currentTheme) {
            case 0:
                context.setTheme(R.style.AppTheme);
                appliedTheme = 0;
                break;
            case 1:
                context.setTheme(R.style.AppThemeDark);
                appliedTheme = 1;
                break;
            // Unlike applyTheme, an unknown saved value such as 2 falls back to AppTheme and
            // returns 0.
            default:
                context.setTheme(R.style.AppTheme);
        }

        return appliedTheme;

    }

}
