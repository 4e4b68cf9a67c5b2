/*
 * Builds a SpinnerFormBinding for an inflated spinner form layout. mapBindings fills eight slots:
 * slot 0 holds the root LinearLayout, and slots 1 to 7 hold the views whose ids appear in the
 * static table. The private constructor casts them into the superclass fields. No variables are
 * bound, so invalidating, checking and executing only move one dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public class SpinnerFormBindingImpl extends SpinnerFormBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1L ;

    private final LinearLayout rootLayout;

    public SpinnerFormBindingImpl( androidx.databinding.DataBindingComponent bindingComponent,  View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private SpinnerFormBindingImpl( androidx.databinding.DataBindingComponent bindingComponent,  View root,  Object[] bindings) {
        // Slots map as card 1, spinner_title 2 to title, spinner_container 3 to container,
        // subtitle 4, badge 5, spinner 6 and spinner_icon 7 to icon, so the arguments are not in
        // slot order.
        super(bindingComponent, root, 0, (ImageView) bindings[7], (TextView) bindings[2], (ImageView) bindings[5], (TextView) bindings[4], (AppCompatSpinner) bindings[6], (CardView) bindings[1], (LinearLayout) bindings[3]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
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
        // Returns false since nothing observable is registered, so no field change ever triggers a
        // rebind.
        return false ;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card, 1);
        sViewsWithIds.put(R.id.spinner_title, 2);
        sViewsWithIds.put(R.id.spinner_container, 3);
        sViewsWithIds.put(R.id.subtitle, 4);
        sViewsWithIds.put(R.id.badge, 5);
        sViewsWithIds.put(R.id.spinner, 6);
        sViewsWithIds.put(R.id.spinner_icon, 7);
    }
}
