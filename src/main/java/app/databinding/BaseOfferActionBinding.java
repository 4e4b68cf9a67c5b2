/*
 * Holds typed references to the nine views of an offer action layout: an icon, title, divider,
 * scrolling container, two spacers, a footer row, a separator and a button. They are public final
 * fields, filled once by the protected constructor after ViewDataBinding has been given the
 * binding component, root and observed-field count.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BaseOfferActionBinding extends ViewDataBinding {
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
     * Each parameter is stored in the field of the same name. Every view is marked non-null, so
     * any layout backing this type must contain all nine.
     */
    protected BaseOfferActionBinding(Object _bindingComponent, View _root, int _localFieldCount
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
