/*
 * Holds typed references to the 31 child views of the scroll_content layout, whose root is a
 * ScrollView. inflate inflates that layout and, if asked, adds the root to a parent before calling
 * bind; bind alone can wrap a root inflated elsewhere. bind resolves each child by id in a fixed
 * order and builds the binding only when every lookup succeeds, otherwise it throws naming the
 * first id that was not found. The resulting object is read-only: views are reached through public
 * final fields and the root through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * Instances come only from bind, since the constructor is private; implementing ViewBinding lets
 * generic code reach the root.
 */
public final class ScrollContentBinding implements ViewBinding {
  /**
   * Typed as ScrollView so getRoot can hand it out without callers casting.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout detailLayout;

  @NonNull
  public final ProgressBar loadingBar;

  /**
   * The ViewSwitcher fields are looked up by id like plain views; which of their children is
   * showing is not touched here.
   */
  @NonNull
  public final ViewSwitcher statusSwitcher;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final Guideline topGuideline;

  @NonNull
  public final Guideline bottomGuideline;

  /**
   * A fifth Guideline field; like the other four it is required, so removing it from the layout
   * makes bind throw.
   */
  @NonNull
  public final Guideline middleGuideline;

  @NonNull
  public final ImageView photoImage;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final ViewSwitcher actionSwitcher;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final ViewSwitcher retrySwitcher;

  @NonNull
  public final TextView dateText;

  /**
   * The only Button field; it is stored as found and no click listener is attached here.
   */
  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final FrameLayout overlayLayout;

  @NonNull
  public final TextView timeText;

  /**
   * spinner and loadingBar are two separate ProgressBar lookups under different ids, and both must
   * exist.
   */
  @NonNull
  public final ProgressBar spinner;

  @NonNull
  public final ImageView closeImage;

  /**
   * Parameters follow the lookup order in bind exactly; because many share a type, two arguments
   * of the same type in swapped positions would still compile but store the wrong views, so this
   * order must stay matched to the call in bind.
   */
  private ScrollContentBinding(@NonNull ScrollView rootView, @NonNull LinearLayout headerLayout,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView valueText,
      @NonNull ConstraintLayout contentLayout, @NonNull ConstraintLayout detailLayout,
      @NonNull ProgressBar loadingBar, @NonNull ViewSwitcher statusSwitcher,
      @NonNull ImageView iconImage, @NonNull Guideline startGuideline, @NonNull Guideline endGuideline,
      @NonNull Guideline topGuideline, @NonNull Guideline bottomGuideline,
      @NonNull Guideline middleGuideline, @NonNull ImageView photoImage,
      @NonNull ImageView badgeImage, @NonNull LinearLayout footerLayout,
      @NonNull ViewSwitcher actionSwitcher, @NonNull TextView labelText, @NonNull TextView hintText,
      @NonNull TextView errorText, @NonNull TextView countText, @NonNull ViewSwitcher retrySwitcher,
      @NonNull TextView dateText, @NonNull Button submitButton, @NonNull TextView amountText,
      @NonNull TextView noteText, @NonNull FrameLayout overlayLayout, @NonNull TextView timeText,
      @NonNull ProgressBar spinner, @NonNull ImageView closeImage) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.contentLayout = contentLayout;
    this.detailLayout = detailLayout;
    this.loadingBar = loadingBar;
    this.statusSwitcher = statusSwitcher;
    this.iconImage = iconImage;
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
    this.topGuideline = topGuideline;
    this.bottomGuideline = bottomGuideline;
    this.middleGuideline = middleGuideline;
    this.photoImage = photoImage;
    this.badgeImage = badgeImage;
    this.footerLayout = footerLayout;
    this.actionSwitcher = actionSwitcher;
    this.labelText = labelText;
    this.hintText = hintText;
    this.errorText = errorText;
    this.countText = countText;
    this.retrySwitcher = retrySwitcher;
    this.dateText = dateText;
    this.submitButton = submitButton;
    this.amountText = amountText;
    this.noteText = noteText;
    this.overlayLayout = overlayLayout;
    this.timeText = timeText;
    this.spinner = spinner;
    this.closeImage = closeImage;
  }

  /**
   * Returns the ScrollView given to the constructor, the same instance on every call.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflating with parent but attachToRoot false gives the root layout parameters from parent
   * while still returning the root itself; when attachToParent is true the root is then appended
   * to parent's children by addView. A null parent with attachToParent true throws from addView.
   */
  @NonNull
  public static ScrollContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.scroll_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById only searches inside rootView's children, so rootView's own id is never
   * matched, and a root that is not a ViewGroup finds nothing and fails on the first lookup.
   * Lookups run in the same order as the constructor's parameters, and the first null ends the
   * search.
   */
  @NonNull
  public static ScrollContentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Breaking out of this block is the only way past it other than the return, so the lines after
    // it run only when a lookup failed.
    missingId: {
      id = R.id.headerLayout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.valueText;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.detailLayout;
      ConstraintLayout detailLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailLayout == null) {
        break missingId;
      }

      id = R.id.loadingBar;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      // A view under this id that is not a ViewSwitcher fails with ClassCastException at this
      // assignment rather than taking the null path.
      id = R.id.statusSwitcher;
      ViewSwitcher statusSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (statusSwitcher == null) {
        break missingId;
      }

      id = R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.startGuideline;
      Guideline startGuideline = ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = R.id.endGuideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.topGuideline;
      Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topGuideline == null) {
        break missingId;
      }

      id = R.id.bottomGuideline;
      Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      id = R.id.middleGuideline;
      Guideline middleGuideline = ViewBindings.findChildViewById(rootView, id);
      if (middleGuideline == null) {
        break missingId;
      }

      id = R.id.photoImage;
      ImageView photoImage = ViewBindings.findChildViewById(rootView, id);
      if (photoImage == null) {
        break missingId;
      }

      id = R.id.badgeImage;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.actionSwitcher;
      ViewSwitcher actionSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (actionSwitcher == null) {
        break missingId;
      }

      id = R.id.labelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.retrySwitcher;
      ViewSwitcher retrySwitcher = ViewBindings.findChildViewById(rootView, id);
      if (retrySwitcher == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.amountText;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.noteText;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.overlayLayout;
      FrameLayout overlayLayout = ViewBindings.findChildViewById(rootView, id);
      if (overlayLayout == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.spinner;
      ProgressBar spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      // Last of the 31 lookups; if it succeeds every local is non-null and the binding can be
      // built.
      id = R.id.closeImage;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      // The ScrollView cast is reached only once all children are found, so a layout whose root is
      // another type fails here with ClassCastException, not with the missing-view message.
      return new ScrollContentBinding((ScrollView) rootView, headerLayout, titleText, subtitleText,
          valueText, contentLayout, detailLayout, loadingBar, statusSwitcher, iconImage,
          startGuideline, endGuideline, topGuideline, bottomGuideline, middleGuideline, photoImage,
          badgeImage, footerLayout, actionSwitcher, labelText, hintText, errorText, countText,
          retrySwitcher, dateText, submitButton, amountText, noteText, overlayLayout, timeText,
          spinner, closeImage);
    }
    // Example: if statusSwitcher is missing, the seven earlier lookups have succeeded, id equals
    // R.id.statusSwitcher, and the message ends with its resource name in the form
    // package:id/statusSwitcher.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException so a missing view is reported at bind time instead of on
    // first use of a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
