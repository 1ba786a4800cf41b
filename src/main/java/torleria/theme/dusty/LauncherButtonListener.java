/*
 * Handles a tap on a launcher row of ApplyActivity, choosing among three outcomes by whether the
 * launcher is installed and which launcher it is.
 */
package torleria.theme.dusty;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.analytics.HitBuilders;

import torleria.theme.dusty.util.LauncherIntents;

final class LauncherButtonListener implements View.OnClickListener {
    final ApplyActivity activity;

    LauncherButtonListener(ApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // An installed launcher gets the theme applied through LauncherIntents, keyed by its
        // display name.
        if (activity.installed) {
            LauncherIntents.applyTheme(activity, activity.appName);
        } else if (activity.appName.equals(activity.getString(R.string.launcher_cm12))) {
            new MaterialDialog.Builder(activity).title(activity.getString(R.string.launcher_na)).content(R.string.launcher_na_cm12).theme(ApplyActivity.dialogThemeOf(activity)).negativeText(R.string.okay).callback(new LauncherNaDialogCallback(this)).build().show();
        } else {
            // Any other missing launcher sends an analytics event with category Download and
            // action launcher, labelled with its name, then opens its Play Store page built from
            // packageName.
            AnalyticsManager.getInstance().getTracker(ApplyTarget.APP).send(new HitBuilders.EventBuilder("Download", "launcher").setLabel(activity.appName).build());
            Intent launcherIntent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://play.google.com/store/apps/details?id=" + activity.packageName));
            activity.startActivity(launcherIntent);
        }
    }
}
