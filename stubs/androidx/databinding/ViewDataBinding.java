// Stand-in for androidx.databinding.ViewDataBinding (AndroidX Data Binding runtime): base of the generated bindings; collects the layout's views into slots, schedules rebinds on the main thread and follows a lifecycle owner. Only the members the app's bindings call or override.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewbinding.ViewBinding;

import java.util.Map;
import java.util.WeakHashMap;

public abstract class ViewDataBinding implements ViewBinding {

    /** Root view -> the binding that owns it (what setRootTag records). */
    private static final Map<View, ViewDataBinding> ROOT_BINDINGS = new WeakHashMap<>();

    private static final String BINDING_TAG_PREFIX = "binding_";
    private static final String LAYOUT_TAG_PREFIX = "layout/";

    private final View root;
    private ViewDataBinding containingBinding;
    private LifecycleOwner lifecycleOwner;
    private LifecycleEventObserver startObserver;
    private boolean pendingRebind;
    private boolean executing;
    private Handler handler;

    private final Runnable rebindRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                pendingRebind = false;
            }
            executePendingBindings();
        }
    };

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.root = root;
    }

    /** Marks every expression dirty and schedules a rebind. */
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

    /** The owner set by setLifecycleOwner (Kotlin's {@code binding.lifecycleOwner = owner} needs both). */
    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    /**
     * Rebinds are deferred while {@code owner} is below STARTED and run as soon as it starts.
     */
    public void setLifecycleOwner(LifecycleOwner owner) {
        if (lifecycleOwner == owner) {
            return;
        }
        if (lifecycleOwner != null && startObserver != null) {
            lifecycleOwner.getLifecycle().removeObserver(startObserver);
        }
        lifecycleOwner = owner;
        if (owner != null) {
            if (startObserver == null) {
                startObserver = (source, event) -> {
                    if (event == Lifecycle.Event.ON_START) {
                        executePendingBindings();
                    }
                };
            }
            owner.getLifecycle().addObserver(startObserver);
        }
    }

    /** Runs pending bindings now; an included binding defers to the binding that contains it. */
    public void executePendingBindings() {
        if (containingBinding != null) {
            containingBinding.executePendingBindings();
        } else {
            executeBindingsInternal();
        }
    }

    private void executeBindingsInternal() {
        if (executing) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        executing = true;
        try {
            executeBindings();
        } finally {
            executing = false;
        }
    }

    /** Runs {@code other}'s pending bindings as part of this one's (used for included layouts). */
    protected static void executeBindingsOn(ViewDataBinding other) {
        other.executeBindingsInternal();
    }

    /** Makes {@code included} rebind together with this binding. */
    protected void setContainedBinding(ViewDataBinding included) {
        if (included != null) {
            included.containingBinding = this;
        }
    }

    /** Records this binding as the owner of {@code view}. */
    protected void setRootTag(View view) {
        synchronized (ROOT_BINDINGS) {
            ROOT_BINDINGS.put(view, this);
        }
    }

    static ViewDataBinding getBinding(View view) {
        synchronized (ROOT_BINDINGS) {
            return ROOT_BINDINGS.get(view);
        }
    }

    /** Schedules executePendingBindings on the main thread, once, unless the lifecycle owner is not started. */
    protected void requestRebind() {
        if (containingBinding != null) {
            containingBinding.requestRebind();
            return;
        }
        if (lifecycleOwner != null
                && !lifecycleOwner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            return;
        }
        synchronized (this) {
            if (pendingRebind) {
                return;
            }
            pendingRebind = true;
        }
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.post(rebindRunnable);
    }

    /**
     * Collects the views of the layout under {@code root} into an array of {@code numBindings}
     * slots, as the generated constructors read it:
     * <ul>
     * <li>slot 0 is the root (unless its tag is "binding_N", then slot N);</li>
     * <li>a view tagged "binding_N" goes to slot N;</li>
     * <li>any other view whose id is a key of {@code viewsWithIds} goes to the mapped slot;</li>
     * <li>a child tagged "layout/NAME_0" under a view in slot i, where {@code includes} lists NAME
     * for slot i, is bound as its own layout and that binding goes to the listed slot.</li>
     * </ul>
     * Views already owned by another binding are left alone.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(DataBindingComponent component, View view, Object[] bindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        if (getBinding(view) != null) {
            return;
        }
        Object tag = view.getTag();
        String tagText = tag instanceof String ? (String) tag : null;
        int slot = -1;
        if (tagText != null && tagText.startsWith(BINDING_TAG_PREFIX)) {
            slot = parseInt(tagText, BINDING_TAG_PREFIX.length());
        }
        if (slot < 0 && isRoot) {
            slot = 0;
        }
        if (slot < 0 && viewsWithIds != null && view.getId() != View.NO_ID) {
            slot = viewsWithIds.get(view.getId(), -1);
        }
        if (slot >= 0 && slot < bindings.length && bindings[slot] == null) {
            bindings[slot] = view;
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (!bindInclude(component, child, slot, bindings, includes)) {
                mapBindings(component, child, bindings, includes, viewsWithIds, false);
            }
        }
    }

    /** Binds {@code child} if it is a layout included under the view in {@code parentSlot}. */
    private static boolean bindInclude(DataBindingComponent component, View child, int parentSlot,
            Object[] bindings, IncludedLayouts includes) {
        if (includes == null || parentSlot < 0 || parentSlot >= includes.layouts.length
                || includes.layouts[parentSlot] == null || !(child.getTag() instanceof String)) {
            return false;
        }
        String tag = (String) child.getTag();
        if (!tag.startsWith(LAYOUT_TAG_PREFIX)) {
            return false;
        }
        int underscore = tag.lastIndexOf('_');
        String name = underscore > LAYOUT_TAG_PREFIX.length()
                ? tag.substring(LAYOUT_TAG_PREFIX.length(), underscore) : tag.substring(LAYOUT_TAG_PREFIX.length());
        String[] names = includes.layouts[parentSlot];
        for (int k = 0; k < names.length; k++) {
            if (names[k].equals(name)) {
                int index = includes.indexes[parentSlot][k];
                if (bindings[index] == null) {
                    ViewDataBinding included = DataBindingUtil.bind(component, child, includes.layoutIds[parentSlot][k]);
                    if (included == null) {
                        return false;
                    }
                    bindings[index] = included;
                }
                return true;
            }
        }
        return false;
    }

    private static int parseInt(String text, int start) {
        if (start >= text.length()) {
            return -1;
        }
        int value = 0;
        for (int i = start; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c < '0' || c > '9') {
                return -1;
            }
            value = value * 10 + (c - '0');
        }
        return value;
    }

    /** Which layouts are included under which slots, and the slots their bindings go to. */
    protected static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        /** Under the view in slot {@code index}: included layout names, their binding slots and layout ids. */
        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }
}
