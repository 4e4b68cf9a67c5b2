/*
 * Gives typed access to nine views of an offer item layout: an icon, title and divider, a
 * scrolling container with spacers, and a footer row holding a button. OfferPopWindowV3Binding
 * extends it and supplies every view from its mapped array. The fields are public and final, so
 * callers read the views directly once the binding exists.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BaseOfferItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView icon;
    @NonNull
    public final android.widget.TextView title;
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final androidx.core.widget.NestedScrollView scrollContainer;
    @NonNull
    public final android.view.View spacerView;
    @NonNull
    public final android.widget.LinearLayout footer;
    @NonNull
    public final android.view.View separatorView;
    @NonNull
    public final android.view.View bottomSpacer;
    @NonNull
    public final android.widget.Button button;
    /**
     * OfferPopWindowV3Binding passes slots 9, 8, 3, 0, 6, 2, 5, 4 and 10 in this order, so
     * scrollContainer is the root at slot 0 and footer is slot 2.
     */
    protected BaseOfferItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView icon
        , android.widget.TextView title
        , android.view.View divider
        , androidx.core.widget.NestedScrollView scrollContainer
        , android.view.View spacerView
        , android.widget.LinearLayout footer
        , android.view.View separatorView
        , android.view.View bottomSpacer
        , android.widget.Button button
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.title = title;
        this.divider = divider;
        this.scrollContainer = scrollContainer;
        this.spacerView = spacerView;
        this.footer = footer;
        this.separatorView = separatorView;
        this.bottomSpacer = bottomSpacer;
        this.button = button;
    }

}
