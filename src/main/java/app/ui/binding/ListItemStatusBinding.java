/*
 * Holds typed references to a status list item's title, icon, subtitle and timestamp views so
 * callers do not repeat lookups. inflate adds the layout's views under the given parent and then
 * binds that parent, so the parent itself becomes the root. bind checks the four children in a
 * fixed order and fails on the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

public final class ListItemStatusBinding implements androidx.viewbinding.ViewBinding {
    private final View root;
    public final TextView titleText;
    public final ImageView icon;
    public final TextView subtitleText;
    public final TextView timestampText;

    private ListItemStatusBinding(View root, TextView titleText, ImageView icon, TextView subtitleText, TextView timestampText) {
        this.root = root;
        this.titleText = titleText;
        this.icon = icon;
        this.subtitleText = subtitleText;
        this.timestampText = timestampText;
    }

    public static ListItemStatusBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The views are added to the parent instead of being returned as a separate tree, so a
        // null parent would leave nothing to bind and is rejected before inflating.
        if (parent == null) throw new NullPointerException("parent");
        inflater.inflate(R.layout.list_item_status, parent);
        return bind(parent);
    }

    /**
     * id is reassigned before each lookup. When a check fails it still holds the id that was not
     * found, so the exception names that view.
     */
    public static ListItemStatusBinding bind(View root) {
        int id = R.id.title_text;
        TextView titleText = ViewBindings.findChildViewById(root, id);
        if (titleText != null) {
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(root, id);
            if (icon != null) {
                id = R.id.subtitle_text;
                TextView subtitleText = ViewBindings.findChildViewById(root, id);
                if (subtitleText != null) {
                    id = R.id.timestamp_text;
                    TextView timestampText = ViewBindings.findChildViewById(root, id);
                    if (timestampText != null) {
                        return new ListItemStatusBinding(root, titleText, icon, subtitleText, timestampText);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
