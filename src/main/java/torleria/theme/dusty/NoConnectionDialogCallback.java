/*
 * Positive-button handler for a Material dialog: it records a "No Connection" open event in the
 * app analytics tracker, dismisses the dialog, then finishes the given WallpaperFullActivity so
 * the screen closes.
 */
package torleria.theme.dusty;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.analytics.HitBuilders;

final class NoConnectionDialogCallback extends MaterialDialog.ButtonCallback {

    final WallpaperFullActivity activity;

    NoConnectionDialogCallback(WallpaperFullActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPositive(MaterialDialog dialog) {
        AnalyticsManager.getInstance().getTracker(ApplyTarget.APP).send(new HitBuilders.EventBuilder("Event", "open").setLabel("No Connection").build());
        dialog.dismiss();
        activity.finish();
    }
}
