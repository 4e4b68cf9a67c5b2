/*
 * Binds a pop-up layout on ScrollFormLayoutBinding that includes a separate offer item layout as a
 * nested binding. mapBindings fills eleven slots from the root using the ID table and the include
 * table. The constructor hands nine cast views to the superclass, keeps the include's LinearLayout
 * and child binding, and links the child. With no expressions here, invalidation, the pending
 * check and each pass manage one flag and forward to the child.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class OfferPopWindowV5Binding extends ScrollFormLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size 11 equals the slot count given to mapBindings; only slot 1 holds an include.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // the offer item layout is included into bindings[1] as bindings[7]
        sIncludes.setIncludes(1, 
            new String[] {"norravia_v5_offer_item_in_pop_window"},
            new int[] {7},
            new int[] {ResourceIds.LayoutIds.offerItemInPopWindowV5});
        sViewsWithIds = new SparseIntArray();
        // Slots 0, 1, 2 and 7 are not listed: slot 0 is the root and slot 7 is the included
        // binding.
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
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final CardScrollBinding2 mboundView01;

    public OfferPopWindowV5Binding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private OfferPopWindowV5Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        this.content.setTag(null);
        // Slot 1 is the LinearLayout that holds the included offer item.
        this.mboundView0 = (android.widget.LinearLayout) bindings[1];
        this.mboundView0.setTag(null);
        // Slot 7 carries the child binding for the include, which is why it is cast to a binding
        // type.
        this.mboundView01 = (CardScrollBinding2) bindings[7];
        // Makes the child a contained binding, so the child's rebind requests go through this one.
        setContainedBinding(this.mboundView01);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Invalidates the child before requesting a rebind, so the scheduled pass sees both as
        // dirty.
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work while this flag is set or the child is still dirty.
        if (mboundView01.hasPendingBindings()) {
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
        // Runs the child's pending bindings during this pass, after this binding's own flag has
        // been reset.
        executeBindingsOn(mboundView01);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
