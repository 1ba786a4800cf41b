/*
 * Closes the download dialog when its negative button is pressed and cancels the loader's display
 * task bound to the wallpaper card's image view.
 */
package torleria.theme.dusty.fragments.model;

import com.afollestad.materialdialogs.MaterialDialog;

final class DownloadDialogCallback extends MaterialDialog.ButtonCallback
{
	final ApplyLoadListener parent;

    DownloadDialogCallback(ApplyLoadListener parent)
    {
        this.parent = parent;
    }

    @Override
    public final void onNegative(MaterialDialog dialog)
    {
        super.onNegative(dialog);
        dialog.dismiss();

        //Cancel the image download
        parent.holder.loader.cancelDisplayTask(parent.holder.holder.wallImage);
    }

}
