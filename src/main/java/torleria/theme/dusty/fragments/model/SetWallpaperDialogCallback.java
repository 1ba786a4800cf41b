package torleria.theme.dusty.fragments.model;

/**
 * Cancel button of the apply dialog; it closes the dialog and cancels the wallpaper task.
 */
final class SetWallpaperDialogCallback extends com.afollestad.materialdialogs.l
{

    final SetWallpaperTask task;
    SetWallpaperDialogCallback(SetWallpaperTask task)
    {
        super();
        this.task = task;
    }

    @Override
    public final void b(com.afollestad.materialdialogs.f materialDialog)
    {
        super.b(materialDialog);
        materialDialog.dismiss();
        task.cancel(true);
    }
}
