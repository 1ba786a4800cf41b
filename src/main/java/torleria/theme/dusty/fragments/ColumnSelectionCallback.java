/*
 * Handles a choice in the column-count dialog opened by WallpaperFragment. It logs the chosen
 * index to analytics and saves a column count of 1, 2 or 3 through Settings2. It then detaches and
 * reattaches the fragment tagged "wallpaper" so that fragment rebuilds its list with the new
 * layout.
 */
package torleria.theme.dusty.fragments;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.analytics.HitBuilders;

import torleria.theme.dusty.AnalyticsManager;
import torleria.theme.dusty.ApplyTarget;
import torleria.theme.dusty.util.Settings2;

final class ColumnSelectionCallback implements MaterialDialog.ListCallbackSingleChoice
{
    final WallpaperFragment fragment;

    ColumnSelectionCallback(WallpaperFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text)
    {
        AnalyticsManager.getInstance().getTracker(ApplyTarget.APP)
                .send(new HitBuilders.EventBuilder("UX", "Wallpaper Column Change").setLabel(Integer.toString(which)).build());

        // Store the selected column count
        if (which == 0){
            // Index 0 becomes 1 column and index 1 becomes 2. Any other index, such as 2, falls
            // through to 3 columns.
            Settings2.setNumberColumns(fragment.getActivity(), 1);
        } else if (which == 1) {
            Settings2.setNumberColumns(fragment.getActivity(), 2);
        } else {
            Settings2.setNumberColumns(fragment.getActivity(), 3);
        }

        // Refresh wallpaper fragment
        Fragment frg = fragment.getFragmentManager().findFragmentByTag("wallpaper");
        FragmentTransaction ft = fragment.getFragmentManager().beginTransaction();
        // Detaching and then attaching in one transaction destroys and recreates the fragment's
        // view, so its onViewCreated runs again and reads the newly saved count.
        ft.detach(frg);
        ft.attach(frg);
        ft.commit();

        dialog.dismiss();

        return true;
    }
}
