/*
 * Holds final references to the seven views of a layout that combines an editable text box with a
 * list and its icon, title, empty-state text and counter. RecyclerEditItemBindingImpl and
 * EditRecyclerBindingImpl supply these views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerEditBinding2 extends ViewDataBinding {
    /**
     * Takes the views in this fixed order, which differs from their slot order in the subclasses,
     * so each subclass must cast the right slot to each parameter.
     */
    protected RecyclerEditBinding2(Object bindingComponent, View root, int localFieldCount, ImageView icon, TextView title, RecyclerView recyclerView, TextView emptyText, LinearLayout container, TextView counter, final AppCompatEditText editText) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.title = title;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
        this.container = container;
        this.counter = counter;
        this.editText = editText;
    }

    public final ImageView icon;

    public final TextView title;

    public final RecyclerView recyclerView;

    public final TextView emptyText;

    public final LinearLayout container;

    public final TextView counter;

    public final AppCompatEditText editText;
}
