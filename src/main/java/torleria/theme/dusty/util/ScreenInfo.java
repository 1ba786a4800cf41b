/*
 * Reports the screen's density bucket and size class as short strings, taken from the current
 * resources.
 */
package torleria.theme.dusty.util;

import android.content.Context;
import android.content.res.Configuration;

public final class ScreenInfo {

    public static String getDensity(Context context) {

        float densityInfo = context.getResources().getDisplayMetrics().density;

        // Thresholds are tested from the highest down and the first match wins: density 2.625
        // gives "xhdpi", and 0.75 falls through to "ldpi".
        if (densityInfo >= 4.0) {
            return "xxxhdpi";
        }

        if (densityInfo >= 3.0) {
            return "xxhdpi";
        }

        if (densityInfo >= 2.0) {
            return "xhdpi";
        }

        if (densityInfo >= 1.5) {
            return "hdpi";
        }

        if (densityInfo >= 1.0) {
            return "mdpi";
        }

        return "ldpi";
    }

    public static String getScreenSize(Context context) {

        // Masking keeps only the size bits of screenLayout; UNDEFINED and any value not listed
        // both give "undefined".
        switch (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) {
            case Configuration.SCREENLAYOUT_SIZE_SMALL:
                return "small";
            case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                return "normal";
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                return "large";
            case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                return "xlarge";
            case Configuration.SCREENLAYOUT_SIZE_UNDEFINED:
                return "undefined";
            default:
                return "undefined";
        }
    }
}
