package com.daimajia.a.a;

import android.view.View;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

/**
 * Stands in for the shrunk name of AndroidViewAnimations' YoYo.AnimationComposer (1.1.3): field c
 * is the duration in ms, a(view) plays the animation on the view.
 */
public final class d_2 {
    final Techniques technique;
    public long c;

    d_2(Techniques technique) {
        this.technique = technique;
    }

    public void a(View view) {
        YoYo.with(technique).duration(c).playOn(view);
    }
}
