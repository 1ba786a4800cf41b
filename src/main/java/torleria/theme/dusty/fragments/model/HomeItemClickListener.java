/*
 * Forwards a click on a home card to the adapter's listener with the position captured at bind
 * time, and ignores it while no listener is set.
 */
package torleria.theme.dusty.fragments.model;

import android.view.View;

final class HomeItemClickListener implements View.OnClickListener
{
    final HomeAdapter adapter;
    final int position;

    HomeItemClickListener(HomeAdapter home, int position)
    {
        adapter = home;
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
