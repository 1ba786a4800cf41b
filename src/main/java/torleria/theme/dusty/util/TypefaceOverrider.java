/*
 * Replaces one of Typeface's static default fonts with a font loaded from assets, using reflection
 * so that later lookups of that default return the new font.
 */
package torleria.theme.dusty.util;

import android.content.Context;
import android.graphics.Typeface;

import com.crashlytics.android.Crashlytics;

import java.lang.reflect.Field;

public final class TypefaceOverrider {

    public static void overrideFont(Context context, String oldStyle, String newStyle) {

        // The asset is loaded before the field lookup, so a bad field name still costs the font
        // load.
        Typeface newFont = Typeface.createFromAsset(context.getAssets(), newStyle);

        Field field = null;

        try {
            // oldStyle must name a field declared on Typeface itself, such as "MONOSPACE"; any
            // other name throws NoSuchFieldException, which is logged below.
            field = Typeface.class.getDeclaredField(oldStyle);

            field.setAccessible(true);

            // A null target sets the static field, which affects every later use of that default
            // in this process.
            field.set(null, newFont);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            // Only the two reflection failures are caught; the font stays unchanged and the error
            // goes to Crashlytics.
            Crashlytics.getInstance().core.logException(e);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            Crashlytics.getInstance().core.logException(e);
        }
    }

}
