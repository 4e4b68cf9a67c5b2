/*
 * Maps an eight-slot view array onto RecyclerEditBinding2. Slot 0 is the root LinearLayout, found
 * through its layout tag, and slots 1 to 7 are matched by id through the static table. No
 * variables or observable fields are declared, so the lifecycle methods just set, test and clear
 * one dirty bit around requestRebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerEditItemBindingImpl extends RecyclerEditBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    /**
     * All bits are set at construction, so hasPendingBindings is true until executeBindings first
     * runs and writes 0.
     */
    private long mDirtyFlags = -1L ;

    private final LinearLayout rootLayout;

    public RecyclerEditItemBindingImpl( androidx.databinding.DataBindingComponent bindingComponent,  View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private RecyclerEditItemBindingImpl( androidx.databinding.DataBindingComponent bindingComponent,  View root,  Object[] bindings) {
        // Maps slot 1 edit_text to editText, 2 list_icon to icon, 3 to container, 4 to counter, 5
        // empty_text to emptyText, 6 recycler_view to recyclerView and 7 list_title to title.
        super(bindingComponent, root, 0, (ImageView) bindings[2], (TextView) bindings[7], (RecyclerView) bindings[6], (TextView) bindings[5], (LinearLayout) bindings[3], (TextView) bindings[4], (AppCompatEditText) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clearing the root's mapping tag leaves the tag free for setRootTag to store this
        // binding.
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
        sViewsWithIds.put(R.id.edit_text, 1);
        sViewsWithIds.put(R.id.list_icon, 2);
        sViewsWithIds.put(R.id.container, 3);
        sViewsWithIds.put(R.id.counter, 4);
        sViewsWithIds.put(R.id.empty_text, 5);
        sViewsWithIds.put(R.id.recycler_view, 6);
        sViewsWithIds.put(R.id.list_title, 7);
    }
}
