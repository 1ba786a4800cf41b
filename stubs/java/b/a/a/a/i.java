package b.a.a.a;

import android.content.Context;
import android.os.Handler;

import b.a.a.a.a.c.w;

/**
 * Stand-in for the crash-reporting set-up builder (Fabric.Builder), which no package serves: it
 * holds the values ThemeApp.onCreate writes into it.
 */
public final class i {
    public final Context a;
    public p[] b;
    public w c;
    public Handler d;
    public e e;
    public boolean f;
    public String g;
    public String h;
    public l i;

    public i(Context context) {
        a = context;
    }
}
