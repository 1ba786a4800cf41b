/*
 * Click handler for the icon request send button: each click logs a "Send Icon Request" analytics
 * event, then creates and executes a new SendIconRequestTask bound to the given fragment.
 */
package torleria.theme.dusty.fragments;

import android.view.View;

import com.google.android.gms.analytics.HitBuilders;

import torleria.theme.dusty.AnalyticsManager;
import torleria.theme.dusty.ApplyTarget;

final class SendRequestClickListener implements View.OnClickListener {

    final IconRequestFragment fragment;

    SendRequestClickListener(IconRequestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        AnalyticsManager.getInstance().getTracker(ApplyTarget.APP).send(new HitBuilders.EventBuilder("UX", "Send Icon Request").setLabel("icon_request").build());
        new SendIconRequestTask(fragment).execute();
    }
}
