package com.afollestad.materialdialogs;

import android.view.View;

/**
 * Stands in for the shrunk name of Material Dialogs' MaterialDialog (0.8.5.9), as built by k.h().
 */
public class f extends MaterialDialog {

    f(k builder) {
        super(builder);
    }

    /** The custom view. */
    public final View g() {
        return getCustomView();
    }
}
