/*
 * Holds one app's title, icon, package and class names and a checked flag; the constructor sets
 * checked to true, overriding the field's false initializer.
 */
package torleria.theme.dusty.fragments.model;

import android.graphics.drawable.Drawable;

public final class AppInfo {
    public String title = null;
    public Drawable icon;
    public String packageName = null;
    public String className = null;
    public boolean checked = false;


    public AppInfo(String title, String packageName, String className, Drawable icon) {
        this.title = title;
        this.packageName = packageName;
        this.className = className;
        this.icon = icon;
        this.checked = true;
    }

}
