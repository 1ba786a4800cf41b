/*
 * Looks up the image view of one icon grid cell once, when it is inflated, so IconsAdapter can set
 * its drawable and size.
 */
package torleria.theme.dusty.fragments.model;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import torleria.theme.dusty.R;

public final class IconHolder extends RecyclerView.ViewHolder {

	ImageView iconView;

	public IconHolder(View itemView) {
		super(itemView);
        iconView = (ImageView) itemView.findViewById(R.id.launcher_icon);

	}

}
