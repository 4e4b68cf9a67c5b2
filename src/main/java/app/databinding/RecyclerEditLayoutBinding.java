/*
 * Abstract binding base that keeps final, non-null references to an icon, title, RecyclerView,
 * empty-state text, content layout, hint and editable search field. It has no lookup logic of its
 * own: a concrete subclass resolves the views from the inflated tree and hands them to the
 * constructor. The constructor first initializes ViewDataBinding with the component, root and
 * count of observed fields, then assigns the seven fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerEditLayoutBinding extends ViewDataBinding {

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final AppCompatEditText searchInput;

  protected RecyclerEditLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, TextView titleText, RecyclerView recyclerView, TextView emptyText,
      LinearLayout contentLayout, TextView hintText, AppCompatEditText searchInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.recyclerView = recyclerView;
    this.emptyText = emptyText;
    this.contentLayout = contentLayout;
    this.hintText = hintText;
    this.searchInput = searchInput;
  }
}
