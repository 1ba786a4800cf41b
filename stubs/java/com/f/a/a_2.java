package com.f.a;

import android.app.Activity;
import android.util.TypedValue;

import com.readystatesoftware.systembartint.SystemBarTintManager;

/**
 * Stands in for the shrunk name of SystemBarTint's SystemBarTintManager (1.0.3): a() turns the
 * status bar tint on, b() colours it with the theme's colorPrimaryDark.
 */
public final class a_2 {
    final Activity activity;
    final SystemBarTintManager manager;

    public a_2(Activity activity) {
        this.activity = activity;
        manager = new SystemBarTintManager(activity);
    }

    public void a() {
        manager.setStatusBarTintEnabled(true);
    }

    public void b() {
        TypedValue value = new TypedValue();
        activity.getTheme().resolveAttribute(
                android.support.v7.appcompat.R.attr.colorPrimaryDark, value, true);
        manager.setStatusBarTintColor(value.data);
    }
}
