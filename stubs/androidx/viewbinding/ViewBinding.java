// Stand-in for androidx.viewbinding.ViewBinding (AndroidX View Binding runtime): the interface generated bindings implement; only the member this app calls.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    /** The outermost view of the bound layout. */
    View getRoot();
}
