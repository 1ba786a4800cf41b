/*
 * Shows a message through DonateActivity's one shared toast, so a new message replaces the text of
 * the current toast instead of stacking another.
 */
package torleria.theme.dusty;

import android.widget.Toast;

final class DonateToastRunnable implements Runnable {
    final DonateActivity activity;
    final String message;

    DonateToastRunnable(DonateActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void run() {
        // The toast is created with empty text on the application context the first time any
        // message is shown.
        if (this.activity.toast == null) {
            this.activity.toast = Toast.makeText(activity.getApplicationContext(), "", Toast.LENGTH_SHORT);
        }
        this.activity.toast.setText(this.message);
        this.activity.toast.show();
    }
}
