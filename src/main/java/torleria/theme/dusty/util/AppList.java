/*
 * Builds a shared list of AppInfo for launcher activities whose "package/activity" string is
 * absent from AppFilter's list. It queries every activity that answers MAIN with category
 * LAUNCHER, sorts them by application label, then wraps each one with its label, package, activity
 * name and application icon.
 */
package torleria.theme.dusty.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

import torleria.theme.dusty.fragments.model.AppInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AppList {

    /**
     * Shared static list that is only appended to, so calling loadAppList twice adds every app
     * again.
     */
    final static ArrayList appList = new ArrayList();

    public static void loadAppList(Context mContext) {

        // Empty unless AppFilter.loadAppFilter has already run, and then no app is filtered out.
        ArrayList xmlArray = AppFilter.getComponents();
        final PackageManager packageManager = mContext.getPackageManager();
        final Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> list = packageManager.queryIntentActivities(mainIntent, 0);

        // Sorting comes before filtering, so the apps are added in label order.
        Collections.sort(list, new AppLabelComparator(packageManager));

        if (list != null && !list.isEmpty()) {
            // An exception leaves out only the app that threw it.
            for (ResolveInfo r : list) {
                try {
                    // Built in the same "package/activity" shape that AppFilter produces, so
                    // contains is an exact string match.
                    String component = r.activityInfo.packageName + "/" + r.activityInfo.name;
                    if (!xmlArray.contains(component)) {
                        String appName = r.loadLabel(packageManager).toString();
                        String appPackage = r.activityInfo.packageName;
                        String appActivity = r.activityInfo.name;
                        // This is the application's icon, not the icon of the individual activity.
                        Drawable appIcon = packageManager.getApplicationIcon(appPackage);
                        AppInfo app = new AppInfo(appName, appPackage, appActivity, appIcon);
                        appList.add(app);
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    public static ArrayList getAppList() {
        return appList;
    }

}
