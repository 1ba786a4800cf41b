package torleria.theme.dusty;

/**
 * Closes the CM12 notice dialog when its button is pressed.
 */
final class LauncherNaDialogCallback extends com.afollestad.materialdialogs.l {
    final LauncherButtonListener listener;

    LauncherNaDialogCallback(LauncherButtonListener listener) {
        this.listener = listener;
    }

    @Override
    public final void b(com.afollestad.materialdialogs.f arg1) {
        arg1.dismiss();
    }
}
