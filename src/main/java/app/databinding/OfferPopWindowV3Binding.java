/*
 * Binds a pop-up layout built on BaseOfferItemBinding that includes a separate offer item layout
 * as a nested binding. mapBindings fills eleven slots from the root using the ID table and the
 * include table. The constructor passes nine views to the base, keeps the include's container and
 * child binding, and links the child. This layout has no expressions, so invalidating, checking
 * for pending work and binding only manage one flag and forward to the child.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class OfferPopWindowV3Binding extends BaseOfferItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size 11 matches the count passed to mapBindings; the include sits in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // the offer item layout is included into bindings[1] as bindings[7]
        sIncludes.setIncludes(1, 
            new String[] {"norravia_v3_offer_item_in_pop_window"},
            new int[] {7},
            new int[] {ResourceIds.LayoutIds.offerItemInPopWindowV3});
        sViewsWithIds = new SparseIntArray();
        // Slots 0, 1, 2 and 7 are missing here because 0 is the root and 7 receives the included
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

    public OfferPopWindowV3Binding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private OfferPopWindowV3Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        // scrollContainer is the root at bindings[0] and footer is bindings[2]; both have their
        // lookup tags cleared.
        this.scrollContainer.setTag(null);
        this.footer.setTag(null);
        // Slot 1 is the LinearLayout that contains the included item.
        this.mboundView0 = (android.widget.LinearLayout) bindings[1];
        this.mboundView0.setTag(null);
        // Slot 7 is a binding object produced for the include, not a view.
        this.mboundView01 = (CardScrollBinding2) bindings[7];
        // Links the child to this binding so that the child's rebind requests are routed through
        // it.
        setContainedBinding(this.mboundView01);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The child is invalidated first, so the one requested pass covers both bindings.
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
        // Pending work stays true until both this flag and the child are clean.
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
        // Executes the child's bindings within this pass, after this binding's own flag is
        // cleared.
        executeBindingsOn(mboundView01);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
