package com.afollestad.materialdialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * Stands in for the shrunk name of Material Dialogs' MaterialDialog.Builder (0.8.5.9): the short
 * builder calls the code makes, handed on to the real builder.
 */
public class k extends MaterialDialog.Builder {

    public k(Context context) {
        super(context);
    }

    /** Title. */
    public k a(int title) {
        title(title);
        return this;
    }

    /** Title. */
    public k a(CharSequence title) {
        title(title);
        return this;
    }

    /** Content. */
    public k b(int content) {
        content(content);
        return this;
    }

    /** Content. */
    public k b(CharSequence content) {
        content(content);
        return this;
    }

    /** Positive button text. */
    public k c(int text) {
        positiveText(text);
        return this;
    }

    /** Positive button text. */
    public k c(CharSequence text) {
        positiveText(text);
        return this;
    }

    /** Negative button text. */
    public k d(int text) {
        negativeText(text);
        return this;
    }

    /** Negative button text. */
    public k d(CharSequence text) {
        negativeText(text);
        return this;
    }

    /** Custom view from a layout, without a scroll wrapper. */
    public k e(int layout) {
        customView(layout, false);
        return this;
    }

    /** A touch outside does not close the dialog. */
    public k e() {
        canceledOnTouchOutside(false);
        return this;
    }

    /** Not cancelable: the loading dialogs are modal. */
    public k f() {
        cancelable(false);
        return this;
    }

    /** Theme: ae.a light, ae.b dark. */
    public k f(int theme) {
        theme(theme == ae.b ? Theme.DARK : Theme.LIGHT);
        return this;
    }

    /** List items. */
    public k a(CharSequence[] items) {
        items(items);
        return this;
    }

    /** Single choice with the given item selected first. */
    public k a(int selected, final q callback) {
        itemsCallbackSingleChoice(selected, new MaterialDialog.ListCallbackSingleChoice() {
            @Override
            public boolean onSelection(MaterialDialog dialog, View view, int which,
                    CharSequence text) {
                return callback.a((f) dialog, which);
            }
        });
        return this;
    }

    /** Button callback. */
    public k a(l callback) {
        callback(callback);
        return this;
    }

    /** Dismiss listener. */
    public k a(DialogInterface.OnDismissListener listener) {
        dismissListener(listener);
        return this;
    }

    /** Builds the dialog. */
    public f h() {
        return new f(this);
    }
}
