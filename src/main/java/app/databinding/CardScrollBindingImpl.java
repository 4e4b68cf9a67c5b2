/*
 * Builds a CardScrollBinding2 for an inflated card layout. The public constructor has
 * ViewDataBinding.mapBindings collect the views into a six-slot array, and the private constructor
 * casts each slot into its field. The layout has no variables, so the dirty-flag methods only
 * track whether a first bind is still pending, and executeBindings just clears that flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public class CardScrollBindingImpl extends CardScrollBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    /**
     * Starts with every bit set, so hasPendingBindings reports true before any rebind.
     * invalidateAll narrows it to 1, and executeBindings clears it to 0.
     */
    private long mDirtyFlags = -1L;

    public CardScrollBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private CardScrollBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root card, and slots 1 to 5 come from the id table below. As a result, the
        // text field receives the view with id x_button, and container receives the one with id
        // linearLayout.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (CardView) bindings[0]
            , (LinearLayout) bindings[5]
            , (ScrollView) bindings[4]
            , (AppCompatTextView) bindings[3]
            , (ImageView) bindings[1]
            );
        this.card.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.x_button, 3);
        sViewsWithIds.put(R.id.scroll_view, 4);
        sViewsWithIds.put(R.id.linearLayout, 5);
    }
}
