package com.crashlytics.android;

import com.crashlytics.android.core.CrashlyticsCore;

import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.Kit;

/**
 * Stand-in for the crash-reporting kit (Crashlytics), which no package serves: the kit that
 * ThemeApp registers; getInstance().core.logException(e) logs the exception.
 */
public final class Crashlytics extends Kit {
    public final CrashlyticsCore core = new CrashlyticsCore();

    /** The registered kit. */
    public static Crashlytics getInstance() {
        return (Crashlytics) Fabric.getKit(Crashlytics.class);
    }
}
