/*
 * Abstract holder of seven non-null view references for a list screen with an icon, title, search
 * input, hint, empty-state text and content layout. A subclass finds the views and passes them
 * into the constructor, which forwards the component, root and observed-field count to
 * ViewDataBinding and then stores each view in a public final field.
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

public abstract class RecyclerEditBaseBinding extends ViewDataBinding {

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

  protected RecyclerEditBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
