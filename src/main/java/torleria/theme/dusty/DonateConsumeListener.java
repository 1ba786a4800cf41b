/*
 * Handles the end of consuming a donation purchase: success thanks the user with a snackbar and
 * closes DonateActivity, and failure shows a toast containing the result.
 */
package torleria.theme.dusty;

import android.support.design.widget.Snackbar;

import torleria.theme.dusty.util.billing.BillingConsumeListener;
import torleria.theme.dusty.util.billing.BillingPurchaseResult;

final class DonateConsumeListener implements BillingConsumeListener {
    final DonateActivity activity;

    DonateConsumeListener(DonateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConsumeFinished(BillingPurchaseResult result) {
        // When billingHelper is null the result is dropped and neither message appears.
        if (this.activity.billingHelper != null) {
            if (result.isSuccess()) {
                Snackbar.make(this.activity.findViewById(android.R.id.content), this.activity.getString(R.string.donate_thankyou), Snackbar.LENGTH_SHORT).show();
                this.activity.finish();
                return;
            }
            this.activity.showToast("Error while consuming: " + result);
        }
    }
}
