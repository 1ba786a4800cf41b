/*
 * Caches a launcher row's title, card, icon, apply and header views, found once when the holder is
 * made, for LauncherAdapter to fill on each bind. The header is cast to RelativeLayout but stored
 * as a plain View, which is enough for the adapter's setBackgroundColor calls.
 */
package torleria.theme.dusty.fragments.model;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import torleria.theme.dusty.R;

public final class LauncherHolder extends RecyclerView.ViewHolder {

    TextView title;
    ImageView icon;
    CardView card;
    View header;
    ImageView apply;

    public LauncherHolder(View itemView) {
        super(itemView);
        title = (TextView) itemView.findViewById(R.id.launcher_title);
        card = (CardView) itemView.findViewById(R.id.cardview1);
        icon = (ImageView) itemView.findViewById(R.id.launcher_icon);
        apply = (ImageView) itemView.findViewById(R.id.apply);
        header = (RelativeLayout) itemView.findViewById(R.id.card_header);
    }
}
