/*
 * Abstract holder of nine non-null view references for a screen with an icon, title, header,
 * nested scroll area, content layout, footer, divider, overlay and button. A subclass resolves the
 * views and calls the constructor, which sets up ViewDataBinding with the component, root and
 * observed-field count, then stores each view in a public final field. The button comes last in
 * the parameter list even though it is declared first.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

public abstract class ScrollButtonBinding extends ViewDataBinding {

  @NonNull
  public final Button button;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View headerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final View footerView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final View dividerView;

  @NonNull
  public final View overlayView;

  protected ScrollButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, TextView titleText, View headerView, NestedScrollView scrollView,
      View footerView, LinearLayout contentLayout, View dividerView, View overlayView,
      Button button) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.headerView = headerView;
    this.scrollView = scrollView;
    this.footerView = footerView;
    this.contentLayout = contentLayout;
    this.dividerView = dividerView;
    this.overlayView = overlayView;
    this.button = button;
  }
}
