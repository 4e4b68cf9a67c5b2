// Stand-in for androidx.databinding.ViewDataBinding (AndroidX Data Binding runtime): base of the app's data bindings; sorts a layout's views into the slots that the bindings' constructors read, and writes a binding's pending expressions on the main thread once it asks for a rebind. Only the members the app's bindings call or override.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.viewbinding.ViewBinding;

public abstract class ViewDataBinding implements ViewBinding {

    private final View root;
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private LifecycleOwner lifecycleOwner;
    private boolean rebindPosted;

    /**
     * The library keeps bindingComponent and sizes its field observers by localFieldCount; this
     * stub ignores both.
     */
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.root = root;
    }

    /** Marks every expression dirty and asks for a rebind. */
    public abstract void invalidateAll();

    /** True while some expression still has to be written to its views. */
    public abstract boolean hasPendingBindings();

    /** Writes the dirty expressions to the views. */
    protected abstract void executeBindings();

    /** Called when observed field {@code localFieldId} changes; true if a rebind is needed. */
    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    @Override
    public View getRoot() {
        return root;
    }

    /** The owner that the bindings observe their LiveData with (Kotlin's {@code binding.lifecycleOwner}). */
    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    public void setLifecycleOwner(LifecycleOwner owner) {
        lifecycleOwner = owner;
    }

    /** Writes the pending expressions on the main thread; requests made before that run count once. */
    protected void requestRebind() {
        // Unlike the library, which skips the request while the lifecycle owner is not yet
        // started, this stub posts the rebind whatever the owner's state.
        synchronized (this) {
            if (rebindPosted) {
                return;
            }
            rebindPosted = true;
        }
        mainThread.post(() -> {
            synchronized (this) {
                rebindPosted = false;
            }
            bindPending();
        });
    }

    private void bindPending() {
        if (hasPendingBindings()) {
            executeBindings();
        }
    }

    /** Writes an included binding's pending expressions as part of its container's. */
    protected static void executeBindingsOn(ViewDataBinding included) {
        included.bindPending();
    }

    /** An included binding posts its own rebinds here, so its container keeps nothing of it. */
    protected void setContainedBinding(ViewDataBinding included) {
    }

    /** Nothing here looks a binding up from its root view, so the root is left as it is. */
    protected void setRootTag(View view) {
    }

    /**
     * The views of the layout under {@code root} in {@code slotCount} slots, as the bindings'
     * constructors read them: the root in slot 0, and each view below it whose id
     * {@code slotsById} maps in that slot (the first such view when several share an id). No
     * layout here marks the roots of its included layouts, so {@code includes} binds nothing and
     * their slots stay null.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int slotCount,
            IncludedLayouts includes, SparseIntArray slotsById) {
        Object[] slots = new Object[slotCount];
        slots[0] = root;
        if (slotsById != null) {
            fillSlots(root, slots, slotsById);
        }
        return slots;
    }

    private static void fillSlots(View parent, Object[] slots, SparseIntArray slotsById) {
        if (!(parent instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) parent;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            int slot = slotsById.get(child.getId(), -1);
            if (slot > 0 && slot < slots.length && slots[slot] == null) {
                slots[slot] = child;
            }
            fillSlots(child, slots, slotsById);
        }
    }

    /** The layouts that a binding's layout includes, by the slot of the view they sit in. */
    protected static class IncludedLayouts {
        public IncludedLayouts(int slotCount) {
        }

        /** Under the view in slot {@code slot}: the included layouts' names, their bindings' slots and layout ids (see mapBindings). */
        public void setIncludes(int slot, String[] layouts, int[] bindingSlots, int[] layoutIds) {
        }
    }
}
