package com.afollestad.materialdialogs;

/**
 * Stands in for the shrunk name of Material Dialogs' Theme (0.8.5.9), as plain ints that
 * k.f(int) turns into the real enum.
 */
public final class ae {
    public static final int a = 0;
    public static final int b = 1;
}
