/*
 * Concrete binding, extending ActivityMainBinding, for a layout with a header bar that holds a
 * title and three icons, plus a fragment container. The public constructor has
 * ViewDataBinding.mapBindings fill a seven-slot array from the inflated root, and the private one
 * casts the slots into the superclass's constructor order. The dirtyFlags field records a pending
 * rebind, and a rebind does nothing but clear the flag because no variables are bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public class FragmentHeaderBinding extends ActivityMainBinding {

  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  private static final SparseIntArray viewIdMap = new SparseIntArray();
  static {
    viewIdMap.put(ResourceIds.IdRes.headerBar, 1);
    viewIdMap.put(ResourceIds.IdRes.headerTitle, 2);
    viewIdMap.put(ResourceIds.IdRes.headerIconStart, 3);
    viewIdMap.put(ResourceIds.IdRes.headerIconMiddle, 4);
    viewIdMap.put(ResourceIds.IdRes.headerIconEnd, 5);
    viewIdMap.put(ResourceIds.IdRes.fragmentContainer, 6);
  }

  private long dirtyFlags = -1;
  public FragmentHeaderBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap));
  }

  private FragmentHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass's parameter order rather than slot order, so each cast type
    // must match the view at that slot. Slot 0 is the root LinearLayout, and slots 1 to 6 follow
    // viewIdMap.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[1], (ImageView) bindings[4]
        , (ImageView) bindings[5], (LinearLayout) bindings[0]
        , (FragmentContainerView) bindings[6], (ImageView) bindings[3]
        , (TextView) bindings[2]
        );
    // Clears this view's tag after lookup; setRootTag then attaches this binding to the root for
    // later retrieval.
    this.contentLayout.setTag(null);
    setRootTag(root);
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
