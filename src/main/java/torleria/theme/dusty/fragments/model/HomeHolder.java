/*
 * Looks up the card's views once per inflated home card so HomeAdapter can reconfigure them on
 * each bind. Two title views exist because header cards show the small title and content cards
 * show the large one.
 */
package torleria.theme.dusty.fragments.model;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import torleria.theme.dusty.R;

public final class HomeHolder extends RecyclerView.ViewHolder {

    CardView cardView;
    RelativeLayout cardHeader;
	TextView titleView;
    TextView smallTitleView;
    ImageView imageView;
    ImageView button;

	public HomeHolder(View itemView) {
		super(itemView);
		titleView = (TextView)itemView.findViewById(R.id.txtTitle);
        smallTitleView = (TextView)itemView.findViewById(R.id.txtSmallTitle);
        cardView = (CardView) itemView.findViewById(R.id.cardview);
        cardHeader = (RelativeLayout) itemView.findViewById(R.id.card_header);
        imageView = (ImageView) itemView.findViewById(R.id.imageView);
        button = (ImageView) itemView.findViewById(R.id.button);
	}

}
