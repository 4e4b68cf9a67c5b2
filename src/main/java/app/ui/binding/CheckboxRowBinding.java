/*
 * Binds the views of a row layout rooted at a ConstraintLayout: a checkbox, two buttons, a title,
 * an icon, a content frame and four guidelines. Either inflate overload creates the tree and calls
 * bind. bind fetches each required child by id and throws with the name of the first one that is
 * missing; otherwise it builds the binding with every field non-null. The root itself also serves
 * as the panel field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CheckboxRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Button secondButton;

  /**
   * The same instance as rootView; bind sets it by casting the root, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout panel;

  @NonNull
  public final ImageView iconImage;

  /**
   * The four guidelines are required just like the visible views, so a layout that lacks any one
   * of them cannot be bound.
   */
  @NonNull
  public final Guideline startGuide;

  @NonNull
  public final Guideline topGuide;

  @NonNull
  public final Guideline endGuide;

  @NonNull
  public final Guideline bottomGuide;

  private CheckboxRowBinding(@NonNull ConstraintLayout rootView, @NonNull Button firstButton,
      @NonNull CheckBox checkBox, @NonNull FrameLayout contentFrame, @NonNull TextView titleText,
      @NonNull Button secondButton, @NonNull ConstraintLayout panel, @NonNull ImageView iconImage,
      @NonNull Guideline startGuide, @NonNull Guideline topGuide, @NonNull Guideline endGuide,
      @NonNull Guideline bottomGuide) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.checkBox = checkBox;
    this.contentFrame = contentFrame;
    this.titleText = titleText;
    this.secondButton = secondButton;
    this.panel = panel;
    this.iconImage = iconImage;
    this.startGuide = startGuide;
    this.topGuide = topGuide;
    this.endGuide = endGuide;
    this.bottomGuide = bottomGuide;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckboxRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Form without a parent: the root gets no layout parameters derived from a parent and stays
    // detached, so the caller must add getRoot() to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckboxRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps a single path through bind; parent is still passed so that
    // layout parameters can be generated from it.
    View root = inflater.inflate(2131623965, parent, false);
    // attachToParent set to true with a null parent makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckboxRowBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing required view.
    int id;
    // id is reassigned before each lookup, so the break leaves it at the first failing id; if
    // firstButton is found but the checkbox is missing, the message names the checkbox's id.
    missingId: {
      id = 2131427424;
      Button firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = 2131427425;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = 2131427426;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = 2131427427;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131427428;
      Button secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      // The cast happens partway through the sequence, so a root that is not a ConstraintLayout
      // fails with ClassCastException even if views looked up later are also absent.
      ConstraintLayout panel = (ConstraintLayout) rootView;

      id = 2131427430;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131427901;
      Guideline startGuide = ViewBindings.findChildViewById(rootView, id);
      if (startGuide == null) {
        break missingId;
      }

      id = 2131427902;
      Guideline topGuide = ViewBindings.findChildViewById(rootView, id);
      if (topGuide == null) {
        break missingId;
      }

      id = 2131427903;
      Guideline endGuide = ViewBindings.findChildViewById(rootView, id);
      if (endGuide == null) {
        break missingId;
      }

      id = 2131427904;
      Guideline bottomGuide = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuide == null) {
        break missingId;
      }

      // Reached only when all ten looked-up views were found.
      return new CheckboxRowBinding((ConstraintLayout) rootView, firstButton, checkBox,
          contentFrame, titleText, secondButton, panel, iconImage, startGuide, topGuide, endGuide,
          bottomGuide);
    }
    // Converts the failing numeric id into its resource name so the message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
