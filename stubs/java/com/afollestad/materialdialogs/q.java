package com.afollestad.materialdialogs;

/**
 * Stands in for the shrunk name of Material Dialogs' MaterialDialog.ListCallbackSingleChoice
 * (0.8.5.9); k.a(int, q) hands it on.
 */
public interface q {

    /** Returns whether the choice is taken. */
    boolean a(f dialog, int which);
}
