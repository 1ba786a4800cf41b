/*
 * Click listener that finishes the given WallpaperFullActivity, so whichever view it is set on
 * closes that screen.
 */
package torleria.theme.dusty;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {

    final WallpaperFullActivity activity;

    FinishClickListener(WallpaperFullActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
