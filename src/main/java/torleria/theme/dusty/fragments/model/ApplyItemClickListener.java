/*
 * Forwards a click on an apply-list row to the adapter's listener with the position captured at
 * bind time, and does nothing while no listener is set.
 */
package torleria.theme.dusty.fragments.model;

import android.view.View;

final class ApplyItemClickListener implements View.OnClickListener
{
    final ApplyAdapter adapter;
    final int position;

    ApplyItemClickListener(ApplyAdapter apply, int position)
    {
        adapter = apply;
        this.position = position;
    }

    @Override
    public final void onClick(View view)
    {
        if(adapter.listener!=null){
            adapter.listener.onItemClick(position);
        }
    }
}
