/*
 * Binds a popup layout whose root is a NestedScrollView and which includes a card layout bound as
 * a CardScrollBinding2. mapBindings fills eleven slots using both the include table and the id
 * table. The constructor casts the views into ScrollFormBinding fields and keeps the included
 * binding privately. Each lifecycle call is forwarded to that child, so invalidating, checking for
 * pending work and executing bindings on the popup also covers the included card.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

public class OfferPopupBindingImpl extends ScrollFormBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1L;

    private final LinearLayout rootLayout;

    /**
     * Registered through setContainedBinding, so its rebind requests go through this binding.
     */
    private final CardScrollBinding2 includedBinding;

    public OfferPopupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private OfferPopupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 0 to 2 (scroll view, content and root LinearLayout) are found by their layout tags
        // rather than ids, which is why the id table starts at 3.
        super(bindingComponent, root, 0
            , (ImageView) bindings[9]
            , (TextView) bindings[8]
            , (View) bindings[3]
            , (NestedScrollView) bindings[0]
            , (View) bindings[6]
            , (LinearLayout) bindings[2]
            , (View) bindings[5]
            , (View) bindings[4]
            , (Button) bindings[10]
            );
        this.scrollView.setTag(null);
        this.content.setTag(null);
        this.rootLayout = (LinearLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.includedBinding = (CardScrollBinding2) bindings[7];
        setContainedBinding(this.includedBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        includedBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending rebind in the included card counts as pending here, even when this binding's
        // own flags are clear.
        if (includedBinding.hasPendingBindings()) {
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
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Runs the child's pending bindings in the same pass, after the popup's own flags are
        // cleared.
        ViewDataBinding.executeBindingsOn(includedBinding);
    }

    static {
        // the view at index 1 includes the offer item layout, bound at index 7
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1, new String[] {"norravia_v4_offer_item_in_pop_window"}, new int[] {7}, new int[] {R.layout.norravia_v4_offer_item_in_pop_window});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_divider, 3);
        sViewsWithIds.put(R.id.footer, 4);
        sViewsWithIds.put(R.id.bottom_divider, 5);
        sViewsWithIds.put(R.id.separator, 6);
        sViewsWithIds.put(R.id.popup_title, 8);
        sViewsWithIds.put(R.id.pop_base, 9);
        sViewsWithIds.put(R.id.btn_offwall_ok, 10);
    }
}
