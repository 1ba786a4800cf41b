/*
 * Forwards a click on an icon cell to the adapter's listener with the position captured at bind
 * time, and does nothing while no listener is set.
 */
package torleria.theme.dusty.fragments.model;

import android.view.View;

final class IconItemClickListener implements View.OnClickListener
{
    final IconsAdapter adapter;
    final int position;

    IconItemClickListener(IconsAdapter adapter, int position)
    {
        this.adapter = adapter;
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
