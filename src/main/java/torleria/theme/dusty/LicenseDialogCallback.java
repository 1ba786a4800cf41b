/*
 * Button callback of the license dialog; showRetry decides whether the positive button retries the
 * license check or sends the user to the market listing.
 */
package torleria.theme.dusty;

import android.content.Intent;
import android.net.Uri;

import com.afollestad.materialdialogs.MaterialDialog;

final class LicenseDialogCallback extends MaterialDialog.ButtonCallback {
    final LicenseActivity activity;
    final boolean showRetry;

    LicenseDialogCallback(LicenseActivity activity, boolean showRetry) {
        this.activity = activity;
        this.showRetry = showRetry;
    }

    @Override
    public final void onPositive(MaterialDialog dialog) {
        // The retry is posted through runOnUiThread, so checkLicense runs on the main thread.
        if (this.showRetry) {
            this.activity.runOnUiThread(new LicenseRetryRunnable(this));
            return;
        }
        // Otherwise the market page for this app's package opens and the activity finishes; the
        // negative button only finishes it.
        Intent marketIntent = new Intent("android.intent.action.VIEW", Uri.parse("http://market.android.com/details?id=" + this.activity.getPackageName()));
        this.activity.startActivity(marketIntent);
        this.activity.finish();
    }

    @Override
    public final void onNegative(MaterialDialog dialog) {
        this.activity.finish();
    }
}
