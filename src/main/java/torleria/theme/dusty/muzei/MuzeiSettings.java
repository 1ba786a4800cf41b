package torleria.theme.dusty.muzei;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import torleria.theme.dusty.R;
import torleria.theme.dusty.util.ThemeManager;

/**
 * Lets the user choose how often the Muzei wallpaper changes, in a single-choice dialog; the
 * choice is kept in minutes in the "my_prefs" file. The screen ends when the dialog goes.
 */
public class MuzeiSettings extends Activity implements com.afollestad.materialdialogs.q,
        DialogInterface.OnDismissListener {
    private static final String intervalKey = "muzei_interval";
    private static final String prefsName = "my_prefs";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int theme = (ThemeManager.applyStoredTheme(this) == 0) ? com.afollestad.materialdialogs.ae.a
                : com.afollestad.materialdialogs.ae.b;
        int[] minutes = getResources().getIntArray(R.array.muzei_interval_minutes);
        int selected = -1;
        for (int i = 0; i < minutes.length; i++) {
            if (minutes[i] == getInterval(this)) {
                selected = i;
            }
        }
        new com.afollestad.materialdialogs.k(this).a(R.string.muzei_interval_title)
                .a(getResources().getStringArray(R.array.muzei_interval_options))
                .a(selected, this)
                .a((DialogInterface.OnDismissListener) this)
                .f(theme).h().show();
    }

    /**
     * The chosen interval in minutes; the first option until one is chosen.
     */
    static int getInterval(Context context) {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getInt(intervalKey,
                context.getResources().getIntArray(R.array.muzei_interval_minutes)[0]);
    }

    @Override
    public final boolean a(com.afollestad.materialdialogs.f dialog, int which) {
        getSharedPreferences(prefsName, MODE_PRIVATE).edit()
                .putInt(intervalKey, getResources().getIntArray(R.array.muzei_interval_minutes)[which])
                .apply();
        return true;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        finish();
    }
}
