package com.bartoszlipinski.recyclerviewheader;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

/**
 * Stand-in for RecyclerViewHeader (com.bartoszlipinski), which no package serves: a header view
 * laid over a vertical RecyclerView in the same FrameLayout. The list's first row is moved down
 * by the header's height and the header scrolls with the list.
 */
public class RecyclerViewHeader extends RelativeLayout {
    /** The list. */
    public RecyclerView recycler;
    /** Whether the list's layout is reversed (first row at the bottom). */
    public boolean reversed;
    /** Whether the layout already aligns the header with the list. */
    public boolean alreadyAligned;
    int scrolled;

    public RecyclerViewHeader(Context context) {
        super(context);
    }

    public RecyclerViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Unless the layout already did (alreadyAligned), puts the header at the list's first-row edge.
     */
    public void setupAlignment(RecyclerView list) {
        if (!alreadyAligned && getLayoutParams() instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) getLayoutParams()).gravity =
                    reversed ? Gravity.BOTTOM : Gravity.TOP;
            requestLayout();
        }
    }

    /**
     * Makes room for the header above the list's first row and moves the header with the scroll.
     */
    public void setupHeader(RecyclerView list) {
        list.addItemDecoration(new HeaderOffset(), 0);
        list.addOnScrollListener(new HeaderScroll());
    }

    /** Offsets every item of the first row by the header's height. */
    final class HeaderOffset extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            boolean firstRow = position == 0;
            if (parent.getLayoutManager() instanceof GridLayoutManager) {
                GridLayoutManager grid = (GridLayoutManager) parent.getLayoutManager();
                firstRow = position >= 0
                        && grid.getSpanSizeLookup()
                        .getSpanGroupIndex(position, grid.getSpanCount()) == 0;
            }
            if (firstRow) {
                if (reversed) {
                    outRect.bottom = getMeasuredHeight();
                } else {
                    outRect.top = getMeasuredHeight();
                }
            }
        }
    }

    /** Moves the header by the distance the list has scrolled. */
    final class HeaderScroll extends RecyclerView.OnScrollListener {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            scrolled += dy;
            setTranslationY(-scrolled);
        }
    }
}
