package b.a.a.a.a.b;

import android.content.Context;

import java.util.Collection;

/**
 * Stand-in for the crash-reporting id manager (Fabric's IdManager), which no package serves.
 */
public final class y {

    public y(Context context, String appIdentifier, String installIdentifier, Collection kits) {
    }
}
