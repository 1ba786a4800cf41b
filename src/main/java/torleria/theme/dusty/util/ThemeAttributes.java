/*
 * Resolves a theme attribute against the context's current theme and returns its raw data.
 */
package torleria.theme.dusty.util;

import android.content.Context;
import android.util.TypedValue;

public final class ThemeAttributes {

    public static int resolveThemeAttribute(Context context, int attributeId) {

        TypedValue value = new TypedValue();

        // true follows resource references down to the final value; if the attribute cannot be
        // resolved, the fresh TypedValue keeps data 0 and 0 is returned.
        context.getTheme().resolveAttribute(attributeId, value, true);

        return value.data;
    }
}
