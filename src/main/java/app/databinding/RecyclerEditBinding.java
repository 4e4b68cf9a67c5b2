/*
 * Abstract view holder with seven fields in this parameter order: icon, title, list, empty text,
 * content layout, hint and search input. Subclasses look the views up and call the constructor. It
 * sets up ViewDataBinding with the component, root and observed-field count before filling each
 * public final field, so the fields are ready once construction ends.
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

public abstract class RecyclerEditBinding extends ViewDataBinding {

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

  protected RecyclerEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
