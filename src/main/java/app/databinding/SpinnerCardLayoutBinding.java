/*
 * Abstract base keeping seven non-null view references for a spinner card: icon, title, thumbnail,
 * subtitle, spinner, card and container. A subclass looks the views up and calls the constructor,
 * which initializes ViewDataBinding with the component, root and observed-field count before
 * assigning each public final field in turn.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class SpinnerCardLayoutBinding extends ViewDataBinding {

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView thumbImage;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final AppCompatSpinner spinner;

  @NonNull
  public final CardView card;

  @NonNull
  public final LinearLayout container;

  protected SpinnerCardLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, TextView titleText, ImageView thumbImage, TextView subtitleText,
      AppCompatSpinner spinner, CardView card, LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.thumbImage = thumbImage;
    this.subtitleText = subtitleText;
    this.spinner = spinner;
    this.card = card;
    this.container = container;
  }
}
