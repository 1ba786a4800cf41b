/*
 * Span lookup for the two-column home grid: cards flagged isHeader fill one span, and every other
 * card takes column_count_card_home_small spans, read from resources on each call.
 */
package torleria.theme.dusty.fragments;

import android.support.v7.widget.GridLayoutManager.SpanSizeLookup;

import torleria.theme.dusty.R;
import torleria.theme.dusty.fragments.model.HomeItem;

final class HomeSpanSizeLookup extends SpanSizeLookup {

    final HomeFragment owner;

    HomeSpanSizeLookup(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public final int getSpanSize(int position) {
        return ((HomeItem)owner.cards.get(position)).isHeader ? 1 : owner.getResources().getInteger(R.integer.column_count_card_home_small);
    }
}
