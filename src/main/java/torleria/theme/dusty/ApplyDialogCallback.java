package torleria.theme.dusty;

/**
 * Negative-button callback of the apply dialog; it closes the dialog and cancels the save.
 */
final class ApplyDialogCallback extends com.afollestad.materialdialogs.l {
    final ApplyWallpaperTask task;

    ApplyDialogCallback(ApplyWallpaperTask task) {
        this.task = task;
    }

    @Override
    public final void b(com.afollestad.materialdialogs.f arg1) {
        super.b(arg1);
        task.dialog.dismiss();
        task.cancel(true);
    }
}
