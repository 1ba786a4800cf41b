/*
 * Shows the retry screen and forwards its button tap to MainActivity.retryWallpapers, which checks
 * the network and fetches the wallpaper list again.
 */
package torleria.theme.dusty.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import torleria.theme.dusty.MainActivity;
import torleria.theme.dusty.R;

/**
 * Shown when the wallpaper list could not be loaded; its button fetches the list again.
 */
public final class RetryFragment extends Fragment implements View.OnClickListener {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_retry, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        view.findViewById(R.id.retry_button).setOnClickListener(this);
    }

    /**
     * The host must be a MainActivity; any other activity fails the cast.
     */
    @Override
    public final void onClick(View v) {
        ((MainActivity) getActivity()).retryWallpapers();
    }
}
