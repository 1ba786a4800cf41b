package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the Google Analytics tracker (Tracker), which no package serves: a(event) logs the
 * event.
 */
public final class u {

    public void a(Map event) {
        Log.i("Analytics", String.valueOf(event));
    }
}
