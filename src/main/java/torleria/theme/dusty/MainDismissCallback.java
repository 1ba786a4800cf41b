package torleria.theme.dusty;

/**
 * Dismisses the dialog and nothing more.
 */
final class MainDismissCallback extends com.afollestad.materialdialogs.l {
    final MainActivity activity;

    MainDismissCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(com.afollestad.materialdialogs.f dialog) {
        dialog.dismiss();
    }
}
