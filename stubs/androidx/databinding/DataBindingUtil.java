// Stand-in for androidx.databinding.DataBindingUtil (AndroidX Data Binding runtime): sets an activity's content to a layout and returns the binding that the app's mappers make of it; only the member the app calls.
package androidx.databinding;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public final class DataBindingUtil {

    private static List<DataBinderMapper> mappers;

    private DataBindingUtil() {}

    /** Shows {@code layoutId} as the activity's content and returns its binding, or null if no mapper knows it. */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Only the first child is bound here, while the library binds every view the layout adds,
        // as an array when there are several.
        View layoutRoot = content.getChildAt(0);
        for (DataBinderMapper mapper : mappers()) {
            ViewDataBinding binding = mapper.getDataBinder(null, layoutRoot, layoutId);
            if (binding != null) {
                return (T) binding;
            }
        }
        return null;
    }

    /**
     * The app's mapper and then the mappers it depends on, depth first, each class once. (A real
     * build generates the class that names the app's mapper; here this method names it.)
     */
    private static synchronized List<DataBinderMapper> mappers() {
        if (mappers == null) {
            mappers = new ArrayList<>();
            addWithDependencies(new me.gld4.offerwalls.DataBinderMapperImpl());
        }
        return mappers;
    }

    private static void addWithDependencies(DataBinderMapper mapper) {
        for (DataBinderMapper known : mappers) {
            if (known.getClass() == mapper.getClass()) {
                return;
            }
        }
        mappers.add(mapper);
        for (DataBinderMapper dependency : mapper.collectDependencies()) {
            addWithDependencies(dependency);
        }
    }
}
