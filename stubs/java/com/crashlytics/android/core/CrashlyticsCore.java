package com.crashlytics.android.core;

import android.util.Log;

/**
 * Stand-in for the crash-reporting core (CrashlyticsCore), which no package serves: it logs the
 * exception.
 */
public final class CrashlyticsCore {

    public void logException(Throwable throwable) {
        // Only logs here, unlike Crashlytics, which also sends a non-fatal report.
        Log.e("CrashReport", "Caught exception", throwable);
    }
}
