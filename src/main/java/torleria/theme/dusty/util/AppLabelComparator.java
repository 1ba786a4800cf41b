/*
 * Orders ResolveInfo entries by the application label that the PackageManager reports, ignoring
 * letter case.
 */
package torleria.theme.dusty.util;

import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.Comparator;

final class AppLabelComparator implements Comparator {
    final PackageManager packageManager;

    AppLabelComparator(PackageManager pm) {
        this.packageManager = pm;
    }

    @Override
    public final int compare(Object obj1, Object obj2) {
        // Both objects must be ResolveInfo, or the casts throw ClassCastException; labels such as
        // "alpha" and "Beta" sort alpha first.
        return this.packageManager.getApplicationLabel(((ResolveInfo) obj1).activityInfo.applicationInfo).toString().compareToIgnoreCase(this.packageManager.getApplicationLabel(((ResolveInfo) obj2).activityInfo.applicationInfo).toString());
    }
}
