/*
 * Shows one icon section as a grid: onCreateView inflates the layout, and onViewCreated sets a
 * GridLayoutManager with the column count from resources, then fills an IconsAdapter with the list
 * found under "IconsGrid" in the arguments.
 */
package torleria.theme.dusty.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import torleria.theme.dusty.R;
import torleria.theme.dusty.fragments.model.IconsAdapter;

import java.util.ArrayList;

/**
 * One icon section: the IconItem list passed in the arguments under "IconsGrid", as a grid.
 */
public final class IconGridFragment extends Fragment {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_icon_grid, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        // The column count is the integer resource column_count_icon, so resource qualifiers can
        // vary it by screen.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), getResources().getInteger(R.integer.column_count_icon)));
        IconsAdapter adapter = new IconsAdapter(getActivity());
        // The arguments must hold a list under "IconsGrid"; with no arguments or no such key,
        // addAll receives null and throws.
        adapter.items.addAll((ArrayList) getArguments().getSerializable("IconsGrid"));
        recyclerView.setAdapter(adapter);
    }
}
