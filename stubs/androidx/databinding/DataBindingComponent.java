// Stand-in for androidx.databinding.DataBindingComponent (AndroidX Data Binding runtime): the marker type passed through binders; the app calls no members on it.
package androidx.databinding;

public interface DataBindingComponent {
}
