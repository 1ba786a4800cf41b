/*
 * Runs the license check again on the activity held by its owning dialog callback.
 */
package torleria.theme.dusty;

final class LicenseRetryRunnable implements Runnable {
    final LicenseDialogCallback owner;

    LicenseRetryRunnable(LicenseDialogCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.activity.checkLicense();
    }
}
