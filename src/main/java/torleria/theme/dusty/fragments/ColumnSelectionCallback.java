package torleria.theme.dusty.fragments;

import android.support.v4.app.Fragment;
import android.support.v4.app.ag;

import torleria.theme.dusty.AnalyticsManager;
import torleria.theme.dusty.TrackerName;
import torleria.theme.dusty.util.Settings2;

/**
 * Saves the column choice made in the dialog and then rebuilds the wallpaper fragment so the new
 * layout takes effect.
 */
final class ColumnSelectionCallback implements com.afollestad.materialdialogs.q
{
    final WallpaperFragment fragment;

    ColumnSelectionCallback(WallpaperFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final boolean a(com.afollestad.materialdialogs.f dialog, int which)
    {
        AnalyticsManager.getInstance().getTracker(TrackerName.APP)
                .a(new com.google.android.gms.analytics.p("UX", "Wallpaper Column Change").a(Integer.toString(which)).a());

        // Store the selected column count
        if (which == 0){
            Settings2.setNumberColumns(fragment.D, 1);
        } else if (which == 1) {
            Settings2.setNumberColumns(fragment.D, 2);
        } else {
            Settings2.setNumberColumns(fragment.D, 3);
        }

        // Refresh wallpaper fragment
        Fragment frg = fragment.C.a("wallpaper");
        ag ft = fragment.C.a();
        ft.b(frg);
        ft.c(frg);
        ft.d();

        dialog.dismiss();

        return true;
    }
}
