package com.google.android.gms.analytics;

import android.content.Context;

/**
 * Stand-in for Google Analytics (GoogleAnalytics), which no package serves: a(context) is the
 * instance, b() a tracker.
 */
public final class l {

    public static l a(Context context) {
        return new l();
    }

    public u b() {
        return new u();
    }
}
