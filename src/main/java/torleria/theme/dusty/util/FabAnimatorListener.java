/*
 * ViewPropertyAnimator listener for the newer hide path in FabScrollBehavior, keeping its
 * animating flag in step with the animation.
 */
package torleria.theme.dusty.util;

import android.support.v4.view.ViewPropertyAnimatorListener;
import android.view.View;

final class FabAnimatorListener implements ViewPropertyAnimatorListener {
    final FabScrollBehavior behavior;

    FabAnimatorListener(FabScrollBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public final void onAnimationStart(View view) {
        this.behavior.animating = true;
    }

    @Override
    public final void onAnimationCancel(View view) {
        // A cancelled hide clears the flag but leaves the visibility as it is, so the button can
        // be hidden again later.
        this.behavior.animating = false;
    }

    @Override
    public final void onAnimationEnd(View view) {
        this.behavior.animating = false;
        // Only a finished hide sets GONE, which later lets an upward scroll show the button.
        view.setVisibility(View.GONE);
    }
}
