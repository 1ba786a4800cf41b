package b.a.a.a;

import android.content.Context;
import android.os.Handler;

import b.a.a.a.a.b.y;
import b.a.a.a.a.c.w;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the crash-reporting set-up (Fabric), which no package serves: it registers the
 * kits by class; nothing else is done with the values.
 */
public final class f {
    static f registered;
    final Map kits;

    public f(Context context, Map kits, w executor, Handler handler, e logger, boolean debuggable,
            l callback, y idManager) {
        this.kits = kits;
    }

    /** The kits keyed by class. */
    public static Map a(Collection kits) {
        Map kitMap = new HashMap();
        for (Object kit : kits) {
            kitMap.put(kit.getClass(), kit);
        }
        return kitMap;
    }

    /** Registers the set-up and its kits. */
    public static void a(f fabric) {
        registered = fabric;
    }

    /** The registered kit of the class. */
    public static p a(Class kitClass) {
        return (p) registered.kits.get(kitClass);
    }
}
