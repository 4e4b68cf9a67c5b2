/*
 * Concrete binding, extending SpinnerCardLayoutBinding, for a card with an icon, title, thumbnail,
 * subtitle and spinner inside a container. Its public constructor has ViewDataBinding.mapBindings
 * gather the root and seven id-tagged views into an eight-slot array. The private constructor
 * casts the slots into the base's parameter order, keeps the root LinearLayout, attaches the
 * binding to the root and requests a first rebind. No expressions are bound, so a rebind only
 * clears dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SpinnerCardDetailBinding extends SpinnerCardLayoutBinding {

  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  private static final SparseIntArray viewIdMap = new SparseIntArray();
  static {
    viewIdMap.put(ResourceIds.IdRes.spinnerCard, 1);
    viewIdMap.put(ResourceIds.IdRes.spinnerTitle, 2);
    viewIdMap.put(ResourceIds.IdRes.spinnerContainer, 3);
    viewIdMap.put(ResourceIds.IdRes.spinnerSubtitle, 4);
    viewIdMap.put(ResourceIds.IdRes.spinnerThumb, 5);
    viewIdMap.put(ResourceIds.IdRes.spinnerView, 6);
    viewIdMap.put(ResourceIds.IdRes.spinnerIcon, 7);
  }

  private final LinearLayout rootLayout;

  /**
   * Starts with every bit set; invalidateAll in the constructor then sets it to 1.
   */
  private long dirtyFlags = -1;
  public SpinnerCardDetailBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, viewIdMap));
  }

  private SpinnerCardDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The base order is icon, title, thumb, subtitle, spinner, card, container. For example,
    // spinnerView maps to slot 6, so bindings[6] becomes the AppCompatSpinner.
    super(bindingComponent, root, 0
        , (ImageView) bindings[7], (TextView) bindings[2]
        , (ImageView) bindings[5], (TextView) bindings[4]
        , (AppCompatSpinner) bindings[6], (CardView) bindings[1]
        , (LinearLayout) bindings[3]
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
