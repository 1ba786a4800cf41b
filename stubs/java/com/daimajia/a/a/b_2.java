package com.daimajia.a.a;

import com.daimajia.androidanimations.library.Techniques;

/**
 * Stands in for the shrunk name of AndroidViewAnimations' Techniques (1.1.3): the techniques the
 * code names.
 */
public final class b_2 {
    public static final Techniques FadeIn = Techniques.FadeIn;
    public static final Techniques FadeInUp = Techniques.FadeInUp;
    public static final Techniques SlideInUp = Techniques.SlideInUp;
    public static final Techniques SlideInDown = Techniques.SlideInDown;
    public static final Techniques SlideInLeft = Techniques.SlideInLeft;
    public static final Techniques SlideInRight = Techniques.SlideInRight;
    public static final Techniques BounceInUp = Techniques.BounceInUp;
}
