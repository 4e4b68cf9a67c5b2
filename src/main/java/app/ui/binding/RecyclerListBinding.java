/*
 * Wraps the recycler list layout, whose root FrameLayout is kept twice, as root and as container,
 * alongside the single RecyclerView child that bind requires. inflate attaches to the parent only
 * on request and then binds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

public final class RecyclerListBinding implements androidx.viewbinding.ViewBinding {
    private final FrameLayout root;

    public final FrameLayout container;

    public final RecyclerView recyclerView;

    private RecyclerListBinding(FrameLayout root, FrameLayout container, RecyclerView recyclerView) {
        this.root = root;
        this.container = container;
        this.recyclerView = recyclerView;
    }

    public static RecyclerListBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
        View root = layoutInflater.inflate(R.layout.fragment_recycler_list, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static RecyclerListBinding bind(View rootView) {
        // The cast comes before the lookup, so a root that is not a FrameLayout fails with
        // ClassCastException even when the list is present.
        FrameLayout root = (FrameLayout) rootView;
        int id = R.id.recycler_view;
        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView != null) {
            // Passing root twice makes container and getRoot return the same view.
            return new RecyclerListBinding(root, root, recyclerView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
