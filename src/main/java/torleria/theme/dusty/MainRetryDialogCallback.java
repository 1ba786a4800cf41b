/*
 * Positive-button callback used by MainActivity whose only action is to dismiss the dialog.
 */
package torleria.theme.dusty;

import com.afollestad.materialdialogs.MaterialDialog;

final class MainRetryDialogCallback extends MaterialDialog.ButtonCallback {
    final MainActivity activity;

    MainRetryDialogCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPositive(MaterialDialog dialog) {
        dialog.dismiss();
    }
}
