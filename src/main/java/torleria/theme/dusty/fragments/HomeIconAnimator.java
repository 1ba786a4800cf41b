/*
 * Delayed task posted by HomeFragment that reveals four icons and slides each one in from a
 * different direction. It finds them through the owner's activity, makes them visible, and starts
 * all four animations at once with durations of 500, 700, 900 and 1100 ms, so they settle one
 * after another 200 ms apart.
 */
package torleria.theme.dusty.fragments;

import android.view.View;
import android.widget.ImageView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import torleria.theme.dusty.R;

final class HomeIconAnimator implements Runnable {

    final HomeFragment owner;

    HomeIconAnimator(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Icons are looked up in the activity's layout, so they must be present there when the
        // runnable fires 500 ms after resume.
        ImageView one = (ImageView) owner.getActivity().findViewById(R.id.home_icon_1);
        ImageView two = (ImageView) owner.getActivity().findViewById(R.id.home_icon_2);
        ImageView three = (ImageView) owner.getActivity().findViewById(R.id.home_icon_3);
        ImageView four = (ImageView) owner.getActivity().findViewById(R.id.home_icon_4);
        one.setVisibility(View.VISIBLE);
        two.setVisibility(View.VISIBLE);
        three.setVisibility(View.VISIBLE);
        four.setVisibility(View.VISIBLE);
        YoYo.AnimationComposer slideRight = YoYo.with(Techniques.SlideInRight);
        slideRight.duration(500);
        slideRight.playOn(one);
        YoYo.AnimationComposer slideDown = YoYo.with(Techniques.SlideInDown);
        slideDown.duration(700);
        slideDown.playOn(two);
        YoYo.AnimationComposer slideUp = YoYo.with(Techniques.SlideInUp);
        slideUp.duration(900);
        slideUp.playOn(three);
        YoYo.AnimationComposer slideLeft = YoYo.with(Techniques.SlideInLeft);
        slideLeft.duration(1100);
        slideLeft.playOn(four);
    }
}
