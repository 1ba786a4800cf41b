/*
 * Shows IconItem drawables in a RecyclerView. Each icon is sized on bind from the screen density
 * category that ScreenInfo reports, and icons bounce in the first time their position passes the
 * highest one animated. Clicks travel through IconItemClickListener to the public listener with
 * the bound position.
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
import torleria.theme.dusty.util.DensityUtils;
import torleria.theme.dusty.util.ScreenInfo;

import java.util.ArrayList;

public final class IconsAdapter extends RecyclerView.Adapter   {

	public final ArrayList items;
	Context context;

    /**
     * Recomputed from the density on every bind, so these fields hold only the size chosen by the
     * most recent bind.
     */
    private int iconWidth;
    private int iconHeight;

    //Used for controlling animations (only animate new items)
    private int lastAnimatedPosition = -1;

	//Click listener
	public ItemClickListener listener;

	public IconsAdapter(Context context) {
		this.context=context;
		items = new ArrayList<>();
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

		//Inflate the layout, initialize the View Holder
		View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fragment_icons_list_item, null);
		return new IconHolder(itemView);
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
		final IconHolder holder = (IconHolder) viewHolder;

		holder.itemView.setOnClickListener(new IconItemClickListener(this,position));

		holder.iconView.setImageResource(((IconItem) items.get(position)).iconResource);

        // xhdpi and hdpi use 72 dp icons, while xxhdpi and any other or unlisted density use 96
        // dp. A switch on a String throws if getDensity returns null.
        switch (ScreenInfo.getDensity(context)) {
            case "xxhdpi":
                iconWidth = 96;
                iconHeight = 96;
                break;
            case "xhdpi":
                iconWidth = 72;
                iconHeight = 72;
                break;
            case "hdpi":
                iconWidth = 72;
                iconHeight = 72;
                break;
            default:
                iconWidth = 96;
                iconHeight = 96;
        	}

        // The chosen dp sizes are passed through DensityUtils.dpToPx before they become the icon's
        // layout width and height.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                DensityUtils.dpToPx(context, iconWidth), DensityUtils.dpToPx(context, iconHeight));

        //Set Parameter for icon size
        holder.iconView.setLayoutParams(params);


		//If the bound view wasn't previously displayed on screen, it's animated
		if (position > lastAnimatedPosition) {
			// Only the icon view animates, not the whole cell, and only for positions past
			// lastAnimatedPosition.
			YoYo.AnimationComposer itemAnimator = YoYo.with(Techniques.BounceInUp);

			itemAnimator.duration(1000);

			itemAnimator.playOn(holder.iconView);

			lastAnimatedPosition = position;
		}
	}

	@Override
	public final int getItemCount() {
		return items.size();
	}
}
