/*
 * Binds AppInfo entries in items to card rows of a RecyclerView. Each bind fills the title, icon
 * and checkbox from the entry, tints the card with the theme's card background, attaches an
 * IconClickListener carrying the row position, and bounces in rows not yet reached. Callers fill
 * items directly and set listener to receive row clicks.
 */
package torleria.theme.dusty.fragments.model;

import android.content.Context;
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

public final class IconRequestAdapter extends RecyclerView.Adapter<IconRequestHolder> {

    /**
     * Each element is cast to AppInfo on bind, so any other type added here fails with
     * ClassCastException.
     */
    public final ArrayList items;
    Context context;
    public ItemClickListener listener;
    /**
     * Highest position animated so far; -1 lets position 0 animate on first bind. It is never
     * lowered, so after items is refilled, rows up to the old maximum do not animate again.
     */
    private int lastPosition = -1;

    public IconRequestAdapter(Context context) {
        this.context = context;
        items = new ArrayList<>();
    }

    @Override
    public IconRequestHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_icon_request_list_item, null);
        return new IconRequestHolder(view);
    }

    @Override
    public void onBindViewHolder(IconRequestHolder holder, int position) {
        holder.itemView.setOnClickListener(new IconClickListener(this, position));
        holder.title.setText(((AppInfo) items.get(position)).title);
        holder.icon.setImageDrawable(((AppInfo) items.get(position)).icon);
        holder.checked.setChecked(((AppInfo) items.get(position)).checked);
        holder.card.setCardBackgroundColor(ThemeAttributes.resolveThemeAttribute(context, R.attr.app_card_background));

        CardView cardView = holder.card;

        // Animate each card only the first time it is shown
        if (position > lastPosition) {
            YoYo.AnimationComposer animation = YoYo.with(Techniques.BounceInUp);
            animation.duration(1000L);
            animation.playOn(cardView);
            lastPosition = position;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
