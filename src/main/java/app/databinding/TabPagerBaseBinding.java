/*
 * Abstract binding base for a tab bar over a pager: it passes root and field count to
 * ViewDataBinding and keeps the two views, both set once and never null.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/** Base of the tabs-over-pager binding (TabPagerBinding). */
public abstract class TabPagerBaseBinding extends ViewDataBinding {
    @NonNull public final ViewPager2 viewPager;
    @NonNull public final TabLayout tabLayout;

    /**
     * The pager comes before the tabs.
     */
    protected TabPagerBaseBinding(Object bindingComponent, View root, int localFieldCount, ViewPager2 viewPager,
            TabLayout tabLayout) {
        super(bindingComponent, root, localFieldCount);
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
    }
}
