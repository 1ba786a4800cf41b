/*
 * Looks up the title, content and row views of one apply-list row once, when it is inflated, so
 * ApplyAdapter can fill them on each bind.
 */
package torleria.theme.dusty.fragments.model;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import torleria.theme.dusty.R;

public final class ApplyHolder extends RecyclerView.ViewHolder {

    TextView titleView;
    TextView contentView;
    LinearLayout rowView;

	public ApplyHolder(View itemView) {
		super(itemView);
		titleView = (TextView)itemView.findViewById(R.id.txtTitle);
        contentView = (TextView)itemView.findViewById(R.id.txtContent);
        rowView = (LinearLayout) itemView.findViewById(R.id.rowView);
	}

}
