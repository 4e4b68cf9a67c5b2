/*
 * Keeps final typed references to the nine views of a scrolling form layout, from the header icon
 * and title, through a NestedScrollView and its content LinearLayout, to a footer and one Button.
 * A subclass looks them up and passes them to the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

public abstract class ScrollFormLayoutBinding extends ViewDataBinding {
    /**
     * Passes localFieldCount to ViewDataBinding, which sizes its table of observed fields from it,
     * and then assigns each view once.
     */
    protected ScrollFormLayoutBinding(Object bindingComponent, View root, int localFieldCount, ImageView icon, TextView title, View topDivider, final NestedScrollView scrollView, View separator, LinearLayout content, View bottomDivider, View footer, Button actionButton) {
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
