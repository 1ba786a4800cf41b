/*
 * CoordinatorLayout behavior that hides the floating action button when nested content scrolls
 * down and shows it again when it scrolls up. From Ice Cream Sandwich onward it uses a ViewCompat
 * property animation; before that it uses the fab_out and fab_in XML animations with a 200 ms
 * duration. The hide listeners share the animating flag with this class and set the button to GONE
 * when a hide finishes, and that visibility is what the show branch checks.
 */
package torleria.theme.dusty.util;

import android.os.Build;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

import torleria.theme.dusty.R;

public final class FabScrollBehavior extends FloatingActionButton.Behavior {
    /**
     * One interpolator instance is shared by every behavior and animation.
     */
    private static final Interpolator interpolator = new FastOutSlowInInterpolator();
    /**
     * Package-private so that FabAnimatorListener and FabAnimationListener can set and clear it.
     */
    boolean animating = false;

    @Override
    public final void onNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
        // Hides only when the content consumed a downward scroll, the button is visible and no
        // hide is already running, so repeated scroll events start a single animation.
        if (dyConsumed > 0 && !animating && child.getVisibility() == View.VISIBLE) {
            Animation fabAnimation;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                // Scales and fades to 0 on a hardware layer; the listener sets GONE when it
                // finishes.
                ViewCompat.animate(child).scaleX(0.0F).scaleY(0.0F).alpha(0.0F).setInterpolator(interpolator).withLayer().setListener(new FabAnimatorListener(this)).start();
            } else {
                fabAnimation = AnimationUtils.loadAnimation(child.getContext(), R.anim.fab_out);
                fabAnimation.setInterpolator(interpolator);
                fabAnimation.setDuration(200);
                fabAnimation.setAnimationListener(new FabAnimationListener(this, child));
                child.startAnimation(fabAnimation);
            }

        } else if (dyConsumed < 0 && child.getVisibility() != View.VISIBLE) {
            // Visibility has to be restored before animating, because a GONE view draws nothing.
            child.setVisibility(View.VISIBLE);
            Animation fabAnimation;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                // Clearing the listener stops the hide listener from setting the button back to
                // GONE when this show animation ends.
                ViewCompat.animate(child).scaleX(1.0F).scaleY(1.0F).alpha(1.0F).setInterpolator(interpolator).withLayer().setListener(null).start();
            } else {
                fabAnimation = AnimationUtils.loadAnimation(child.getContext(), R.anim.fab_in);
                fabAnimation.setDuration(200);
                fabAnimation.setInterpolator(interpolator);
                // No listener here, so the show on this path never touches the animating flag.
                child.startAnimation(fabAnimation);
            }
        }
    }

    @Override
    public final boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, FloatingActionButton child, View directTargetChild, View target, int nestedScrollAxes) {
        // Accepts any nested scroll whose axes equal exactly the vertical flag; anything else is
        // left to the superclass.
        return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL || super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes);
    }
}
