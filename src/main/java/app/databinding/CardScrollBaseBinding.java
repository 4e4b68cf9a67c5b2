/*
 * Abstract base that holds six non-null view references for a card layout with a header, caption,
 * icon and scrolling content area. A concrete subclass looks the views up and passes them to the
 * constructor, which first hands the component, root and observed-field count to ViewDataBinding
 * and then stores each view in a public final field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CardScrollBaseBinding extends ViewDataBinding {

  @NonNull
  public final TextView headerText;

  @NonNull
  public final CardView card;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppCompatTextView captionText;

  @NonNull
  public final ImageView iconImage;

  protected CardScrollBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView headerText, CardView card, LinearLayout contentLayout, ScrollView scrollView,
      AppCompatTextView captionText, ImageView iconImage) {
    // The superclass must be set up before the fields are assigned. The count tells it how many
    // observed fields to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.headerText = headerText;
    this.card = card;
    this.contentLayout = contentLayout;
    this.scrollView = scrollView;
    this.captionText = captionText;
    this.iconImage = iconImage;
  }
}
