/*
 * Binds a layout with an edit box, a list and its labels to the fields of RecyclerEditBinding2.
 * mapBindings fills an eight-slot array: slot 0 holds the root LinearLayout and slots 1 to 7 hold
 * the views listed by id in the static table. The private constructor then casts them in the order
 * the superclass expects. With no variables, rebinding only resets the dirty flag.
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

public class EditRecyclerBindingImpl extends RecyclerEditBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1L ;

    private final LinearLayout rootLayout;

    public EditRecyclerBindingImpl( androidx.databinding.DataBindingComponent bindingComponent,  View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private EditRecyclerBindingImpl( androidx.databinding.DataBindingComponent bindingComponent,  View root,  Object[] bindings) {
        // Arguments follow the superclass order, not slot order: icon is slot 2, title slot 7,
        // recyclerView 6, emptyText 5, container 3, counter 4 and editText 1.
        super(bindingComponent, root, 0, (ImageView) bindings[2], (TextView) bindings[7], (RecyclerView) bindings[6], (TextView) bindings[5], (LinearLayout) bindings[3], (TextView) bindings[4], (AppCompatEditText) bindings[1]);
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
        // Returns false because no observable field is registered, since the super call passes 0
        // local fields.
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
