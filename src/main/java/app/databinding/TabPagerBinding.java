/*
 * Binding for a root LinearLayout holding a TabLayout and a ViewPager2, extending
 * TabPagerBaseBinding. The public constructor has ViewDataBinding.mapBindings fill a three-slot
 * array, with the root at 0, the tabs at 1 and the pager at 2. The private constructor passes the
 * pager and tabs up, keeps the root, attaches this binding to it and marks a rebind pending. With
 * nothing bound, executeBindings only clears dirtyFlags, which hasPendingBindings checks.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public class TabPagerBinding extends TabPagerBaseBinding {

  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  private static final SparseIntArray viewIdMap = new SparseIntArray();
  static {
    viewIdMap.put(ResourceIds.IdRes.tabLayout, 1);
    viewIdMap.put(ResourceIds.IdRes.viewPager, 2);
  }

  private final LinearLayout rootLayout;

  private long dirtyFlags = -1;
  public TabPagerBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
  }

  private TabPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ViewPager2) bindings[2], (TabLayout) bindings[1]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag("test123");
    setRootTag(root);
    // Sets dirtyFlags to 1 and asks for a rebind, so hasPendingBindings returns true until
    // executeBindings runs.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int bindingIndex, Object variable, int changedVariable) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
  }
}
