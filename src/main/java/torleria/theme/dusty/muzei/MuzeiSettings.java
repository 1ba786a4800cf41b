/*
 * Shows a single-choice dialog of the muzei_interval_options labels, light or dark after the
 * stored theme, and saves the minute count at the same position of muzei_interval_minutes to
 * "my_prefs", where ArtSource reads it through getInterval. The two arrays must line up by index.
 * However the dialog closes, by a choice or otherwise, the activity finishes.
 */
package torleria.theme.dusty.muzei;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;

import torleria.theme.dusty.R;
import torleria.theme.dusty.util.ThemeManager;

/**
 * Lets the user choose how often the Muzei wallpaper changes, in a single-choice dialog; the
 * choice is kept in minutes in the "my_prefs" file. The screen ends when the dialog goes.
 */
public class MuzeiSettings extends Activity implements MaterialDialog.ListCallbackSingleChoice,
        DialogInterface.OnDismissListener {
    private static final String intervalKey = "muzei_interval";
    private static final String prefsName = "my_prefs";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A stored theme of 0 gives a light dialog; any other value gives a dark one.
        Theme theme = (ThemeManager.applyStoredTheme(this) == 0) ? Theme.LIGHT
                : Theme.DARK;
        int[] minutes = getResources().getIntArray(R.array.muzei_interval_minutes);
        // Stays -1 when no option's minutes equal the saved interval; if two options hold the same
        // minutes, the later index wins.
        int selected = -1;
        for (int i = 0; i < minutes.length; i++) {
            if (minutes[i] == getInterval(this)) {
                selected = i;
            }
        }
        new MaterialDialog.Builder(this).title(R.string.muzei_interval_title)
                .items(getResources().getStringArray(R.array.muzei_interval_options))
                .itemsCallbackSingleChoice(selected, this)
                .dismissListener(this)
                .theme(theme).build().show();
    }

    /**
     * The chosen interval in minutes; the first option until one is chosen.
     */
    static int getInterval(Context context) {
        // With nothing saved yet, the first entry of the minutes array is the interval.
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getInt(intervalKey,
                context.getResources().getIntArray(R.array.muzei_interval_minutes)[0]);
    }

    @Override
    public final boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
        // The chosen position picks from the parallel minutes array, e.g. option 2 stores
        // minutes[2].
        getSharedPreferences(prefsName, MODE_PRIVATE).edit()
                .putInt(intervalKey, getResources().getIntArray(R.array.muzei_interval_minutes)[which])
                .apply();
        return true;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // The activity shows nothing but the dialog, so it ends with it.
        finish();
    }
}
