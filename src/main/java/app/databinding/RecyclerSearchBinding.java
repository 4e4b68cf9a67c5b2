/*
 * Concrete binding for a search list layout, extending BaseSearchBinding. The public constructor
 * has ViewDataBinding.mapBindings collect the root and seven id-tagged views into an eight-slot
 * array. The private one casts those slots into the superclass constructor, keeps the root
 * LinearLayout privately and starts with a full invalidation. The layout binds no variables, so
 * executeBindings only resets the dirty flag that hasPendingBindings reports.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerSearchBinding extends BaseSearchBinding {

  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  /**
   * Gives each id its slot number; for example, searchInput at 1 means bindings[1] is cast to
   * AppCompatEditText and passed last to the superclass.
   */
  private static final SparseIntArray viewIdMap = new SparseIntArray();
  static {
    viewIdMap.put(ResourceIds.IdRes.searchInput, 1);
    viewIdMap.put(ResourceIds.IdRes.searchIcon, 2);
    viewIdMap.put(ResourceIds.IdRes.searchContent, 3);
    viewIdMap.put(ResourceIds.IdRes.searchHint, 4);
    viewIdMap.put(ResourceIds.IdRes.searchEmpty, 5);
    viewIdMap.put(ResourceIds.IdRes.searchList, 6);
    viewIdMap.put(ResourceIds.IdRes.searchTitle, 7);
  }

  /**
   * Root of the layout, taken from slot 0 and held here because the superclass gets no field for
   * it.
   */
  private final LinearLayout rootLayout;

  private long dirtyFlags = -1;
  public RecyclerSearchBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, viewIdMap));
  }

  private RecyclerSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[2], (TextView) bindings[7]
        , (RecyclerView) bindings[6], (TextView) bindings[5]
        , (LinearLayout) bindings[3], (TextView) bindings[4]
        , (AppCompatEditText) bindings[1]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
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
