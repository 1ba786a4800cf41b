package torleria.theme.dusty;

/**
 * Dismisses the retry dialog and nothing more.
 */
final class MainRetryDialogCallback extends com.afollestad.materialdialogs.l {
    final MainActivity activity;

    MainRetryDialogCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(com.afollestad.materialdialogs.f dialog) {
        dialog.dismiss();
    }
}
