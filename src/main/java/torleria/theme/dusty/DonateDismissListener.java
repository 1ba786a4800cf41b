/*
 * Closes DonateActivity whenever the dialog this listener is attached to is dismissed, by any
 * means.
 */
package torleria.theme.dusty;

import android.content.DialogInterface;

final class DonateDismissListener implements DialogInterface.OnDismissListener {
    final DonateActivity activity;

    DonateDismissListener(DonateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        activity.finish();
    }
}
