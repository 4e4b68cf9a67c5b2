/*
 * Abstract data-binding base for a header-and-container layout: subclasses pass in views they have
 * already found, and the constructor hands root and field count to ViewDataBinding, then stores
 * each view in a public final field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

/**
 * Base of the header-and-container screen binding (FragmentHeaderBinding): a header bar with a
 * title and three icons over the fragment container.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
    @NonNull public final LinearLayout headerBar;
    @NonNull public final ImageView headerIconMiddle;
    @NonNull public final ImageView headerIconEnd;
    @NonNull public final LinearLayout contentLayout;
    @NonNull public final FragmentContainerView fragmentContainer;
    @NonNull public final ImageView headerIconStart;
    @NonNull public final TextView headerTitle;

    /**
     * The views arrive in a fixed parameter order that differs from the field order, and each is
     * assigned by name. A subclass must pass them in exactly this sequence, or same-typed views
     * such as the three ImageViews swap silently.
     */
    protected ActivityMainBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout headerBar,
            ImageView headerIconMiddle, ImageView headerIconEnd, LinearLayout contentLayout,
            FragmentContainerView fragmentContainer, ImageView headerIconStart, TextView headerTitle) {
        super(bindingComponent, root, localFieldCount);
        this.headerBar = headerBar;
        this.headerIconMiddle = headerIconMiddle;
        this.headerIconEnd = headerIconEnd;
        this.contentLayout = contentLayout;
        this.fragmentContainer = fragmentContainer;
        this.headerIconStart = headerIconStart;
        this.headerTitle = headerTitle;
    }
}
