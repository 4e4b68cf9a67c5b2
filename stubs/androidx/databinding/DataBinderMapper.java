// Stand-in for androidx.databinding.DataBinderMapper (AndroidX Data Binding runtime): makes the binding of a layout from its inflated views; only the members the app's mappers override.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {

    /** The binding of layout {@code layoutId} whose root is {@code view}, or null if this mapper does not know the layout. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    /** The same for a layout with several top-level views (the app's mappers answer it; no such layout is bound here). */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId);

    /** The mappers of the modules this one depends on; DataBindingUtil asks them after this one. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
