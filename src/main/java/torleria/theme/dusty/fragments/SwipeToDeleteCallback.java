/*
 * Swipe handler for the icon request list that removes a swiped entry at the same position from
 * the fragment's requests and from the adapter's items, then notifies the adapter; dragging is
 * disabled.
 */
package torleria.theme.dusty.fragments;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.support.v7.widget.helper.ItemTouchHelper;

import torleria.theme.dusty.fragments.model.IconRequestAdapter;

final class SwipeToDeleteCallback extends ItemTouchHelper.SimpleCallback {

    final IconRequestFragment fragment;

    SwipeToDeleteCallback(IconRequestFragment fragment) {
        // No drag directions are passed, and swipes are accepted both left and right.
        super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        this.fragment = fragment;
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, ViewHolder viewHolder, ViewHolder target) {
        return false;
    }

    @Override
    public final void onSwiped(ViewHolder viewHolder, int swipeDir) {
        fragment.requests.remove(viewHolder.getAdapterPosition());
        IconRequestAdapter adapter = fragment.adapter;
        // Read again after the removal from requests, this gives the same index because the
        // adapter has not been notified yet: swiping the third card removes index 2 from both
        // lists.
        int position = viewHolder.getAdapterPosition();
        adapter.items.remove(position);
        adapter.notifyItemRemoved(position);
        adapter.notifyItemRangeChanged(position, adapter.items.size());
    }
}
