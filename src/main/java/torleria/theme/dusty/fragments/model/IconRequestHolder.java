/*
 * Looks up a row's title, checkbox, icon, card and card_back views once, when the holder is
 * created, so IconRequestAdapter can fill them on each bind without repeated findViewById calls. A
 * cast fails with ClassCastException if the layout holds a view of another type.
 */
package torleria.theme.dusty.fragments.model;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import torleria.theme.dusty.R;

public final class IconRequestHolder extends RecyclerView.ViewHolder {

    TextView title;
    CheckBox checked;
    ImageView icon;
    CardView card;
    LinearLayout cardBack;

    public IconRequestHolder(View itemView) {
        super(itemView);
        title = (TextView) itemView.findViewById(R.id.app_title);
        card = (CardView) itemView.findViewById(R.id.cardview);
        cardBack = (LinearLayout)itemView.findViewById(R.id.card_back);
        icon = (ImageView) itemView.findViewById(R.id.app_icon);
        checked = (CheckBox) itemView.findViewById(R.id.app_checked);
    }
}
