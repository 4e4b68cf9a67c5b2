/*
 * Exposes a single RecyclerView from a bound layout as a final field, set once by a subclass
 * through the constructor alongside the ViewDataBinding setup.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBinding2 extends ViewDataBinding {
    protected RecyclerBinding2(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }

    public final RecyclerView recyclerView;
}
