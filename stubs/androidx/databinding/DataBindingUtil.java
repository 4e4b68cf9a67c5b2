// Stand-in for androidx.databinding.DataBindingUtil (AndroidX Data Binding runtime): inflates a layout and binds it through the app's registered DataBinderMapper; only the members this app uses.
package androidx.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class DataBindingUtil {

    /**
     * The app module's generated mapper. A real build generates a class listing it; here it is found
     * by name so the runtime does not depend on app code at compile time.
     */
    static final String APP_MAPPER = "me.gld4.offerwalls.DataBinderMapperImpl";

    private static List<DataBinderMapper> mappers;

    private DataBindingUtil() {}

    /** Sets the activity's content to {@code layoutId} and returns the binding of the inflated views. */
    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        return bindToAddedViews(null, content, 0, layoutId);
    }

    /** Inflates {@code layoutId} (attaching it to {@code parent} if asked) and returns its binding. */
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent) {
        boolean useChildren = parent != null && attachToParent;
        int start = useChildren ? parent.getChildCount() : 0;
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (useChildren) {
            return bindToAddedViews(null, parent, start, layoutId);
        }
        return bind(null, view, layoutId);
    }

    /** Binds {@code root}, the root of {@code layoutId}, through the first mapper that knows the layout. */
    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent component, View root, int layoutId) {
        for (DataBinderMapper mapper : mappers()) {
            ViewDataBinding binding = mapper.getDataBinder(component, root, layoutId);
            if (binding != null) {
                return (T) binding;
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent component, View[] roots, int layoutId) {
        for (DataBinderMapper mapper : mappers()) {
            ViewDataBinding binding = mapper.getDataBinder(component, roots, layoutId);
            if (binding != null) {
                return (T) binding;
            }
        }
        return null;
    }

    private static <T extends ViewDataBinding> T bindToAddedViews(DataBindingComponent component, ViewGroup parent,
            int start, int layoutId) {
        int added = parent.getChildCount() - start;
        if (added == 1) {
            return bind(component, parent.getChildAt(start), layoutId);
        }
        View[] views = new View[added];
        for (int i = 0; i < added; i++) {
            views[i] = parent.getChildAt(start + i);
        }
        return bind(component, views, layoutId);
    }

    /** The app's mapper followed by its dependencies, depth first, each mapper class once. */
    private static synchronized List<DataBinderMapper> mappers() {
        if (mappers == null) {
            List<DataBinderMapper> list = new ArrayList<>();
            try {
                Object app = Class.forName(APP_MAPPER).getDeclaredConstructor().newInstance();
                add((DataBinderMapper) app, list, new HashSet<>());
            } catch (ReflectiveOperationException e) {
                // No app mapper in this build: nothing can be bound.
            }
            mappers = list;
        }
        return mappers;
    }

    private static void add(DataBinderMapper mapper, List<DataBinderMapper> list, Set<Class<?>> seen) {
        if (!seen.add(mapper.getClass())) {
            return;
        }
        list.add(mapper);
        for (DataBinderMapper dependency : mapper.collectDependencies()) {
            add(dependency, list, seen);
        }
    }
}
