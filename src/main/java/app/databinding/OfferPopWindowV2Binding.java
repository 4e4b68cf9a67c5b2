/*
 * Binds a pop-up layout that includes a separate offer item layout and nests that child binding
 * inside itself. mapBindings fills eleven slots from the root using the ID table and the include
 * table. The constructor passes nine cast views to ScrollButtonBinding, keeps the include's
 * container and the child binding, and links the child. Invalidation, the pending check and each
 * binding pass all forward to the child, because this layout has no expressions of its own.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class OfferPopWindowV2Binding extends ScrollButtonBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size 11 matches the slot count given to mapBindings; only slot 1 carries an include.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // the offer item layout is included into bindings[1] as bindings[7]
        sIncludes.setIncludes(1, 
            new String[] {"norravia_v2_offer_item_in_pop_window"},
            new int[] {7},
            new int[] {ResourceIds.LayoutIds.offerItemInPopWindowV2});
        sViewsWithIds = new SparseIntArray();
        // Slots 0, 1, 2 and 7 are not in this table: 0 is the root and 7 is the included binding.
        sViewsWithIds.put(ResourceIds.IdRes.popBottomSpacer, 4);
        sViewsWithIds.put(ResourceIds.IdRes.popButton, 10);
        sViewsWithIds.put(ResourceIds.IdRes.popDivider, 3);
        sViewsWithIds.put(ResourceIds.IdRes.popSeparator, 5);
        sViewsWithIds.put(ResourceIds.IdRes.popSpacer, 6);
        sViewsWithIds.put(ResourceIds.IdRes.popTitle, 8);
        sViewsWithIds.put(ResourceIds.IdRes.popIcon, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout contentLayout2;
    @NonNull
    private final CardScrollBaseBinding offerItem;

    public OfferPopWindowV2Binding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private OfferPopWindowV2Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[3]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (android.view.View) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[4]
            , (android.widget.Button) bindings[10]
            );
        this.scrollView.setTag(null);
        this.contentLayout.setTag(null);
        // Slot 1 is the LinearLayout that hosts the included offer item.
        this.contentLayout2 = (android.widget.LinearLayout) bindings[1];
        this.contentLayout2.setTag(null);
        // Slot 7 holds the child binding created for the include rather than a view, hence the
        // cast to a binding type.
        this.offerItem = (CardScrollBaseBinding) bindings[7];
        // Registers the child as contained by this binding, so the child's rebind requests go
        // through this one.
        setContainedBinding(this.offerItem);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The child is marked dirty before the rebind is requested, so the single scheduled pass
        // finds both.
        offerItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work is reported as pending while either this flag or the child still has unbound
        // changes.
        if (offerItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the child's pending bindings inside this pass, after this binding's own flag has
        // been cleared.
        executeBindingsOn(offerItem);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
