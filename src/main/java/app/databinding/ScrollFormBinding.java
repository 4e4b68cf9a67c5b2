/*
 * Gives typed, final access to the nine views of a scrolling form: a header icon and title,
 * dividers, a NestedScrollView with its content LinearLayout, a footer and one action button.
 * OfferPopupBindingImpl is a subclass that fills them.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

public abstract class ScrollFormBinding extends ViewDataBinding {
    /**
     * Dividers, separator and footer are typed as plain View, so only View methods are available
     * on them without a cast.
     */
    protected ScrollFormBinding(Object bindingComponent, View root, int localFieldCount, ImageView icon, TextView title, View topDivider, final NestedScrollView scrollView, View separator, LinearLayout content, View bottomDivider, View footer, Button actionButton) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.title = title;
        this.topDivider = topDivider;
        this.scrollView = scrollView;
        this.separator = separator;
        this.content = content;
        this.bottomDivider = bottomDivider;
        this.footer = footer;
        this.actionButton = actionButton;
    }

    public final ImageView icon;

    public final TextView title;

    public final View topDivider;

    public final NestedScrollView scrollView;

    public final View separator;

    public final LinearLayout content;

    public final View bottomDivider;

    public final View footer;

    public final Button actionButton;
}
