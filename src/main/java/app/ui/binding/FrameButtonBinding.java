/*
 * Binds a ConstraintLayout-rooted layout that holds a frame, an action button, an icon and a
 * label. inflate creates the tree and forwards it to bind. bind requires all four children and
 * throws with the resource name of the first one that is absent; otherwise every field is non-null
 * and fixed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FrameButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView labelText;

  private FrameButtonBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout frame,
      @NonNull Button actionButton, @NonNull ImageView iconImage, @NonNull TextView labelText) {
    this.rootView = rootView;
    this.frame = frame;
    this.actionButton = actionButton;
    this.iconImage = iconImage;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent supplying layout parameters; attaching, if requested,
    // follows, and it needs a non-null parent.
    View root = inflater.inflate(2131624290, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameButtonBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing required view.
    int id;
    // The ids are checked in the order frame, action button, icon, label; if the icon is missing,
    // the two earlier lookups succeed, id is left at the icon's id and the message reports it.
    missingId: {
      id = 2131427513;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = 2131428502;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131428503;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131428504;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a root that is not a ConstraintLayout
      // shows up as a ClassCastException and not as a missing-view error.
      return new FrameButtonBinding((ConstraintLayout) rootView, frame, actionButton, iconImage,
          labelText);
    }
    // Turns the id left by the break into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
