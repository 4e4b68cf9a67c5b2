/*
 * Binds a web page layout with a ConstraintLayout root holding a divider, a WebView and a text
 * view. inflate inflates detached, adds the view to the parent only when asked, and then binds.
 * bind requires all three children and throws an exception naming the first missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WebPageBinding implements ViewBinding {
    private final ConstraintLayout root;
    public final View divider;

    public final WebView webView;

    public final TextView titleText;

    private WebPageBinding(ConstraintLayout root, View divider, WebView webView, TextView titleText) {
        this.root = root;
        this.divider = divider;
        this.webView = webView;
        this.titleText = titleText;
    }

    public static WebPageBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.layout_webpage, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static WebPageBinding bind(View rootView) {
        int id = R.id.divider;
        View divider = ViewBindings.findChildViewById(rootView, id);
        if (divider != null) {
            id = R.id.web_view;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView != null) {
                // The text view stored in titleText is the one with id footer_text, so the layout
                // must keep that id for bind to succeed.
                id = R.id.footer_text;
                TextView titleText = ViewBindings.findChildViewById(rootView, id);
                if (titleText != null) {
                    // The ConstraintLayout cast is reached only once every child has been found.
                    return new WebPageBinding((ConstraintLayout) rootView, divider, webView, titleText);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
