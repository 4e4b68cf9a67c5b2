/*
 * Wraps the tree of one layout so callers reach its fifteen child views through typed public
 * fields instead of repeated lookups. Both inflate overloads end in bind, and callers that already
 * hold an inflated tree can call bind directly. bind resolves the children in a fixed order and
 * builds the wrapper only after every lookup succeeds. The first failed lookup ends the chain, and
 * bind throws with the name of that ID. The root view is kept privately and handed out only
 * through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of the game activity layout, all looked up once in bind(). Every field is
 * non-null after construction, because bind() throws before constructing if any required view is
 * missing.
 */
public final class ActivityGameBinding implements ViewBinding {
    /**
     * This is the same object that bind received, cast to LinearLayout. It is private, so the only
     * way to read it is getRoot, which satisfies the ViewBinding contract.
     */
    private final LinearLayout rootLayout;
    public final Toolbar toolbar;
    public final FrameLayout frameLayout;
    public final ConstraintLayout contentLayout;
    public final TextView statusText;
    public final ConstraintLayout detailsLayout;
    public final ProgressBar progressBar;
    public final ImageView coverImage;
    public final ConstraintLayout footerLayout;
    public final ProgressBar secondaryProgress;
    public final TextView subtitleText;
    public final TextView descriptionText;
    public final Toolbar bottomToolbar;
    public final ImageView thumbnailImage;
    public final TextView priceText;
    public final TextView noteText;

    /**
     * Private, so bind is the only way to build an instance. The constructor stores its arguments
     * as given and checks nothing, which leaves the non-null guarantee entirely to bind.
     */
    private ActivityGameBinding(LinearLayout rootLayout, Toolbar toolbar, FrameLayout frameLayout, ConstraintLayout contentLayout, TextView statusText, ConstraintLayout detailsLayout, ProgressBar progressBar, ImageView coverImage, ConstraintLayout footerLayout, ProgressBar secondaryProgress, TextView subtitleText, TextView descriptionText, Toolbar bottomToolbar, ImageView thumbnailImage, TextView priceText, TextView noteText) {
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
        this.frameLayout = frameLayout;
        this.contentLayout = contentLayout;
        this.statusText = statusText;
        this.detailsLayout = detailsLayout;
        this.progressBar = progressBar;
        this.coverImage = coverImage;
        this.footerLayout = footerLayout;
        this.secondaryProgress = secondaryProgress;
        this.subtitleText = subtitleText;
        this.descriptionText = descriptionText;
        this.bottomToolbar = bottomToolbar;
        this.thumbnailImage = thumbnailImage;
        this.priceText = priceText;
        this.noteText = noteText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates without attaching and then calls addView only when attachToParent is true, so bind
     * runs on a root whose children already exist. Passing parent to the inflater with false still
     * lets parent supply the root's layout parameters. When attachToParent is true, parent must be
     * non-null, or addView throws a NullPointerException before bind is reached.
     */
    public static ActivityGameBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(2131623967, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Overload with no parent. The root gets no parent-derived layout parameters and is never
     * attached, so the caller must add getRoot to a container itself.
     */
    public static ActivityGameBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Each lookup has its own null check, and id is set to the ID about to be searched just before
     * each lookup. When any check fails, control falls out of the nest with id still naming the
     * view that was missing. For example, if the first three lookups succeed and the fourth
     * returns null, id holds the fourth ID, the exception names it, and the eleven later IDs are
     * never searched.
     */
    public static ActivityGameBinding bind(View view) {
        int id = 2131427758;
        Toolbar toolbar = ViewBindings.findChildViewById(view, 2131427758);
        if (toolbar != null) {
            id = 2131427759;
            FrameLayout frameLayout = ViewBindings.findChildViewById(view, 2131427759);
            if (frameLayout != null) {
                id = 2131427796;
                ConstraintLayout contentLayout = ViewBindings.findChildViewById(view, 2131427796);
                if (contentLayout != null) {
                    id = 2131427797;
                    TextView statusText = ViewBindings.findChildViewById(view, 2131427797);
                    if (statusText != null) {
                        id = 2131427798;
                        ConstraintLayout detailsLayout = ViewBindings.findChildViewById(view, 2131427798);
                        if (detailsLayout != null) {
                            id = 2131427799;
                            ProgressBar progressBar = ViewBindings.findChildViewById(view, 2131427799);
                            if (progressBar != null) {
                                id = 2131427800;
                                ImageView coverImage = ViewBindings.findChildViewById(view, 2131427800);
                                if (coverImage != null) {
                                    id = 2131427802;
                                    ConstraintLayout footerLayout = ViewBindings.findChildViewById(view, 2131427802);
                                    if (footerLayout != null) {
                                        id = 2131427803;
                                        ProgressBar secondaryProgress = ViewBindings.findChildViewById(view, 2131427803);
                                        if (secondaryProgress != null) {
                                            id = 2131427804;
                                            TextView subtitleText = ViewBindings.findChildViewById(view, 2131427804);
                                            if (subtitleText != null) {
                                                id = 2131427805;
                                                TextView descriptionText = ViewBindings.findChildViewById(view, 2131427805);
                                                if (descriptionText != null) {
                                                    id = 2131427806;
                                                    Toolbar bottomToolbar = ViewBindings.findChildViewById(view, 2131427806);
                                                    if (bottomToolbar != null) {
                                                        id = 2131427807;
                                                        ImageView thumbnailImage = ViewBindings.findChildViewById(view, 2131427807);
                                                        if (thumbnailImage != null) {
                                                            id = 2131427829;
                                                            TextView priceText = ViewBindings.findChildViewById(view, 2131427829);
                                                            if (priceText != null) {
                                                                id = 2131427830;
                                                                TextView noteText = ViewBindings.findChildViewById(view, 2131427830);
                                                                if (noteText != null) {
                                                                    // Reached only when all fifteen lookups returned
                                                                    // non-null. The cast assumes the root is a
                                                                    // LinearLayout; any other type throws
                                                                    // ClassCastException, and only after every lookup
                                                                    // has already run.
                                                                    return new ActivityGameBinding((LinearLayout) view, toolbar, frameLayout, contentLayout, statusText, detailsLayout, progressBar, coverImage, footerLayout, secondaryProgress, subtitleText, descriptionText, bottomToolbar, thumbnailImage, priceText, noteText);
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
                        }
                    }
                }
            }
        }
        // Turns the last attempted ID into its resource name, so the message identifies the
        // missing child by name rather than by number.
        String missingId = view.getResources().getResourceName(id);
        // Throws instead of returning null, so callers never receive a partly bound instance.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
