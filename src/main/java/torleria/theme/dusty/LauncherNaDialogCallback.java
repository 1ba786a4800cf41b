/*
 * Negative-button callback of the launcher-not-available dialog; pressing the button only
 * dismisses the dialog.
 */
package torleria.theme.dusty;

import com.afollestad.materialdialogs.MaterialDialog;

final class LauncherNaDialogCallback extends MaterialDialog.ButtonCallback {
    final LauncherButtonListener listener;

    LauncherNaDialogCallback(LauncherButtonListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onNegative(MaterialDialog dialog) {
        dialog.dismiss();
    }
}
