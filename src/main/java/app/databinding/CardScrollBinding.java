/*
 * Concrete binding for the card-scroll layout. The public constructor has
 * ViewDataBinding.mapBindings walk the inflated tree into a six-slot array, and the private one
 * casts each slot into the base class's view fields. The dirtyFlags field records whether a rebind
 * is pending. The layout has no variables or expressions, so a rebind only clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class CardScrollBinding extends CardScrollBaseBinding {

  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  /**
   * Maps each view id to its slot in the bindings array. Slot 0 is the root, so with six slots the
   * ids fill 1 to 5; for example, cardScroll lands in bindings[4] and becomes scrollView.
   */
  private static final SparseIntArray viewIdMap = new SparseIntArray();
  static {
    viewIdMap.put(ResourceIds.IdRes.cardIcon, 1);
    viewIdMap.put(ResourceIds.IdRes.cardHeader, 2);
    viewIdMap.put(ResourceIds.IdRes.cardCaption, 3);
    viewIdMap.put(ResourceIds.IdRes.cardScroll, 4);
    viewIdMap.put(ResourceIds.IdRes.cardContent, 5);
  }

  /**
   * -1 sets every bit, and the constructor's invalidateAll then replaces it with 1.
   */
  private long dirtyFlags = -1;
  public CardScrollBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap));
  }

  private CardScrollBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[2], (CardView) bindings[0]
        , (LinearLayout) bindings[5], (ScrollView) bindings[4]
        , (AppCompatTextView) bindings[3], (ImageView) bindings[1]
        );
    this.card.setTag(null);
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
