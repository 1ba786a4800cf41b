package com.google.android.gms.common.images;

/**
 * Stand-in, empty, for a Play services class that only the unused ImageManager names; no package
 * serves it.
 */
final class b_2 {
}
