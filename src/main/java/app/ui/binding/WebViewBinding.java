/*
 * Binds a layout with a RelativeLayout root holding a WebView, a ProgressBar, a nested
 * RelativeLayout and three ImageButtons. The root is exposed through getRoot and as
 * containerLayout. inflate produces the tree and always passes it to bind, which either returns a
 * binding with every field set or throws with the name of the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WebViewBinding implements ViewBinding {
    /**
     * Same object as containerLayout, because bind passes the cast root for both.
     */
    private final RelativeLayout rootLayout;
    public final ProgressBar progressBar;
    public final RelativeLayout containerLayout;
    public final RelativeLayout controlsLayout;
    public final WebView webView;
    public final ImageButton backButton;
    public final ImageButton forwardButton;
    public final ImageButton refreshButton;

    private WebViewBinding(RelativeLayout rootLayout, ProgressBar progressBar, RelativeLayout containerLayout, RelativeLayout controlsLayout, WebView webView, ImageButton backButton, ImageButton forwardButton, ImageButton refreshButton) {
        this.rootLayout = rootLayout;
        this.progressBar = progressBar;
        this.containerLayout = containerLayout;
        this.controlsLayout = controlsLayout;
        this.webView = webView;
        this.backButton = backButton;
        this.forwardButton = forwardButton;
        this.refreshButton = refreshButton;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates detached and attaches only when asked, so parent must be non-null if attachToParent
     * is true.
     */
    public static WebViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(2131624287, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * id is set before each lookup. For example, if progressBar and controlsLayout are found but
     * the webView lookup returns null, id holds the webView ID, the error names it, and the three
     * button IDs are never searched.
     */
    public static WebViewBinding bind(View view) {
        int id = 2131428219;
        ProgressBar progressBar = ViewBindings.findChildViewById(view, 2131428219);
        if (progressBar != null) {
            // Cast right after the first lookup succeeds, so a root that is not a RelativeLayout
            // throws ClassCastException before the other five IDs are searched.
            RelativeLayout containerLayout = (RelativeLayout) view;
            id = 2131428493;
            RelativeLayout controlsLayout = ViewBindings.findChildViewById(view, 2131428493);
            if (controlsLayout != null) {
                id = 2131428494;
                WebView webView = ViewBindings.findChildViewById(view, 2131428494);
                if (webView != null) {
                    id = 2131428495;
                    ImageButton backButton = ViewBindings.findChildViewById(view, 2131428495);
                    if (backButton != null) {
                        id = 2131428496;
                        ImageButton forwardButton = ViewBindings.findChildViewById(view, 2131428496);
                        if (forwardButton != null) {
                            id = 2131428497;
                            ImageButton refreshButton = ViewBindings.findChildViewById(view, 2131428497);
                            if (refreshButton != null) {
                                // containerLayout is passed twice, making rootLayout and
                                // containerLayout the same view.
                                return new WebViewBinding(containerLayout, progressBar, containerLayout, controlsLayout, webView, backButton, forwardButton, refreshButton);
                            }
                        }
                    }
                }
            }
        }
        // Resolves the last attempted ID to its name for the message, so bind never returns a
        // partial binding.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
