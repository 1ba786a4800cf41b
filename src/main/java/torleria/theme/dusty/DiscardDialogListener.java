/*
 * Cancels a wallpaper download from the loading dialog's negative button: it closes the dialog,
 * stops the pending display into the activity's photo view and finishes the activity.
 */
package torleria.theme.dusty;

import com.afollestad.materialdialogs.MaterialDialog;

final class DiscardDialogListener extends MaterialDialog.ButtonCallback {

    final WallpaperLoadListener parent;

    DiscardDialogListener(WallpaperLoadListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onNegative(MaterialDialog dialog) {
        super.onNegative(dialog);
        dialog.dismiss();
        parent.imageLoader.cancelDisplayTask(parent.activity.photoView);
        parent.activity.finish();
    }
}
