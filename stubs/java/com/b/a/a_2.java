package com.b.a;

import android.util.Log;

/**
 * Stand-in for the crash-reporting kit (Crashlytics), which no package serves: the kit that
 * ThemeApp registers; d().c.a(e) logs the exception.
 */
public final class a_2 extends b.a.a.a.p {
    public final Core c = new Core();

    /** The registered kit. */
    public static a_2 d() {
        return (a_2) b.a.a.a.f.a(a_2.class);
    }

    /** Crash reporting core. */
    public static final class Core {

        public void a(Throwable throwable) {
            Log.e("CrashReport", "Caught exception", throwable);
        }
    }
}
