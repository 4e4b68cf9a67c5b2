// Stand-in for androidx.viewbinding.ViewBindings (AndroidX View Binding runtime): finds a view of a bound layout by its id; only the member the app's bindings call.
package androidx.viewbinding;

import android.view.View;

public final class ViewBindings {
    private ViewBindings() {}

    /** The view with {@code id} below {@code rootView} (the root itself does not count), or null. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildViewById(View rootView, int id) {
        View found = rootView.findViewById(id);
        return found == rootView ? null : (T) found;
    }
}
