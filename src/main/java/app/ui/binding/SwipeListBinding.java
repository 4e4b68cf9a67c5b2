/*
 * Binds a list screen whose root is a SwipeRefreshLayout holding an empty-state text, a title, a
 * RecyclerView, a divider and a progress bar. inflate inflates detached, optionally adds the view
 * to the parent, and always finishes in bind. bind checks the five children in order and throws an
 * exception naming the first one it cannot find. The root is stored both as root and as
 * refreshLayout, so both fields point to one view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

public final class SwipeListBinding implements androidx.viewbinding.ViewBinding {
    private final SwipeRefreshLayout root;

    public final TextView emptyText;

    /**
     * This is the same view as root: bind casts the root instead of looking up a child.
     */
    public final SwipeRefreshLayout refreshLayout;

    public final TextView titleText;

    public final RecyclerView recyclerView;

    public final View divider;

    public final ProgressBar progressBar;

    private SwipeListBinding(SwipeRefreshLayout root, TextView emptyText, SwipeRefreshLayout refreshLayout, TextView titleText, RecyclerView recyclerView, View divider, ProgressBar progressBar) {
        this.root = root;
        this.emptyText = emptyText;
        this.refreshLayout = refreshLayout;
        this.titleText = titleText;
        this.recyclerView = recyclerView;
        this.divider = divider;
        this.progressBar = progressBar;
    }

    public static SwipeListBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.layout_swipe_list, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static SwipeListBinding bind(View rootView) {
        int id = R.id.empty_text;
        TextView emptyText = ViewBindings.findChildViewById(rootView, id);
        if (emptyText != null) {
            // The cast runs only after emptyText is found, so a root of the wrong type with no
            // empty text reports the missing view rather than a ClassCastException.
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;
            id = R.id.swipe_title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                id = R.id.swipe_recycler_view;
                RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                if (recyclerView != null) {
                    id = R.id.swipe_divider;
                    View divider = ViewBindings.findChildViewById(rootView, id);
                    if (divider != null) {
                        id = R.id.progress_bar;
                        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
                        if (progressBar != null) {
                            // The root is cast a second time here, which gives the same object
                            // already held as refreshLayout.
                            return new SwipeListBinding((SwipeRefreshLayout) rootView, emptyText, refreshLayout, titleText, recyclerView, divider, progressBar);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public SwipeRefreshLayout getRoot() {
        return root;
    }
}
