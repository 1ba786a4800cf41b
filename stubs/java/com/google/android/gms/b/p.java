package com.google.android.gms.b;

/**
 * Stand-in, empty, for a Play services class that only the unused ImageManager names; no package
 * serves it.
 */
public final class p {
}
