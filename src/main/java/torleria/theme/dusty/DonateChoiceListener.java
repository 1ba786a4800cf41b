/*
 * Maps the donate dialog's chosen row to a purchase: rows 0 to 3 call startPurchase with 1 to 4,
 * so row 2 buys option 3.
 */
package torleria.theme.dusty;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

final class DonateChoiceListener implements MaterialDialog.ListCallbackSingleChoice {
    final DonateActivity activity;

    DonateChoiceListener(DonateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
        if (which == 0) {
            activity.startPurchase(1);
        }
        if (which == 1) {
            activity.startPurchase(2);
        }
        if (which == 2) {
            activity.startPurchase(3);
        }
        if (which == 3) {
            activity.startPurchase(4);
        }
        // Any other row starts nothing; returning true lets the dialog accept the selection.
        return true;
    }
}
