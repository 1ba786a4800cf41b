/*
 * Shows the wallpapers passed in through the fragment's arguments, laid out in one, two or three
 * columns according to a count kept by Settings2. onCreate reads the list, and onViewCreated
 * builds the RecyclerView with a matching layout manager and a WallpaperAdapter whose clicks come
 * back to onItemClick. A tap logs the wallpaper and opens WallpaperFullActivity with that entry.
 * The Columns menu item opens a single-choice dialog whose ColumnSelectionCallback stores the new
 * count and reattaches this fragment.
 */
package torleria.theme.dusty.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.analytics.HitBuilders;
import com.nostra13.universalimageloader.core.ImageLoader;

import torleria.theme.dusty.AnalyticsManager;
import torleria.theme.dusty.ApplyTarget;
import torleria.theme.dusty.R;
import torleria.theme.dusty.WallpaperFullActivity;
import torleria.theme.dusty.core.wallpaper.WallpaperData;
import torleria.theme.dusty.fragments.model.ItemClickListener;
import torleria.theme.dusty.fragments.model.WallpaperAdapter;
import torleria.theme.dusty.util.Settings2;
import torleria.theme.dusty.util.ThemeManager;

import java.io.Serializable;
import java.util.ArrayList;

public final class WallpaperFragment extends Fragment implements ItemClickListener
{
    // Declare the RecyclerView
    RecyclerView recyclerView;

    /**
     * Elements are cast to WallpaperData for the analytics label and to Serializable for the
     * intent extra, so each clicked entry must be both.
     */
    private ArrayList wallPapers;


    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // A retained fragment keeps this instance across configuration changes, and onCreate does
        // not run again then, so the list is read from the arguments only once.
        setRetainInstance(true);
        setHasOptionsMenu(true);
        // getArguments() is null when no arguments were set, and this line would then throw.
        wallPapers = (ArrayList) getArguments().getSerializable("WallpaperFrag_data");
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState)
    {

        return layoutInflater.inflate(R.layout.fragment_wall_list, viewGroup, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState)
    {
        // Binding the RecyclerView from our layout res/layout/fragment_wall_list.xml
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);

        recyclerView.setHasFixedSize(true);

        //Setting layout type
        if (Settings2.getNumberColumns(getActivity()) == 1){
            // A saved count of 1 gives a plain list and 2 gives a two-column grid. Any other
            // value, 3 or otherwise, gives three columns.
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        } else if (Settings2.getNumberColumns(getActivity()) == 2){
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(),2));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        }

        // create an Object for Adapter
        WallpaperAdapter adapter = new WallpaperAdapter(getActivity(),wallPapers);

        // Set item's click listener
        adapter.listener = this;

        // set the adapter object to the Recyclerview
        recyclerView.setAdapter(adapter);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Slide the list in
        YoYo.AnimationComposer itemAnimator = YoYo.with(Techniques.SlideInUp);
        // onActivityCreated runs after onViewCreated, so recyclerView is already bound when this
        // 1000 ms slide plays.
        itemAnimator.duration(1000);

        //Start Animations
        itemAnimator.playOn(recyclerView);

    }

    @Override
    public final void onResume(){
        // The open event is sent on every resume, so coming back from the full-screen wallpaper
        // screen logs another open.
        super.onResume();

        // [ANALYTICS SCREEN]: Wallpapers
        AnalyticsManager.getInstance().getTracker(ApplyTarget.APP)
                .send(new HitBuilders.EventBuilder("UI", "Open").setLabel("wallpaper").build());
    }

    /**
     * The position must be a valid index into wallPapers; the same entry is used both for the
     * analytics name and for the extra passed to the next screen.
     */
    @Override
    public final void onItemClick(int position) {
        // Track the opened wallpaper
        AnalyticsManager.getInstance().getTracker(ApplyTarget.APP)
                .send(new HitBuilders.EventBuilder("UX", "View Wallpaper")
                .setLabel(((WallpaperData) wallPapers.get(position)).name).build());

        // Stop pending image loading tasks
        ImageLoader.getInstance().stop();

        //Start activity
        Intent wallpaperIntent = new Intent(getActivity(), WallpaperFullActivity.class);
        wallpaperIntent.putExtra("wallpaper_activity_data", (Serializable) wallPapers.get(position));
        startActivity(wallpaperIntent);
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // This callback runs only because onCreate called setHasOptionsMenu(true). The activity's
        // inflater is used rather than the one passed in.
        getActivity().getMenuInflater().inflate(R.menu.wall_menu, menu);

        MenuItem item = menu.findItem(R.id.menu_item_columns);

        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        boolean retVal = true;

                // Handle item selection
                if (item.getTitle().equals("Columns")){
                    // The item is matched by its visible title, so the menu title must read
                    // exactly "Columns". A saved theme of 0 picks the light dialog, and any other
                    // value picks dark.
                    Theme dialogTheme = (ThemeManager.getSavedTheme(getActivity()) == 0) ? Theme.LIGHT:Theme.DARK;

                    // Inverse of ColumnSelectionCallback's mapping: 1 column is index 0, 2 is
                    // index 1 and anything else is index 2, so the dialog opens with the current
                    // count checked.
                    int currentSelection = 0;
                    if (Settings2.getNumberColumns(getActivity()) == 1){
                        currentSelection = 0;
                    } else if (Settings2.getNumberColumns(getActivity()) == 2){
                        currentSelection = 1;
                    } else {
                        currentSelection = 2;
                    }

                    // The column_options entries must run in the order 1, 2, 3 columns so these
                    // indices line up with the counts ColumnSelectionCallback stores.
                    new MaterialDialog.Builder(getActivity())
                            .title("Columns")
                            .items(this.getResources().getStringArray(R.array.column_options))
                            .content("How many Columns would you like to view wallpapers")
                            .itemsCallbackSingleChoice(currentSelection, new ColumnSelectionCallback(this))
                            .positiveText(this.getString(R.string.okay))
                            .theme(dialogTheme)
                            .build()
                            .show();

                } else {
                    retVal = super.onOptionsItemSelected(item);
                    }

                return retVal;
            }



}
