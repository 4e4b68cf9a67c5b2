/*
 * Binds a spinner card layout that has no binding expressions. It maps eight slots from the root,
 * passes seven views to BaseSpinnerBinding and keeps the root LinearLayout itself. After
 * construction it tracks only one dirty flag, which invalidateAll sets and each binding pass
 * clears. It observes no fields.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SpinnerCardBinding extends BaseSpinnerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is left out because it holds the root. spinnerIcon, for instance, maps to slot 7
        // and becomes iconImage.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.IdRes.spinnerCard, 1);
        sViewsWithIds.put(ResourceIds.IdRes.spinnerTitle, 2);
        sViewsWithIds.put(ResourceIds.IdRes.spinnerSubtitle, 4);
        sViewsWithIds.put(ResourceIds.IdRes.spinnerStatusIcon, 5);
        sViewsWithIds.put(ResourceIds.IdRes.spinner, 6);
        sViewsWithIds.put(ResourceIds.IdRes.spinnerContent, 3);
        sViewsWithIds.put(ResourceIds.IdRes.spinnerIcon, 7);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public SpinnerCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root plus the seven IDs in the table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private SpinnerCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            );
        // The root LinearLayout is held privately here rather than in BaseSpinnerBinding, and its
        // lookup tag is then cleared.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // By now the field initializer has set every flag bit, so this replaces them with 1 and
        // schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false, because 0 was passed as the observed-field count and no field is
        // ever registered to trigger it.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to bind from data, so resetting the flag is the entire pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
