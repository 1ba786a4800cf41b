/*
 * Builds the launcher list from three parallel resource arrays, marks each launcher as installed
 * or not, and shows the rows in a vertical RecyclerView. The fragment is the adapter's click
 * listener: a tapped row opens ApplyActivity with the launcher's title and installed flag as
 * extras.
 */
package torleria.theme.dusty.fragments;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import torleria.theme.dusty.ApplyActivity;
import torleria.theme.dusty.R;
import torleria.theme.dusty.fragments.model.ItemClickListener;
import torleria.theme.dusty.fragments.model.LauncherAdapter;
import torleria.theme.dusty.fragments.model.LauncherItem;
import torleria.theme.dusty.util.LauncherIntents;

/**
 * Launcher list: a card per launcher from the launcher_* arrays, with an apply button when it is
 * installed; a card tap opens the launcher's detail screen.
 */
public final class LauncherListFragment extends Fragment implements ItemClickListener {
    LauncherAdapter adapter;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_launcher_list, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The three arrays are read by the same index.
        String[] titles = getResources().getStringArray(R.array.launcher_titles);
        // launcher_packages and launcher_icons need at least as many entries as launcher_titles,
        // since the loop runs over the titles.
        String[] packages = getResources().getStringArray(R.array.launcher_packages);
        // A TypedArray is needed to read the drawable ids the icon array refers to.
        TypedArray icons = getResources().obtainTypedArray(R.array.launcher_icons);
        adapter = new LauncherAdapter(getActivity());
        for (int i = 0; i < titles.length; i++) {
            // A launcher counts as installed only when the label LauncherIntents returns equals
            // the installed string; any other label hides the apply button.
            boolean installed = LauncherIntents.getInstalledLabel(getActivity(), packages[i]).equals(getString(R.string.installed));
            // getResourceId gives -1 when the icon entry at that index is not a resource.
            adapter.items.add(new LauncherItem(titles[i], icons.getResourceId(i, -1), installed));
        }
        // The TypedArray is released only after every id has been read.
        icons.recycle();
        adapter.listener = this;
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public final void onItemClick(int position) {
        // position indexes adapter.items, which holds the LauncherItems added above in title
        // order.
        LauncherItem item = (LauncherItem) adapter.items.get(position);
        Intent intent = new Intent(getActivity(), ApplyActivity.class);
        intent.putExtra("extra_name", item.title);
        intent.putExtra("extra_installed", item.showApply);
        startActivity(intent);
    }
}
