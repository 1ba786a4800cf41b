package torleria.theme.dusty;

final class DiscardDialogListener extends com.afollestad.materialdialogs.l {

    final WallpaperLoadListener parent;

    DiscardDialogListener(WallpaperLoadListener parent) {
        this.parent = parent;
    }

    @Override
    public final void b(com.afollestad.materialdialogs.f dialog) {
        super.b(dialog);
        dialog.dismiss();
        parent.imageLoader.cancelDisplayTask(parent.activity.photoView);
        parent.activity.finish();
    }
}
