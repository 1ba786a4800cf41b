package torleria.theme.dusty.util;

import android.os.Build;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

import torleria.theme.dusty.R;

/**
 * Hides the button when content scrolls down and shows it again on scroll up.
 */
public final class FabScrollBehavior extends FloatingActionButton.Behavior {
    private static final Interpolator interpolator = new android.support.v4.view.b.a_2();
    boolean animating = false;

    @Override
    public final void onNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        // The animating flag stops a second hide from starting while one is running; it is set and
        // cleared by the listeners.
        if (dyConsumed > 0 && !animating && child.getVisibility() == View.VISIBLE) {
            Animation fabAnimation;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                // Scales the button to 0 and fades it out; the listener sets it to GONE at the end
                // so a later show is detected.
                ViewCompat.t(child).d(0.0F).e(0.0F).a(0.0F).setInterpolator(interpolator).c().setListener(new FabAnimatorListener(this)).b();
            } else {
                fabAnimation = AnimationUtils.loadAnimation(child.getContext(), R.anim.fab_out);
                fabAnimation.setInterpolator(interpolator);
                fabAnimation.setDuration(200);
                fabAnimation.setAnimationListener(new FabAnimationListener(this, child));
                child.startAnimation(fabAnimation);
            }

        } else if (dyConsumed < 0 && child.getVisibility() != View.VISIBLE) {
            child.setVisibility(View.VISIBLE);
            Animation fabAnimation;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                // The listener is cleared so a leftover hide listener cannot set GONE after the
                // show.
                ViewCompat.t(child).d(1.0F).e(1.0F).a(1.0F).setInterpolator(interpolator).c().setListener(null).b();
            } else {
                fabAnimation = AnimationUtils.loadAnimation(child.getContext(), R.anim.fab_in);
                fabAnimation.setDuration(200);
                fabAnimation.setInterpolator(interpolator);
                child.startAnimation(fabAnimation);
            }
        }
    }

    @Override
    public final boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View directTargetChild, View target, int nestedScrollAxes) {
        // Only vertical nested scrolls are accepted on their own; other axes are passed to the
        // parent behavior.
        return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL || super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes);
    }
}
