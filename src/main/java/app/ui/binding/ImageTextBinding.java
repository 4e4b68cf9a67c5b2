/*
 * Binds a ConstraintLayout-rooted item made of an icon and a title. It offers only bind, so
 * callers inflate the layout themselves and pass in the root. The root also serves as
 * contentPanel, and bind throws naming whichever of its two ids is missing first.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ConstraintLayout contentPanel;

  @NonNull
  public final TextView titleText;

  private ImageTextBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconImage,
      @NonNull ConstraintLayout contentPanel, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.contentPanel = contentPanel;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageTextBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing required view.
    int id;
    missingId: {
      id = 2131427795;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // The cast sits between the two lookups: a wrong root type fails here only after the icon
      // was found, and otherwise contentPanel and rootView are the same object.
      ConstraintLayout contentPanel = (ConstraintLayout) rootView;

      id = 2131428512;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ImageTextBinding((ConstraintLayout) rootView, iconImage, contentPanel, titleText);
    }
    // id is still the value set before the failed lookup, so the message names the icon or the
    // title, depending on which one is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
