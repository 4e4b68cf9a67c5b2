// Stand-in for androidx.viewbinding.ViewBindings (AndroidX View Binding runtime): looks up a view by id below a layout root; only the member this app calls.
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

public final class ViewBindings {
    private ViewBindings() {}

    /**
     * Searches the children of {@code rootView} (not the root itself) for a view with {@code id}:
     * each direct child and its subtree via findViewById. Returns null if none matches or the root
     * has no children.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        int count = group.getChildCount();
        for (int i = 0; i < count; i++) {
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) {
                return (T) found;
            }
        }
        return null;
    }
}
