package torleria.theme.dusty.fragments.model;

/**
 * Cancel button of the download dialog.
 */
final class DownloadDialogCallback extends com.afollestad.materialdialogs.l
{
	final ApplyLoadListener parent;

    DownloadDialogCallback(ApplyLoadListener parent)
    {
        this.parent = parent;
    }

    @Override
    public final void b(com.afollestad.materialdialogs.f dialog)
    {
        super.b(dialog);
        dialog.dismiss();

        //Cancel the image download
        parent.holder.loader.cancelDisplayTask(parent.holder.holder.wallImage);
    }

}
