/*
 * Global theme mode that ThemeManager.applyTheme sets: 0 for AppTheme and 1 for AppThemeDark.
 */
package torleria.theme.dusty.util;

public final class ThemeState {

    public static int themeMode = 0;

}
