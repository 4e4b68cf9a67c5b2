/*
 * Binds an offer detail layout that has no binding expressions. ViewDataBinding.mapBindings fills
 * a six-slot array from the root using the static ID table. The constructor casts those slots into
 * BaseOfferDetailBinding's fields, attaches itself to the root and invalidates. From then on only
 * one dirty flag is tracked, and each binding pass simply clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class OfferDetailAltBinding extends BaseOfferDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is not listed because it holds the root view. The five IDs take slots 1 to 5, so
        // detailScroll, for example, lands in bindings[4] and is passed as the ScrollView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.IdRes.detailIcon, 1);
        sViewsWithIds.put(ResourceIds.IdRes.detailTitle, 2);
        sViewsWithIds.put(ResourceIds.IdRes.detailScroll, 4);
        sViewsWithIds.put(ResourceIds.IdRes.detailContainer, 5);
        sViewsWithIds.put(ResourceIds.IdRes.detailSubtitle, 3);
    }

    public OfferDetailAltBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length is 6, one more than the highest slot used.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private OfferDetailAltBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ScrollView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            );
        // The root card is bindings[0]; its lookup tag is cleared once it has been mapped.
        this.card.setTag(null);
        setRootTag(root);
        // Field initializers have already run by now, so this replaces the all-bits-set starting
        // flag with 1 and requests the first pass.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no expressions to evaluate, clearing the flag is the whole pass, and
        // hasPendingBindings then returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
