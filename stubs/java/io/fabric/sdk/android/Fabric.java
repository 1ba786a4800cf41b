package io.fabric.sdk.android;

import android.content.Context;
import android.os.Handler;

import io.fabric.sdk.android.services.common.IdManager;
import io.fabric.sdk.android.services.concurrency.PriorityThreadPoolExecutor;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the crash-reporting set-up (Fabric), which no package serves: it registers the
 * kits by class; nothing else is done with the values.
 */
public final class Fabric {
    static Fabric registered;
    final Map kits;

    public Fabric(Context context, Map kits, PriorityThreadPoolExecutor threadPoolExecutor,
            Handler handler, DefaultLogger logger, boolean debuggable,
            InitializationCallback initializationCallback, IdManager idManager) {
        this.kits = kits;
    }

    /** The kits keyed by class. */
    public static Map getKitMap(Collection kits) {
        Map kitMap = new HashMap();
        for (Object kit : kits) {
            kitMap.put(kit.getClass(), kit);
        }
        return kitMap;
    }

    /** Registers the set-up and its kits. */
    public static void with(Fabric fabric) {
        // Starts no kit, unlike Fabric.with.
        registered = fabric;
    }

    /** The registered kit of the class. */
    public static Kit getKit(Class kitClass) {
        // Throws NullPointerException before with(), where Fabric throws IllegalStateException.
        return (Kit) registered.kits.get(kitClass);
    }

    /**
     * Stand-in for the set-up builder (Fabric.Builder): it holds the values ThemeApp.onCreate
     * writes into it.
     */
    public static final class Builder {
        public final Context context;
        public Kit[] kits;
        public PriorityThreadPoolExecutor threadPoolExecutor;
        public Handler handler;
        public DefaultLogger logger;
        public boolean debuggable;
        public String appInstallIdentifier;
        public String appIdentifier;
        public InitializationCallback initializationCallback;

        public Builder(Context context) {
            this.context = context;
        }
    }
}
