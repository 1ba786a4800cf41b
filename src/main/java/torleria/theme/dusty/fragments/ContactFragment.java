/*
 * Contact screen fragment that inflates a message form and sends two clicks through one onClick
 * switch. The activity-level contact button builds a plain-text email chooser holding the typed
 * message, and the social link view opens a URI taken from resources. The message field is cleared
 * when the view is created and again on stop, and each open and click is reported to the app
 * analytics tracker.
 */
package torleria.theme.dusty.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.analytics.HitBuilders;

import torleria.theme.dusty.AnalyticsManager;
import torleria.theme.dusty.ApplyTarget;
import torleria.theme.dusty.R;

public final class ContactFragment extends Fragment implements View.OnClickListener {
    EditText messageField;
    FloatingActionButton fab;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_contact, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // The button is looked up in the hosting activity's layout, not in the fragment's own
        // view, so the activity must contain fab_contact.
        fab = (FloatingActionButton) getActivity().findViewById(R.id.fab_contact);
        fab.setOnClickListener(this);
        messageField = (EditText) view.findViewById(R.id.editText);
        messageField.setText("");
        view.findViewById(R.id.social_gplus).setOnClickListener(this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        AnalyticsManager.getInstance().getTracker(ApplyTarget.APP).send(new HitBuilders.EventBuilder("UI", "Open").setLabel("contact").build());
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Clearing on stop means a draft that was typed but not sent is lost once the fragment
        // leaves the screen.
        messageField.setText("");
    }

    @Override
    public final void onClick(View v) {
        // Both registered views share this listener, so the view id picks the action; any other id
        // matches no case and does nothing.
        switch (v.getId()) {
            case R.id.fab_contact: {
                AnalyticsManager.getInstance().getTracker(ApplyTarget.APP).send(new HitBuilders.EventBuilder("UX", "Button").setLabel("contact_email").build());
                String message = messageField.getText().toString();
                Intent send = new Intent(Intent.ACTION_SEND);
                send.setType("text/plain");
                // EXTRA_EMAIL takes a String array of recipients, here a single address read from
                // resources.
                send.putExtra(Intent.EXTRA_EMAIL, new String[]{getActivity().getResources().getString(R.string.app_email)});
                send.putExtra(Intent.EXTRA_SUBJECT, "Theme Support for " + getActivity().getResources().getString(R.string.app_name));
                send.putExtra(Intent.EXTRA_TEXT, message);
                getActivity().startActivity(Intent.createChooser(send, "Send eMail.."));
                break;
            }
            case R.id.social_gplus: {
                AnalyticsManager.getInstance().getTracker(ApplyTarget.APP).send(new HitBuilders.EventBuilder("UX", "Button").setLabel("visit_gplus").build());
                String googleplusId = getString(R.string.app_gplus);
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW)
                            .setData(Uri.parse(googleplusId)));
                } catch (RuntimeException e) {
                    // Any RuntimeException from starting the view intent, such as no app handling
                    // the URI, is printed and reported to Crashlytics instead of crashing the
                    // screen.
                    e.printStackTrace();
                    Crashlytics.getInstance().core.logException(e);
                }
                break;
            }
        }
    }
}
