/*
 * Binds HomeItem entries into home-screen cards of two shapes. Header items get a coloured header
 * strip, a hidden 40 dp image area and the small title. Content items get a 140 dp centre-cropped
 * image and the large title. Holders are recycled between both shapes, so each branch sets both
 * titles' visibility and the image's height itself. The item titled with the home_small_title1
 * string also swaps its button icon and text depending on whether Muzei is installed.
 */
package torleria.theme.dusty.fragments.model;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import torleria.theme.dusty.R;
import torleria.theme.dusty.util.DensityUtils;
import torleria.theme.dusty.util.LauncherIntents;
import torleria.theme.dusty.util.ThemeAttributes;

import java.util.ArrayList;

public final class HomeAdapter extends RecyclerView.Adapter   {

    /**
     * Filled by callers with HomeItem objects; the HomeItem constructor used decides whether each
     * becomes a header or a content card.
     */
    public final ArrayList items;
    Context context;

    //Used for controlling animations (only animate new items)
    private int lastAnimatedPosition = -1;

    //Click listener
    public ItemClickListener listener;

    public HomeAdapter(Context context) {
        this.context=context;
        items = new ArrayList<>();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        //Inflate the layout, initialize the View Holder
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fragment_home_list_item, null);
        return new HomeHolder(itemView);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final HomeHolder holder = (HomeHolder) viewHolder;

        holder.itemView.setOnClickListener(new HomeItemClickListener(this,position));

        holder.cardView.setCardBackgroundColor(ThemeAttributes.resolveThemeAttribute(context, R.attr.app_card_background));
        // On KitKat and older the card corners are squared by setting the radius to 0. Only that
        // one statement is guarded by this condition.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT)
        holder.cardView.setRadius(0);
        // **** Check if header card
        if (((HomeItem) items.get(position)).isHeader) {
            holder.cardHeader.setBackgroundColor(context.getResources().getColor(R.color.home_card_header));
            // Header cards keep a 40 dp image slot but hide it with INVISIBLE rather than GONE, so
            // the space stays in the layout.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            DensityUtils.dpToPx(context, 40));
                    holder.imageView.setLayoutParams(params);
            holder.imageView.setVisibility(View.INVISIBLE);

            holder.smallTitleView.setVisibility(View.VISIBLE);
            holder.smallTitleView.setText(((HomeItem) items.get(position)).title);
            // The large title is removed from layout so only the small title shows on a header.
            holder.titleView.setVisibility(View.GONE);

            holder.button.setImageResource(((HomeItem) items.get(position)).icon);

            } else {
            // ***** Set content card

            holder.smallTitleView.setVisibility(View.GONE);
            holder.titleView.setVisibility(View.VISIBLE);

            holder.titleView.setText(((HomeItem) items.get(position)).title);

            holder.imageView.setImageResource(((HomeItem) items.get(position)).image);

            // Content cards get a 140 dp image area. Padding is cleared and the image is
            // centre-cropped to fill it.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            DensityUtils.dpToPx(context, 140));
            holder.imageView.setVisibility(View.VISIBLE);
            holder.imageView.setLayoutParams(params);
            holder.imageView.setPadding(0, 0, 0, 0);
            holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            holder.button.setImageResource(((HomeItem) items.get(position)).icon);

        }
        // Change Muzei button
        if (((HomeItem) items.get(position)).title.equals(context.getString(R.string.home_small_title1))) {
            // The label returned for the Muzei package is compared with the installed string to
            // choose a settings or download icon, overriding the icon set above.
            if (LauncherIntents.getInstalledLabel(context, "net.nurik.roman.muzei").equals(context.getString(R.string.installed))) {
                holder.button.setImageResource(R.drawable.app_ic_card_settings_light);
                // Only the small title's text changes here. On a content card that view was set
                // GONE above, so the text is visible only when the card is a header.
                holder.smallTitleView.setText("Muzei Settings");
            } else {
                holder.button.setImageResource(R.drawable.app_ic_card_play_download_light);
                holder.smallTitleView.setText("Download Muzei");
            }
        }
        // Change colour after changing image
        holder.button.setColorFilter(ThemeAttributes.resolveThemeAttribute(context, R.attr.app_card_icon));

        CardView element = holder.cardView;

        //If the bound view wasn't previously displayed on screen, it's animated
        if (position > lastAnimatedPosition) {
            // Each position larger than the highest animated so far bounces in once, so cards
            // animate only as the list first scrolls down.
            YoYo.AnimationComposer itemAnimator =  YoYo.with(Techniques.BounceInUp);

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
