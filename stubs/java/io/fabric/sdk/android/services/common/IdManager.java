package io.fabric.sdk.android.services.common;

import android.content.Context;

import java.util.Collection;

/**
 * Stand-in for the crash-reporting id manager (Fabric's IdManager), which no package serves.
 */
public final class IdManager {

    public IdManager(Context context, String appIdentifier, String appInstallIdentifier,
            Collection kits) {
    }
}
