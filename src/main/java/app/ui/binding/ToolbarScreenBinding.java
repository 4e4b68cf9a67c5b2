/*
 * Gives typed access to a screen layout with a toolbar (title, back button, subtitle) and a body
 * of message, count, avatar, action button and footer views. Both inflate overloads end in bind.
 * The one-argument form passes no parent and asks for no attachment, so the view is created
 * detached. bind walks the eight children in order, each check nested inside the previous one, and
 * builds the binding only when every child exists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ToolbarScreenBinding implements ViewBinding {
    private final FrameLayout root;
    public final TextView titleText;

    public final ImageButton backButton;

    public final TextView subtitleText;

    public final TextView messageText;

    public final TextView countText;

    public final ImageView avatar;

    public final Button actionButton;

    public final TextView footerText;

    private ToolbarScreenBinding(FrameLayout root, TextView titleText, ImageButton backButton, TextView subtitleText, TextView messageText, TextView countText, ImageView avatar, Button actionButton, TextView footerText) {
        this.root = root;
        this.titleText = titleText;
        this.backButton = backButton;
        this.subtitleText = subtitleText;
        this.messageText = messageText;
        this.countText = countText;
        this.avatar = avatar;
        this.actionButton = actionButton;
        this.footerText = footerText;
    }

    /**
     * With a null parent, the inflater has no parent to build layout parameters from, so the
     * root's own layout_ attributes are not applied until the view is added somewhere.
     */
    public static ToolbarScreenBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ToolbarScreenBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.layout_toolbar_screen, parent, false);
        // Attachment happens only here, and attachToParent true with a null parent throws at this
        // call.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Because id is updated just before each lookup, the failure message names the exact view that
     * is absent. For instance, if count_text is missing, id holds R.id.count_text when the nested
     * ifs fall through to the throw.
     */
    public static ToolbarScreenBinding bind(View rootView) {
        int id = R.id.toolbar_title_text;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText != null) {
            id = R.id.back_button;
            ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton != null) {
                id = R.id.toolbar_subtitle_text;
                TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                if (subtitleText != null) {
                    id = R.id.message_text;
                    TextView messageText = ViewBindings.findChildViewById(rootView, id);
                    if (messageText != null) {
                        id = R.id.count_text;
                        TextView countText = ViewBindings.findChildViewById(rootView, id);
                        if (countText != null) {
                            id = R.id.avatar;
                            ImageView avatar = ViewBindings.findChildViewById(rootView, id);
                            if (avatar != null) {
                                id = R.id.action_button;
                                Button actionButton = ViewBindings.findChildViewById(rootView, id);
                                if (actionButton != null) {
                                    id = R.id.footer_text;
                                    TextView footerText = ViewBindings.findChildViewById(rootView, id);
                                    if (footerText != null) {
                                        // The FrameLayout cast runs only after all eight children
                                        // are found, so a wrong root type surfaces here as a
                                        // ClassCastException.
                                        return new ToolbarScreenBinding((FrameLayout) rootView, titleText, backButton, subtitleText, messageText, countText, avatar, actionButton, footerText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
