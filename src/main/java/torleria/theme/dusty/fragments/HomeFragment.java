/*
 * Home screen fragment that builds cards from resource arrays, shows them in a grid RecyclerView
 * with an attached header, and turns card taps into launches of Muzei settings, the store page or
 * configured links. The home_small_cards integer switches the layout: when it is 1, small cards
 * come first and a 2-span grid uses a span lookup that reads the cards list; otherwise only the
 * large cards appear in a plain grid. onResume posts a delayed icon animation, which onPause and
 * onDestroyView cancel.
 */
package torleria.theme.dusty.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView.LayoutManager;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bartoszlipinski.recyclerviewheader.RecyclerViewHeader;
import com.google.android.gms.analytics.HitBuilders;

import torleria.theme.dusty.AnalyticsManager;
import torleria.theme.dusty.ApplyTarget;
import torleria.theme.dusty.R;
import torleria.theme.dusty.fragments.model.HomeAdapter;
import torleria.theme.dusty.fragments.model.HomeItem;
import torleria.theme.dusty.fragments.model.ItemClickListener;
import torleria.theme.dusty.muzei.MuzeiSettings;
import torleria.theme.dusty.util.LauncherIntents;

import java.util.ArrayList;

public final class HomeFragment extends Fragment implements ItemClickListener {
    /**
     * Holds HomeItem objects; HomeSpanSizeLookup reads it by adapter position, so its order must
     * match the adapter's items.
     */
    final ArrayList cards = new ArrayList();
    HomeAdapter adapter;
    RecyclerView recyclerView;
    Handler handler;
    Runnable slideRunnable;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        final RecyclerViewHeader header = (RecyclerViewHeader) view.findViewById(R.id.header);
        // Small title i pairs with small button image i, and title i with image i and button image
        // i, so the arrays are read in step by index.
        TypedArray smallButtonImages = getResources().obtainTypedArray(R.array.home_small_button_image);
        String[] smallTitles = getResources().getStringArray(R.array.home_small_title);
        TypedArray images = getResources().obtainTypedArray(R.array.home_image);
        TypedArray buttonImages = getResources().obtainTypedArray(R.array.home_button_image);
        String[] titles = getResources().getStringArray(R.array.home_title);
        // Cleared first because onViewCreated runs again whenever the view is recreated, and the
        // cards would otherwise be appended a second time.
        cards.clear();
        if(getResources().getInteger(R.integer.home_small_cards) == 1)
        {
            for (int i = 0; i < smallTitles.length; i++) {
                // getResourceId returns -1 when index i has no resource: three small titles with
                // only two images give the third card an id of -1.
                cards.add(new HomeItem(smallTitles[i], smallButtonImages.getResourceId(i, -1)));
            }
        }
        for (int i = 0; i < titles.length; i++) {
            cards.add(new HomeItem(titles[i], images.getResourceId(i, -1), buttonImages.getResourceId(i, -1)));
        }
        adapter = new HomeAdapter(getActivity());
        adapter.items.clear();
        // The adapter's items are filled with the cards in the same order, which keeps positions
        // aligned with the cards list used by the span lookup.
        adapter.items.addAll(cards);
        adapter.notifyDataSetChanged();
        if(getResources().getInteger(R.integer.home_small_cards) == 1)
        {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
            // In this 2-span grid, HomeSpanSizeLookup decides for each position how many of the 2
            // columns a card fills.
            gridLayoutManager.setSpanSizeLookup(new HomeSpanSizeLookup(this));
            recyclerView.setLayoutManager(gridLayoutManager);
        } else
        {
            // Without small cards, every card takes one span and the column count comes from
            // resources.
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), getResources().getInteger(R.integer.column_count_card_home)));
        }
        // attach the header to the recycler view
        LayoutManager layoutManager = recyclerView.getLayoutManager();
        // The header accepts only a vertical LinearLayoutManager, GridLayoutManager or
        // StaggeredGridLayoutManager, and the exact class comparison rejects subclasses of the
        // first two; the GridLayoutManager set just above is vertical by default, so it passes.
        if (layoutManager == null) {
            throw new IllegalStateException("Be sure to call RecyclerViewHeader constructor after setting your RecyclerView's LayoutManager.");
        }
        if (layoutManager.getClass() != LinearLayoutManager.class && layoutManager.getClass() != GridLayoutManager.class
                && !(layoutManager instanceof StaggeredGridLayoutManager)) {
            throw new IllegalArgumentException("Currently RecyclerViewHeader supports only LinearLayoutManager, GridLayoutManager and StaggeredGridLayoutManager.");
        }
        // GridLayoutManager extends LinearLayoutManager, so this orientation check also covers the
        // grid set above.
        if (layoutManager instanceof LinearLayoutManager) {
            if (((LinearLayoutManager) layoutManager).getOrientation() != LinearLayoutManager.VERTICAL) {
                throw new IllegalArgumentException("Currently RecyclerViewHeader supports only VERTICAL orientation LayoutManagers.");
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager
                && ((StaggeredGridLayoutManager) layoutManager).getOrientation() != StaggeredGridLayoutManager.VERTICAL) {
            throw new IllegalArgumentException("Currently RecyclerViewHeader supports only VERTICAL orientation StaggeredGridLayoutManagers.");
        }
        // The header's fields are filled in directly, and its alignment and header hooks are
        // installed on the recycler before the adapter is attached.
        header.recycler = recyclerView;
        header.alreadyAligned = true;
        LayoutManager attachedManager = recyclerView.getLayoutManager();
        // Reverse layout is read from linear or grid managers (a grid is a linear subclass) or
        // from staggered ones; any other manager counts as not reversed.
        header.reversed = attachedManager instanceof LinearLayoutManager
                ? ((LinearLayoutManager) attachedManager).getReverseLayout()
                : attachedManager instanceof StaggeredGridLayoutManager
                ? ((StaggeredGridLayoutManager) attachedManager).getReverseLayout() : false;
        header.setupAlignment(recyclerView);
        header.setupHeader(recyclerView);
        // Registering this fragment as the listener sends card taps to onItemClick.
        adapter.listener = this;
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The TypedArrays are recycled only after the loops have read all their resource ids; the
        // String arrays need no recycling.
        images.recycle();
        smallButtonImages.recycle();
        buttonImages.recycle();
    }

    @Override
    public final void onResume() {
        super.onResume();
        AnalyticsManager.getInstance().getTracker(ApplyTarget.APP).send(new HitBuilders.EventBuilder("UI", "Open").setLabel("home").build());
        // A fresh Handler and runnable are created on every resume, and the icons start sliding in
        // 500 ms later.
        handler = new Handler();
        slideRunnable = new HomeIconAnimator(this);
        handler.postDelayed(slideRunnable, 500);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (handler != null) {
            // Cancels a pending animation so that it does not run after the view has been
            // destroyed.
            handler.removeCallbacks(slideRunnable);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // If the fragment is paused within 500 ms of resuming, the animation is dropped here and
        // posted again by the next onResume.
        if (handler != null) {
            handler.removeCallbacks(slideRunnable);
        }
    }

    @Override
    public final void onItemClick(int position) {
        // The analytics label is the raw adapter position, recorded before the shift below.
        AnalyticsManager.getInstance().getTracker(ApplyTarget.APP).send(new HitBuilders.EventBuilder("UX", "Home Card")
                .setLabel(Integer.toString(position)).build());
        // without the small cards the first two actions are not listed
        if (getResources().getInteger(R.integer.home_small_cards) == 0)
        {
            // Example: with no small cards, tapping the first card (position 0) becomes case 2 and
            // opens home_link1, and position 3 becomes case 5, home_link4.
            position = position + 2;
        }
        // Positions above 5 match no case and do nothing.
        switch (position) {
            case 0: {
                String pkgName = "net.nurik.roman.muzei";
                // Muzei's settings screen opens only when the launcher helper reports the package
                // with the installed label; otherwise the web store page for that package is
                // opened.
                if (LauncherIntents.getInstalledLabel(getActivity(), pkgName)
                        .equals(getActivity().getString(R.string.installed))) {
                    startActivity(new Intent(getActivity(), MuzeiSettings.class));
                } else {
                    Intent launchIntent = new Intent(Intent.ACTION_VIEW)
                            .setData(Uri
                                    .parse("https://play.google.com/store/apps/details?id=net.nurik.roman.muzei"));
                    try {
                        startActivity(launchIntent);
                    } catch (ActivityNotFoundException e) {
                        // When no app can handle the intent, a short Snackbar is shown instead of
                        // a crash; the link cases below do the same.
                        Snackbar.make(getView(), getString(R.string.playstore), Snackbar.LENGTH_SHORT).show();
                    }
                }
                break;
            }

            case 1: {
                // The market URI names this app's own package, so this card opens its store
                // listing.
                Intent launchIntent = new Intent(Intent.ACTION_VIEW)
                        .setData(Uri.parse("market://details?id=" + getActivity().getPackageName()));
                try {
                    startActivity(launchIntent);
                } catch (ActivityNotFoundException e) {
                    Snackbar.make(getView(), getString(R.string.playstore), Snackbar.LENGTH_SHORT).show();
                }
                break;
            }
            case 2: {
                Intent launchIntent = new Intent(Intent.ACTION_VIEW)
                        .setData(Uri.parse(getString(R.string.home_link1)));
                try {
                    startActivity(launchIntent);
                } catch (ActivityNotFoundException e) {
                    Snackbar.make(getView(), getString(R.string.playstore), Snackbar.LENGTH_SHORT).show();
                }
                break;
            }
            case 3: {
                Intent launchIntent = new Intent(Intent.ACTION_VIEW)
                        .setData(Uri.parse(getString(R.string.home_link2)));
                try {
                    startActivity(launchIntent);
                } catch (ActivityNotFoundException e) {
                    Snackbar.make(getView(), getString(R.string.playstore), Snackbar.LENGTH_SHORT).show();
                }
                break;
            }
            case 4: {
                Intent launchIntent = new Intent(Intent.ACTION_VIEW)
                        .setData(Uri.parse(getString(R.string.home_link3)));
                try {
                    startActivity(launchIntent);
                } catch (ActivityNotFoundException e) {
                    Snackbar.make(getView(), getString(R.string.playstore), Snackbar.LENGTH_SHORT).show();
                }
                break;
            }
            case 5: {
                Intent launchIntent = new Intent(Intent.ACTION_VIEW)
                        .setData(Uri.parse(getString(R.string.home_link4)));
                try {
                    startActivity(launchIntent);
                } catch (ActivityNotFoundException e) {
                    Snackbar.make(getView(), getString(R.string.playstore), Snackbar.LENGTH_SHORT).show();
                }
                break;
            }
        }
    }
}
