/*
 * Binds a layout whose root is a SwipeRefreshLayout and exposes fifteen child views as public
 * fields, two of them BlackmarketTop panels, plus the root itself. inflate builds the tree and
 * always ends in bind. bind walks a fixed chain of ID lookups and builds the wrapper only if all
 * of them succeed; otherwise it throws with the name of the first missing ID. The root is cast
 * partway through that chain and stored twice: privately for getRoot and publicly as swipeRefresh.
 * Only one inflate form is offered, so callers always supply a parent argument and an attach flag.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixritec.common.gui.util.views.BlackmarketTop;

public final class BlackmarketRefreshBinding implements ViewBinding {
    /**
     * Holds the same object as swipeRefresh. This private copy backs getRoot, while the public
     * field gives callers direct access.
     */
    private final SwipeRefreshLayout refreshLayout;
    public final BlackmarketTop topPanel;
    public final TextView headerText;
    public final ConstraintLayout contentLayout;
    public final ImageView logoImage;
    public final View dividerTop;
    public final View dividerBottom;
    public final ProgressBar loadingBar;
    public final ConstraintLayout bottomLayout;
    public final NestedScrollView scrollView;
    /**
     * Not looked up by ID. bind fills it with the root view itself, so a refresh listener or
     * refreshing flag set through it acts on the root.
     */
    public final SwipeRefreshLayout swipeRefresh;
    public final BlackmarketTop bottomPanel;
    public final TextView footerText;
    public final ConstraintLayout footerLayout;
    public final ImageView iconImage;
    public final View spacerView;
    public final View overlayView;

    /**
     * Private. bind passes its refreshLayout local as both the first and the eleventh argument,
     * which is why refreshLayout and swipeRefresh end up identical.
     */
    private BlackmarketRefreshBinding(SwipeRefreshLayout refreshLayout, BlackmarketTop topPanel, TextView headerText, ConstraintLayout contentLayout, ImageView logoImage, View dividerTop, View dividerBottom, ProgressBar loadingBar, ConstraintLayout bottomLayout, NestedScrollView scrollView, SwipeRefreshLayout swipeRefresh, BlackmarketTop bottomPanel, TextView footerText, ConstraintLayout footerLayout, ImageView iconImage, View spacerView, View overlayView) {
        this.refreshLayout = refreshLayout;
        this.topPanel = topPanel;
        this.headerText = headerText;
        this.contentLayout = contentLayout;
        this.logoImage = logoImage;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.loadingBar = loadingBar;
        this.bottomLayout = bottomLayout;
        this.scrollView = scrollView;
        this.swipeRefresh = swipeRefresh;
        this.bottomPanel = bottomPanel;
        this.footerText = footerText;
        this.footerLayout = footerLayout;
        this.iconImage = iconImage;
        this.spacerView = spacerView;
        this.overlayView = overlayView;
    }

    /**
     * Inflates detached and then adds the tree to parent only when attachToParent is true, so
     * parent must be non-null in that case. bind always runs afterwards on the same root.
     */
    public static BlackmarketRefreshBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(2131623984, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * id is updated to each ID just before it is searched, so a failed check leaves id naming the
     * missing view. For example, if topPanel through scrollView are found but bottomPanel is not,
     * id holds the bottomPanel ID, the exception names it, and the last four IDs are never
     * searched.
     */
    public static BlackmarketRefreshBinding bind(View view) {
        int id = 2131427483;
        BlackmarketTop topPanel = ViewBindings.findChildViewById(view, 2131427483);
        if (topPanel != null) {
            id = 2131427484;
            TextView headerText = ViewBindings.findChildViewById(view, 2131427484);
            if (headerText != null) {
                id = 2131427485;
                ConstraintLayout contentLayout = ViewBindings.findChildViewById(view, 2131427485);
                if (contentLayout != null) {
                    id = 2131427486;
                    ImageView logoImage = ViewBindings.findChildViewById(view, 2131427486);
                    if (logoImage != null) {
                        id = 2131427487;
                        View dividerTop = ViewBindings.findChildViewById(view, 2131427487);
                        if (dividerTop != null) {
                            id = 2131427488;
                            View dividerBottom = ViewBindings.findChildViewById(view, 2131427488);
                            if (dividerBottom != null) {
                                id = 2131427498;
                                ProgressBar loadingBar = ViewBindings.findChildViewById(view, 2131427498);
                                if (loadingBar != null) {
                                    id = 2131427499;
                                    ConstraintLayout bottomLayout = ViewBindings.findChildViewById(view, 2131427499);
                                    if (bottomLayout != null) {
                                        id = 2131427500;
                                        NestedScrollView scrollView = ViewBindings.findChildViewById(view, 2131427500);
                                        if (scrollView != null) {
                                            // The root is cast only after the first nine lookups
                                            // succeed. A root of the wrong type therefore raises
                                            // ClassCastException only when those nine children
                                            // exist; otherwise the missing-view exception comes
                                            // first.
                                            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) view;
                                            id = 2131427502;
                                            BlackmarketTop bottomPanel = ViewBindings.findChildViewById(view, 2131427502);
                                            if (bottomPanel != null) {
                                                id = 2131427503;
                                                TextView footerText = ViewBindings.findChildViewById(view, 2131427503);
                                                if (footerText != null) {
                                                    id = 2131427504;
                                                    ConstraintLayout footerLayout = ViewBindings.findChildViewById(view, 2131427504);
                                                    if (footerLayout != null) {
                                                        id = 2131427505;
                                                        ImageView iconImage = ViewBindings.findChildViewById(view, 2131427505);
                                                        if (iconImage != null) {
                                                            id = 2131427506;
                                                            View spacerView = ViewBindings.findChildViewById(view, 2131427506);
                                                            if (spacerView != null) {
                                                                id = 2131427507;
                                                                View overlayView = ViewBindings.findChildViewById(view, 2131427507);
                                                                if (overlayView != null) {
                                                                    // refreshLayout appears twice in the argument list,
                                                                    // so it fills both the private root and the public
                                                                    // swipeRefresh field.
                                                                    return new BlackmarketRefreshBinding(refreshLayout, topPanel, headerText, contentLayout, logoImage, dividerTop, dividerBottom, loadingBar, bottomLayout, scrollView, refreshLayout, bottomPanel, footerText, footerLayout, iconImage, spacerView, overlayView);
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
        // Resolves the last attempted ID to its resource name, so the message names the first
        // child that could not be found.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public SwipeRefreshLayout getRoot() {
        return refreshLayout;
    }
}
