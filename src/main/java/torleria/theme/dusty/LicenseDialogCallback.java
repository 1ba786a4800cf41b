package torleria.theme.dusty;

import android.content.Intent;
import android.net.Uri;

/**
 * License dialog buttons. The positive button either retries the check or sends the user to the
 * market page; the negative button closes the screen.
 */
final class LicenseDialogCallback extends com.afollestad.materialdialogs.l {
    final LicenseActivity activity;
    final boolean showRetry;

    LicenseDialogCallback(LicenseActivity activity, boolean showRetry) {
        this.activity = activity;
        this.showRetry = showRetry;
    }

    @Override
    public final void a(com.afollestad.materialdialogs.f dialog) {
        if (this.showRetry) {
            // The retry runs on the UI thread because the license check may report back from
            // another thread.
            this.activity.runOnUiThread(new LicenseRetryRunnable(this));
            return;
        }
        Intent marketIntent = new Intent("android.intent.action.VIEW", Uri.parse("http://market.android.com/details?id=" + this.activity.getPackageName()));
        this.activity.startActivity(marketIntent);
        this.activity.finish();
    }

    @Override
    public final void b(com.afollestad.materialdialogs.f dialog) {
        this.activity.finish();
    }
}
