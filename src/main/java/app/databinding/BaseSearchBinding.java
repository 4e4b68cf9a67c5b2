/*
 * Stores the seven views of a search screen as public final fields: an icon, title, result list,
 * empty-state text, search bar row, count text and input field. They are filled once from the
 * protected constructor, after ViewDataBinding has received the component, root and observed-field
 * count.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BaseSearchBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView iconImage;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.TextView emptyText;
    @NonNull
    public final android.widget.LinearLayout searchBar;
    @NonNull
    public final android.widget.TextView countText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatEditText searchInput;
    /**
     * Each view is annotated non-null, so a layout used with this type must contain all seven. The
     * fields are never reassigned after construction.
     */
    protected BaseSearchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView iconImage
        , android.widget.TextView titleText
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , android.widget.TextView emptyText
        , android.widget.LinearLayout searchBar
        , android.widget.TextView countText
        , androidx.appcompat.widget.AppCompatEditText searchInput
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
        this.searchBar = searchBar;
        this.countText = countText;
        this.searchInput = searchInput;
    }

}
