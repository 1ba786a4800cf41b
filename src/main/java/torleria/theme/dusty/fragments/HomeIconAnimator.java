package torleria.theme.dusty.fragments;

import android.view.View;
import android.widget.ImageView;

import com.daimajia.a.a.b_2;
import com.daimajia.a.a.c_2;
import com.daimajia.a.a.d_2;

import torleria.theme.dusty.R;

/**
 * Shows the four home icons and starts a slide-in for each, from different directions.
 */
final class HomeIconAnimator implements Runnable {

    final HomeFragment owner;

    HomeIconAnimator(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Looked up on the activity; all four views must exist there when this runs, or the calls
        // below fail on null.
        ImageView one = (ImageView) owner.getActivity().findViewById(R.id.home_icon_1);
        ImageView two = (ImageView) owner.getActivity().findViewById(R.id.home_icon_2);
        ImageView three = (ImageView) owner.getActivity().findViewById(R.id.home_icon_3);
        ImageView four = (ImageView) owner.getActivity().findViewById(R.id.home_icon_4);
        one.setVisibility(View.VISIBLE);
        two.setVisibility(View.VISIBLE);
        three.setVisibility(View.VISIBLE);
        four.setVisibility(View.VISIBLE);
        d_2 slideRight = c_2.a(b_2.SlideInRight);
        // Durations go up 500, 700, 900, 1100, so the icons settle one after another.
        slideRight.c = 500;
        slideRight.a(one);
        d_2 slideDown = c_2.a(b_2.SlideInDown);
        slideDown.c = 700;
        slideDown.a(two);
        d_2 slideUp = c_2.a(b_2.SlideInUp);
        slideUp.c = 900;
        slideUp.a(three);
        d_2 slideLeft = c_2.a(b_2.SlideInLeft);
        slideLeft.c = 1100;
        slideLeft.a(four);
    }
}
