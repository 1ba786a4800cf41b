package torleria.theme.dusty.fragments.model;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Cancel button of the apply dialog; it closes the dialog and cancels the wallpaper task.
 */
final class SetWallpaperDialogCallback extends MaterialDialog.ButtonCallback
{

    final SetWallpaperTask task;
    SetWallpaperDialogCallback(SetWallpaperTask task)
    {
        super();
        this.task = task;
    }

    @Override
    public final void onNegative(MaterialDialog materialDialog)
    {
        super.onNegative(materialDialog);
        materialDialog.dismiss();
        task.cancel(true);
    }
}
