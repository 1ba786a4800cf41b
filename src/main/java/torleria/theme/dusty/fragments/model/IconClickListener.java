/*
 * Forwards a click on one IconRequestAdapter row to the adapter's listener with the position bound
 * at creation; the listener is read at click time, and a null listener drops the click.
 */
package torleria.theme.dusty.fragments.model;

import android.view.View;

final class IconClickListener implements View.OnClickListener {
     final IconRequestAdapter adapter;
     final int position;

    IconClickListener(IconRequestAdapter iconRequestAdapter, int position) {
        adapter = iconRequestAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        if (adapter.listener != null)
            adapter.listener.onItemClick(position);
    }
}
