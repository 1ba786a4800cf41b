/*
 * Binds LauncherItem entries to launcher cards in a RecyclerView. Each bind sends card clicks to
 * LauncherCardClickListener and, for items with showApply, sends apply-button clicks to
 * LauncherApplyListener. It then sets the title and icon, tints the card from the theme, and
 * colors the header and title by matching the item's title against launcher name strings. New rows
 * get a one-time bounce-in, tracked by lastPosition. Callers fill items directly and set listener
 * for card clicks.
 */
package torleria.theme.dusty.fragments.model;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import torleria.theme.dusty.R;
import torleria.theme.dusty.util.ThemeAttributes;

import java.util.ArrayList;

public final class LauncherAdapter extends RecyclerView.Adapter<LauncherHolder> {

    /**
     * Elements are cast to LauncherItem on each bind and by the apply listener, which looks its
     * item up by position at click time.
     */
    public final ArrayList items;
    /**
     * Receives card clicks; while it is null, card clicks are ignored.
     */
    public ItemClickListener listener;
    /**
     * Also read by LauncherApplyListener to apply a theme.
     */
    Context context;
    /**
     * Highest position already animated; starts at -1 so position 0 animates, and it is not reset
     * when items changes.
     */
    private int lastPosition = -1;

    public LauncherAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    @Override
    public LauncherHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_launcher_list_item, null);
        return new LauncherHolder(view);
    }

    @Override
    public void onBindViewHolder(LauncherHolder holder, int position) {

        // A new listener per bind carries this position and replaces the one left from the view's
        // previous bind when the view is recycled.
        holder.itemView.setOnClickListener(new LauncherCardClickListener(this, position));

        holder.card.setCardBackgroundColor(ThemeAttributes.resolveThemeAttribute(context, R.attr.app_card_background));
        // On API 19 (KitKat) and below the corner radius is set to 0; on newer versions the
        // layout's radius is left as is.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT)
            holder.card.setRadius(0);
        holder.title.setText(((LauncherItem) items.get(position)).title);
        holder.icon.setImageResource(((LauncherItem) items.get(position)).iconResId);
        Resources res = context.getResources();

        // Visibility is set on both branches so a recycled view does not keep the apply button
        // state of its previous item. INVISIBLE keeps the button's space in the layout.
        if (((LauncherItem) items.get(position)).showApply) {
            holder.apply.setVisibility(View.VISIBLE);
            holder.apply.setOnClickListener(new LauncherApplyListener(this, position));
        } else
            holder.apply.setVisibility(View.INVISIBLE);

        // The title is compared to each launcher string resource in turn, and the first match
        // wins. For example, a title equal to R.string.launcher_nova passes the earlier branches
        // and sets both header and title to R.color.Nova. A title that matches none leaves the
        // header and text colors as the recycled view last had them.
        if (((LauncherItem) items.get(position)).title.equals(context.getString(R.string.launcher_action))) {
            holder.header.setBackgroundColor(res.getColor(R.color.Action));
            holder.title.setTextColor(res.getColor(R.color.Action));
        } else if (((LauncherItem) items.get(position)).title.equals(context.getString(R.string.launcher_adw))) {
            holder.header.setBackgroundColor(res.getColor(R.color.ADW));
            holder.title.setTextColor(res.getColor(R.color.ADW));
        } else if (((LauncherItem) items.get(position)).title.equals(context.getString(R.string.launcher_adwex))) {
            holder.header.setBackgroundColor(res.getColor(R.color.ADWEX));
            holder.title.setTextColor(res.getColor(R.color.ADWEX));
        } else if (((LauncherItem) items.get(position)).title.equals(context.getString(R.string.launcher_apex))) {
            holder.header.setBackgroundColor(res.getColor(R.color.Apex));
            holder.title.setTextColor(res.getColor(R.color.Apex));
        } else if (((LauncherItem) items.get(position)).title.equals(context.getString(R.string.launcher_atom))) {
            holder.header.setBackgroundColor(res.getColor(R.color.Atom));
            holder.title.setTextColor(res.getColor(R.color.Atom));
        } else if (((LauncherItem) items.get(position)).title.equals(context.getString(R.string.launcher_aviate))) {
            holder.header.setBackgroundColor(res.getColor(R.color.Aviate));
            holder.title.setTextColor(res.getColor(R.color.Aviate));
        } else if (((LauncherItem) items.get(position)).title.equals(context.getString(R.string.launcher_cm12))) {
            holder.header.setBackgroundColor(res.getColor(R.color.CM12));
            holder.title.setTextColor(res.getColor(R.color.CM12));
        } else if (((LauncherItem) items.get(position)).title.equals(context.getString(R.string.launcher_go))) {
            holder.header.setBackgroundColor(res.getColor(R.color.GO));
            holder.title.setTextColor(res.getColor(R.color.GO));
        } else if (((LauncherItem) items.get(position)).title.equals(context.getString(R.string.launcher_inspire))) {
            holder.header.setBackgroundColor(res.getColor(R.color.Inspire));
            holder.title.setTextColor(res.getColor(R.color.Inspire));
        } else if (((LauncherItem) items.get(position)).title.equals(context.getString(R.string.launcher_kk))) {
            holder.header.setBackgroundColor(res.getColor(R.color.KK));
            holder.title.setTextColor(res.getColor(R.color.KK));
        } else if (((LauncherItem) items.get(position)).title.equals(context.getString(R.string.launcher_lucid))) {
            holder.header.setBackgroundColor(res.getColor(R.color.Lucid));
            holder.title.setTextColor(res.getColor(R.color.Lucid));
        } else if (((LauncherItem) items.get(position)).title.equals(context.getString(R.string.launcher_lucidpro))) {
            // launcher_lucidpro shares the Lucid color.
            holder.header.setBackgroundColor(res.getColor(R.color.Lucid));
            holder.title.setTextColor(res.getColor(R.color.Lucid));
        } else if (((LauncherItem) items.get(position)).title.equals(context.getString(R.string.launcher_next))) {
            holder.header.setBackgroundColor(res.getColor(R.color.Next));
            holder.title.setTextColor(res.getColor(R.color.Next));
        } else if (((LauncherItem) items.get(position)).title.equals(context.getString(R.string.launcher_nine))) {
            holder.header.setBackgroundColor(res.getColor(R.color.Nine));
            holder.title.setTextColor(res.getColor(R.color.Nine));
        } else if (((LauncherItem) items.get(position)).title.equals(context.getString(R.string.launcher_ninepro))) {
            // launcher_ninepro shares the Nine color.
            holder.header.setBackgroundColor(res.getColor(R.color.Nine));
            holder.title.setTextColor(res.getColor(R.color.Nine));
        } else if (((LauncherItem) items.get(position)).title.equals(context.getString(R.string.launcher_nova))) {
            holder.header.setBackgroundColor(res.getColor(R.color.Nova));
            holder.title.setTextColor(res.getColor(R.color.Nova));
        } else if (((LauncherItem) items.get(position)).title.equals(context.getString(R.string.launcher_solo))) {
            holder.header.setBackgroundColor(res.getColor(R.color.Solo));
            holder.title.setTextColor(res.getColor(R.color.Solo));
        } else if (((LauncherItem) items.get(position)).title.equals(context.getString(R.string.launcher_smart))) {
            holder.header.setBackgroundColor(res.getColor(R.color.Smart));
            holder.title.setTextColor(res.getColor(R.color.Smart));
        } else if (((LauncherItem) items.get(position)).title.equals(context.getString(R.string.launcher_smartpro))) {
            // launcher_smartpro shares the Smart color.
            holder.header.setBackgroundColor(res.getColor(R.color.Smart));
            holder.title.setTextColor(res.getColor(R.color.Smart));
        } else if (((LauncherItem) items.get(position)).title.equals(context.getString(R.string.launcher_themer))) {
            holder.header.setBackgroundColor(res.getColor(R.color.Themer));
            holder.title.setTextColor(res.getColor(R.color.Themer));
        } else if (((LauncherItem) items.get(position)).title.equals(context.getString(R.string.launcher_tsf))) {
            holder.header.setBackgroundColor(res.getColor(R.color.TSF));
            holder.title.setTextColor(res.getColor(R.color.TSF));
        } else if (((LauncherItem) items.get(position)).title.equals(context.getString(R.string.launcher_unicon))) {
            holder.header.setBackgroundColor(res.getColor(R.color.Unicon));
            holder.title.setTextColor(res.getColor(R.color.Unicon));
        }

        CardView cardView = holder.card;

        // Animate each card only the first time it is shown
        if (position > lastPosition) {
            // Plays a 1000 ms bounce on the card view only; rows at or below lastPosition, such as
            // ones scrolled back into view, skip this.
            YoYo.AnimationComposer animation = YoYo.with(Techniques.BounceInUp);
            animation.duration(1000L);
            animation.playOn(cardView);
            // Example: binding positions 0, 1 and 2 animates each once; binding 1 again later is
            // skipped because 1 is not greater than 2.
            lastPosition = position;
        }
    }

    @Override
    public int getItemCount() {
        // The row count follows items directly, so callers must notify the adapter after changing
        // items.
        return items.size();
    }
}
