/*
 * Shows the icons screen as tabs over a ViewPager whose pages come from IconPagerAdapter;
 * setupWithViewPager builds the tabs from the pager, so their count and titles follow the adapter.
 */
package torleria.theme.dusty.fragments;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import torleria.theme.dusty.R;
import torleria.theme.dusty.fragments.model.IconPagerAdapter;

/**
 * Icons screen: one tab per icon section over a pager of icon grids.
 */
public final class IconsFragment extends Fragment {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_icons, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ViewPager pager = (ViewPager) view.findViewById(R.id.pager);
        // The child fragment manager nests the page fragments in this fragment, so they are
        // removed along with it when MainActivity replaces the section.
        pager.setAdapter(new IconPagerAdapter(getChildFragmentManager(), getActivity()));
        ((TabLayout) view.findViewById(R.id.tabs)).setupWithViewPager(pager);
    }
}
