/*
 * Caches the views of one wallpaper card once, when it is inflated. CardImageListener toggles the
 * progress bar and fills the title, PalettePopulateListener tints the bar from the image's vibrant
 * colour, and ApplyLoadListener anchors its error Snackbar on the image.
 */
package torleria.theme.dusty.fragments.model;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import torleria.theme.dusty.R;

public final class WallpaperHolder extends RecyclerView.ViewHolder {

	ImageView wallImage;
    ImageView applyButton;
	TextView titleView;
	View barView;
	ProgressBar progressBar;

	public WallpaperHolder(View itemView) {
		super(itemView);
		wallImage = (ImageView) itemView.findViewById(R.id.wall_image);
        applyButton = (ImageView) itemView.findViewById(R.id.apply);
		titleView = (TextView) itemView.findViewById(R.id.wall_title);
		barView = itemView.findViewById(R.id.wall_bar);
		progressBar = (ProgressBar) itemView.findViewById(R.id.progress);
	}

}
