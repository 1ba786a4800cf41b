/*
 * Positive-button callback for a MainActivity dialog; pressing the button only dismisses the
 * dialog.
 */
package torleria.theme.dusty;

import com.afollestad.materialdialogs.MaterialDialog;

final class MainDismissCallback extends MaterialDialog.ButtonCallback {
    final MainActivity activity;

    MainDismissCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPositive(MaterialDialog dialog) {
        dialog.dismiss();
    }
}
