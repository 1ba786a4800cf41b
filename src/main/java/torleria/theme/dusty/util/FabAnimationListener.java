/*
 * Animation listener for the older hide path in FabScrollBehavior: it flags the behavior as
 * animating while the fade runs and hides the button when it ends.
 */
package torleria.theme.dusty.util;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.view.animation.Animation;

final class FabAnimationListener implements Animation.AnimationListener {
    final FabScrollBehavior behavior;
    final FloatingActionButton button;

    FabAnimationListener(FabScrollBehavior behavior, FloatingActionButton button) {
        this.behavior = behavior;
        this.button = button;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        // While this is true, FabScrollBehavior will not start another hide animation.
        this.behavior.animating = true;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.behavior.animating = false;
        // GONE makes the button count as not visible, which is what lets the next upward scroll
        // show it again.
        this.button.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
