package com.daimajia.a.a;

import com.daimajia.androidanimations.library.Techniques;

/**
 * Stands in for the shrunk name of AndroidViewAnimations' YoYo (1.1.3): a(technique) = with().
 */
public final class c_2 {

    public static d_2 a(Techniques technique) {
        return new d_2(technique);
    }
}
