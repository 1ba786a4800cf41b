/*
 * Reacts to the end of billing setup for DonateActivity: a failed setup shows a long in-app
 * billing error snackbar, and a successful one returns without doing anything further.
 */
package torleria.theme.dusty;

import android.support.design.widget.Snackbar;

import torleria.theme.dusty.util.billing.BillingPurchaseListener;
import torleria.theme.dusty.util.billing.BillingPurchaseResult;

final class DonateBillingListener implements BillingPurchaseListener {
    final DonateActivity activity;

    DonateBillingListener(DonateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSetupFinished(BillingPurchaseResult result) {
        String tag = this.activity.tag;
        if (result.isSuccess()) {
            if (this.activity.billingHelper != null) {
                return;
            }
            return;
        }
        // Reached only when setup failed; the snackbar anchors on the content view found through
        // the window's decor view.
        Snackbar.make(this.activity.getWindow().getDecorView().findViewById(android.R.id.content), this.activity.getString(R.string.in_app_bill_error), Snackbar.LENGTH_LONG).show();
    }
}
