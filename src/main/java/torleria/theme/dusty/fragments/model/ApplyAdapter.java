/*
 * Binds ApplyItem title and content pairs into rows of a RecyclerView. Callers fill the public
 * items list. Each bind attaches a fresh ApplyItemClickListener that forwards the row position to
 * the listener field, and a row bounces in the first time its position exceeds every position
 * animated before.
 */
package torleria.theme.dusty.fragments.model;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import torleria.theme.dusty.R;
import torleria.theme.dusty.util.ThemeAttributes;

import java.util.ArrayList;

public final class ApplyAdapter extends RecyclerView.Adapter   {

    /**
     * Every element is cast to ApplyItem when bound, so only ApplyItem objects may be added.
     */
    public final ArrayList items;
    Context context;

    //Used for controlling animations (only animate new items)
    private int lastAnimatedPosition = -1;

    //Click listener
    public ItemClickListener listener;

    public ApplyAdapter(Context context) {
        this.context=context;
        items = new ArrayList<>();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        //Inflate the layout, initialize the View Holder
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.activity_apply_item, null);
        return new ApplyHolder(itemView);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final ApplyHolder holder = (ApplyHolder) viewHolder;

        // The listener captures this bound position, and the adapter's listener field is read only
        // at click time, so it may be set after binding.
        holder.itemView.setOnClickListener(new ApplyItemClickListener(this, position));

        holder.rowView.setBackgroundColor(ThemeAttributes.resolveThemeAttribute(context, R.attr.app_card_background));

        holder.titleView.setText(((ApplyItem) items.get(position)).title);
        holder.contentView.setText(((ApplyItem) items.get(position)).content);

        LinearLayout element = holder.rowView;

        //If the bound view wasn't previously displayed on screen, it's animated
        if (position  > lastAnimatedPosition) {
            // Only positions beyond the highest one animated so far bounce. For example, after
            // positions 0 to 5 have appeared, scrolling back to 3 shows it without animation,
            // while 6 still animates and becomes the new highest.
            YoYo.AnimationComposer itemAnimator = YoYo.with(Techniques.BounceInUp);

            itemAnimator.duration(1000);

            itemAnimator.playOn(element);

            lastAnimatedPosition = position;
        }

    }

    @Override
    public final int getItemCount() {
        return items.size();
    }
}
