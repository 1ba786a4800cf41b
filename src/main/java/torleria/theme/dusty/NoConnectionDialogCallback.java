package torleria.theme.dusty;

import com.afollestad.materialdialogs.f;
import com.afollestad.materialdialogs.l;
import com.google.android.gms.analytics.p;

/**
 * Dialog callback for the no-connection case: records the event, then closes both the dialog and
 * the activity.
 */
final class NoConnectionDialogCallback extends l {

    final WallpaperFullActivity activity;

    NoConnectionDialogCallback(WallpaperFullActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(f dialog) {
        AnalyticsManager.getInstance().getTracker(ApplyTarget.APP).a(new p("Event", "open").a("No Connection").a());
        // The dialog is dismissed before the activity finishes, so it is not left attached to a
        // finishing window.
        dialog.dismiss();
        activity.finish();
    }
}
