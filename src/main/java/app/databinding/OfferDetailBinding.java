/*
 * Binds an offer detail layout that has no binding expressions, so once its views are found it
 * tracks only one dirty flag. ViewDataBinding.mapBindings fills a six-slot array from the root
 * using the static ID table. The constructor casts those slots into BaseOfferDetailBinding's
 * fields, attaches itself to the root and invalidates, and each later pass just clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class OfferDetailBinding extends BaseOfferDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is absent because it holds the root view. detailTitle, for instance, goes to
        // bindings[2] and becomes titleText.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.IdRes.detailIcon, 1);
        sViewsWithIds.put(ResourceIds.IdRes.detailTitle, 2);
        sViewsWithIds.put(ResourceIds.IdRes.detailScroll, 4);
        sViewsWithIds.put(ResourceIds.IdRes.detailContainer, 5);
        sViewsWithIds.put(ResourceIds.IdRes.detailSubtitle, 3);
    }

    public OfferDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private OfferDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ScrollView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            );
        // bindings[0] is the root, here the card, and its lookup tag is cleared after mapping.
        this.card.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, turning the all-bits-set start value into 1 and
        // scheduling the first pass.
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
        // Always returns false, since 0 was passed as the observed-field count and so no field is
        // ever registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound from data, so resetting the flag completes the pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
