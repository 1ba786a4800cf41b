package torleria.theme.dusty;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Negative-button callback of the apply dialog; it closes the dialog and cancels the save.
 */
final class ApplyDialogCallback extends MaterialDialog.ButtonCallback {
    final ApplyWallpaperTask task;

    ApplyDialogCallback(ApplyWallpaperTask task) {
        this.task = task;
    }

    @Override
    public final void onNegative(MaterialDialog dialog) {
        super.onNegative(dialog);
        task.dialog.dismiss();
        task.cancel(true);
    }
}
