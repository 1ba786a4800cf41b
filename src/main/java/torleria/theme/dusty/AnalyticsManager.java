/*
 * Keeps one process-wide analytics manager. It builds a Google Analytics tracker for a target on
 * first request and caches it, so later requests get the same Tracker. initialize must run once
 * before getInstance, and a second initialize or an early getInstance throws
 * IllegalStateException.
 */
package torleria.theme.dusty;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;
import java.util.Map;

public final class AnalyticsManager {

	private static AnalyticsManager instance;
	private final Context appContext;

	public static synchronized void initialize(Context context) {
		if (instance != null) {
			throw new IllegalStateException(
					"Extra call to initialize analytics trackers");
		}

		instance = new AnalyticsManager(context);
	}

	/**
	 * Throws until initialize has run.
	 */
	public static synchronized AnalyticsManager getInstance() {
		if (instance == null) {
			throw new IllegalStateException(
					"Call initialize() before getInstance()");
		}

		return instance;
	}

	private final Map trackers = new HashMap();

	private AnalyticsManager(Context context) {
		// Only the application context is kept, because the instance lives as long as the process.
		appContext = context.getApplicationContext();
	}

	public synchronized Tracker getTracker(ApplyTarget trackerId) {
		if (!trackers.containsKey(trackerId)) {

			switch (trackerId) {
			case APP:
				Tracker tracker = GoogleAnalytics
						.getInstance(appContext).newTracker(R.xml.app_tracker);
				trackers.put(trackerId, tracker);
				break;
			// Only APP has a tracker config; any other target throws, and nothing is cached for
			// it.
			default:
				throw new IllegalArgumentException("Unhandled analytics target "
						+ trackerId);
			}
		}

		return (Tracker) trackers.get(trackerId);
	}
}
