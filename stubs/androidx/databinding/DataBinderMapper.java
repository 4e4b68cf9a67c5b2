// Stand-in for androidx.databinding.DataBinderMapper (AndroidX Data Binding runtime): maps a layout id to its generated binding; only the members the app's mapper overrides.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {

    /** The binding for a layout whose root is {@code view}, or null if this mapper does not know {@code layoutId}. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    /** The binding for a merge layout whose top-level views are {@code views}, or null. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId);

    /** Mappers of the modules this one depends on; they are consulted after it. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
