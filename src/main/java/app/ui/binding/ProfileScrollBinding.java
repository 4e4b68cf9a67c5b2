/*
 * Binds a layout whose root is a ScrollView. It finds ten descendants by ID: three ImageViews, two
 * LinearLayouts, one RelativeLayout and four TextViews. It also stores the root as the public
 * scrollView field. inflate creates the tree and hands it to bind, which checks the lookups one
 * after another and either returns a complete binding or throws with the name of the first ID it
 * could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProfileScrollBinding implements ViewBinding {
    /**
     * Same object as scrollView, kept private so getRoot is the ViewBinding access path.
     */
    private final ScrollView rootScrollView;
    public final ImageView headerImage;
    public final TextView headerText;
    public final ImageView avatarImage;
    public final LinearLayout infoLayout;
    public final ImageView badgeImage;
    public final RelativeLayout actionLayout;
    public final ScrollView scrollView;
    public final LinearLayout listLayout;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView footerText;

    /**
     * Private, so only bind builds instances; it receives the cast root twice, for rootScrollView
     * and scrollView.
     */
    private ProfileScrollBinding(ScrollView rootScrollView, ImageView headerImage, TextView headerText, ImageView avatarImage, LinearLayout infoLayout, ImageView badgeImage, RelativeLayout actionLayout, ScrollView scrollView, LinearLayout listLayout, TextView titleText, TextView subtitleText, TextView footerText) {
        this.rootScrollView = rootScrollView;
        this.headerImage = headerImage;
        this.headerText = headerText;
        this.avatarImage = avatarImage;
        this.infoLayout = infoLayout;
        this.badgeImage = badgeImage;
        this.actionLayout = actionLayout;
        this.scrollView = scrollView;
        this.listLayout = listLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }

    @Override
    public ScrollView getRoot() {
        return rootScrollView;
    }

    /**
     * Inflates detached, adds the tree to parent only when attachToParent is true, and then binds
     * it. parent must be non-null in that case, or addView throws.
     */
    public static ProfileScrollBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(2131624032, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * The search order is not ascending by ID: the actionLayout ID is checked after three
     * numerically larger IDs. Only the first missing view is reported, so this order decides which
     * ID appears in the message when several are absent.
     */
    public static ProfileScrollBinding bind(View view) {
        int id = 2131427521;
        ImageView headerImage = ViewBindings.findChildViewById(view, 2131427521);
        if (headerImage != null) {
            id = 2131427522;
            TextView headerText = ViewBindings.findChildViewById(view, 2131427522);
            if (headerText != null) {
                id = 2131427970;
                ImageView avatarImage = ViewBindings.findChildViewById(view, 2131427970);
                if (avatarImage != null) {
                    id = 2131427971;
                    LinearLayout infoLayout = ViewBindings.findChildViewById(view, 2131427971);
                    if (infoLayout != null) {
                        id = 2131427972;
                        ImageView badgeImage = ViewBindings.findChildViewById(view, 2131427972);
                        if (badgeImage != null) {
                            id = 2131427969;
                            RelativeLayout actionLayout = ViewBindings.findChildViewById(view, 2131427969);
                            if (actionLayout != null) {
                                // The cast runs only after the first six lookups succeed. A
                                // non-ScrollView root then throws ClassCastException before the
                                // last four IDs are searched.
                                ScrollView scrollView = (ScrollView) view;
                                id = 2131427993;
                                LinearLayout listLayout = ViewBindings.findChildViewById(view, 2131427993);
                                if (listLayout != null) {
                                    id = 2131428308;
                                    TextView titleText = ViewBindings.findChildViewById(view, 2131428308);
                                    if (titleText != null) {
                                        id = 2131428490;
                                        TextView subtitleText = ViewBindings.findChildViewById(view, 2131428490);
                                        if (subtitleText != null) {
                                            id = 2131428492;
                                            TextView footerText = ViewBindings.findChildViewById(view, 2131428492);
                                            if (footerText != null) {
                                                // scrollView fills both the private root and the
                                                // public scrollView field.
                                                return new ProfileScrollBinding(scrollView, headerImage, headerText, avatarImage, infoLayout, badgeImage, actionLayout, scrollView, listLayout, titleText, subtitleText, footerText);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Converts the ID that id last held into its resource name, so the failure message names
        // the exact child that was missing.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
