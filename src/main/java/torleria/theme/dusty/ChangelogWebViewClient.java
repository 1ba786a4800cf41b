/*
 * Opens each link loaded in the changelog WebView in an outside ACTION_VIEW activity instead of
 * inside the dialog.
 */
package torleria.theme.dusty;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class ChangelogWebViewClient extends WebViewClient {
    final MainNavigationListener owner;

    ChangelogWebViewClient(MainNavigationListener owner) {
        this.owner = owner;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean result = false;
        // Returning true marks the URL as handled so the WebView does not load it itself; a null
        // URL returns false.
        if (url != null) {
            view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            result = true;
        }
        return result;
    }
}
