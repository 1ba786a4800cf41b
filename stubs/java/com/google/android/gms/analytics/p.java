package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Google Analytics event builder (HitBuilders.EventBuilder), which no package
 * serves: p(category, action), a(label), a() builds the event.
 */
public final class p {
    final Map event = new HashMap();

    public p(String category, String action) {
        event.put("category", category);
        event.put("action", action);
    }

    public p a(String label) {
        event.put("label", label);
        return this;
    }

    public Map a() {
        return event;
    }
}
