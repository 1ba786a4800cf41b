package torleria.theme.dusty.dialog;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.GridView;
import android.widget.SimpleAdapter;

import com.afollestad.materialdialogs.MaterialDialog;

import torleria.theme.dusty.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Fills the changelog dialog's grid with the icons named in the string-array changelog_icons.
 */
public final class ChangelogIconTask extends AsyncTask<Void, Void, ArrayList> {

    final GridView grid;
    final MaterialDialog dialog;
    /**
     * Must be set before execute(), since doInBackground reads its resources.
     */
    public Context context;

    public ChangelogIconTask(GridView grid, MaterialDialog dialog) {
        this.grid = grid;
        this.dialog = dialog;
    }

    @Override
    protected final ArrayList doInBackground(Void... params) {
        // One row per icon, its drawable id under the key "icon".
        ArrayList rows = new ArrayList();
        for (String name : context.getResources().getStringArray(R.array.changelog_icons)) {
            HashMap row = new HashMap();
            // A name with no drawable gives id 0 in its row.
            row.put("icon", context.getResources().getIdentifier(name, "drawable", context.getPackageName()));
            rows.add(row);
        }
        // Rows keep the order of the array.
        return rows;
    }

    @Override
    protected final void onPostExecute(ArrayList rows) {
        // The grid's own (dialog-themed) context inflates the cells.
        grid.setAdapter(new SimpleAdapter(grid.getContext(), rows, R.layout.fragment_icons_list_item,
                new String[]{"icon"}, new int[]{R.id.launcher_icon}));
    }
}
