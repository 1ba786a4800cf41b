/*
 * Converts a size in dp to pixels using the screen's physical horizontal dpi.
 */
package torleria.theme.dusty.util;

import android.content.Context;
import android.util.DisplayMetrics;

public final class DensityUtils {

    public static int dpToPx(Context context, int size) {

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Scales by xdpi / 160 rather than by the density bucket: xdpi 320 and size 10 give 20.
        return Math.round((size * (metrics.xdpi / DisplayMetrics.DENSITY_DEFAULT)));
    }
}
