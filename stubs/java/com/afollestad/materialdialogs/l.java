package com.afollestad.materialdialogs;

/**
 * Stands in for the shrunk name of Material Dialogs' MaterialDialog.ButtonCallback (0.8.5.9):
 * a(f) runs on the positive button, b(f) on the negative one.
 */
public abstract class l extends MaterialDialog.ButtonCallback {

    @Override
    public void onPositive(MaterialDialog dialog) {
        a((f) dialog);
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        b((f) dialog);
    }

    /** Positive button. */
    public void a(f dialog) {
    }

    /** Negative button. */
    public void b(f dialog) {
    }
}
