/*
 * Holds direct references to the views of one inflated screen whose root is a SwipeRefreshLayout,
 * so callers reach the amount, balance, button, progress and guideline views through fields
 * instead of repeated lookups. inflate builds the view tree from a layout resource and hands the
 * root to bind. bind looks up each child by id, throws with the resource name of the first
 * required one that is absent, and otherwise passes every view to the private constructor. Apart
 * from these final references, which never change after construction, the binding holds no state.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixritec.common.gui.util.views.CashbackProgressbar;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private;
 * at that point every field except overlayFrame is non-null.
 */
public final class CashbackScreenBinding implements ViewBinding {
  /**
   * The same object as swipeRefresh; it is kept separately so getRoot can return the narrower
   * SwipeRefreshLayout type that ViewBinding allows.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final FrameLayout buttonFrame;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final CashbackProgressbar cashbackProgress;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final ConstraintLayout headerPanel;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final ConstraintLayout contentPanel;

  /**
   * The six Guideline fields are positioning anchors inside the ConstraintLayout panels and draw
   * nothing, but bind still requires each of them, so a layout without one cannot be bound.
   */
  @NonNull
  public final Guideline bottomGuide;

  @NonNull
  public final Guideline centerGuide;

  @NonNull
  public final Guideline middleGuide;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final Guideline topGuide;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final Guideline endGuide;

  @NonNull
  public final Guideline startGuide;

  @NonNull
  public final ConstraintLayout footerPanel;

  /**
   * Not found by id: bind casts the root itself, so this is the same instance that getRoot
   * returns.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * The only nullable field: it is null whenever the bound tree has no view with its id, so
   * callers must check it before use.
   */
  @Nullable
  public final FrameLayout overlayFrame;

  /**
   * Stores references only and performs no checks, relying on bind to have confirmed that each
   * required view exists.
   */
  private CashbackScreenBinding(@NonNull SwipeRefreshLayout rootView, @NonNull TextView amountText,
      @NonNull TextView balanceText, @NonNull FrameLayout buttonFrame,
      @NonNull Button primaryButton, @NonNull ImageView arrowImage, @NonNull TextView captionText,
      @NonNull CashbackProgressbar cashbackProgress, @NonNull View divider,
      @NonNull TextView titleText, @NonNull TextView headerText,
      @NonNull ConstraintLayout headerPanel, @NonNull ImageView badgeImage,
      @NonNull ConstraintLayout contentPanel, @NonNull Guideline bottomGuide,
      @NonNull Guideline centerGuide, @NonNull Guideline middleGuide,
      @NonNull ProgressBar progressBar, @NonNull Button secondaryButton, @NonNull ImageView iconImage,
      @NonNull Guideline topGuide, @NonNull TextView valueText, @NonNull TextView noteText,
      @NonNull Guideline endGuide, @NonNull Guideline startGuide,
      @NonNull ConstraintLayout footerPanel, @NonNull SwipeRefreshLayout swipeRefresh,
      @Nullable FrameLayout overlayFrame) {
    this.rootView = rootView;
    this.amountText = amountText;
    this.balanceText = balanceText;
    this.buttonFrame = buttonFrame;
    this.primaryButton = primaryButton;
    this.arrowImage = arrowImage;
    this.captionText = captionText;
    this.cashbackProgress = cashbackProgress;
    this.divider = divider;
    this.titleText = titleText;
    this.headerText = headerText;
    this.headerPanel = headerPanel;
    this.badgeImage = badgeImage;
    this.contentPanel = contentPanel;
    this.bottomGuide = bottomGuide;
    this.centerGuide = centerGuide;
    this.middleGuide = middleGuide;
    this.progressBar = progressBar;
    this.secondaryButton = secondaryButton;
    this.iconImage = iconImage;
    this.topGuide = topGuide;
    this.valueText = valueText;
    this.noteText = noteText;
    this.endGuide = endGuide;
    this.startGuide = startGuide;
    this.footerPanel = footerPanel;
    this.swipeRefresh = swipeRefresh;
    this.overlayFrame = overlayFrame;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    // Returns the view that was passed to bind, which after inflate is the top of the newly
    // inflated tree.
    return rootView;
  }

  @NonNull
  public static CashbackScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the root can take layout parameters
    // generated from parent without being added yet; adding happens below so that both cases go
    // through the same bind call.
    View root = inflater.inflate(2131623985, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in a fixed order, and id is reassigned before each one so that it still holds the
   * failing id when the block is left; for example, if the five lookups before the divider succeed
   * and the divider is missing, id holds the divider's id and the message names that resource.
   */
  @NonNull
  public static CashbackScreenBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing required view.
    int id;
    missingId: {
      id = 2131427535;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = 2131427536;
      TextView balanceText = ViewBindings.findChildViewById(rootView, id);
      if (balanceText == null) {
        break missingId;
      }

      id = 2131427537;
      ConstraintLayout headerPanel = ViewBindings.findChildViewById(rootView, id);
      if (headerPanel == null) {
        break missingId;
      }

      id = 2131427538;
      ConstraintLayout contentPanel = ViewBindings.findChildViewById(rootView, id);
      if (contentPanel == null) {
        break missingId;
      }

      id = 2131427539;
      ConstraintLayout footerPanel = ViewBindings.findChildViewById(rootView, id);
      if (footerPanel == null) {
        break missingId;
      }

      // The root is cast rather than looked up; a root that is not a SwipeRefreshLayout throws
      // ClassCastException here, before any of the later lookups run.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      id = 2131427541;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131427547;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      // Optional view; no null check.
      FrameLayout overlayFrame = ViewBindings.findChildViewById(rootView, 2131427749);

      id = 2131427917;
      Guideline bottomGuide = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuide == null) {
        break missingId;
      }

      id = 2131427918;
      Guideline centerGuide = ViewBindings.findChildViewById(rootView, id);
      if (centerGuide == null) {
        break missingId;
      }

      id = 2131427920;
      Guideline endGuide = ViewBindings.findChildViewById(rootView, id);
      if (endGuide == null) {
        break missingId;
      }

      id = 2131427925;
      Guideline middleGuide = ViewBindings.findChildViewById(rootView, id);
      if (middleGuide == null) {
        break missingId;
      }

      id = 2131427926;
      Guideline startGuide = ViewBindings.findChildViewById(rootView, id);
      if (startGuide == null) {
        break missingId;
      }

      id = 2131427927;
      Guideline topGuide = ViewBindings.findChildViewById(rootView, id);
      if (topGuide == null) {
        break missingId;
      }

      id = 2131428014;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = 2131428016;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131428222;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = 2131428242;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131428248;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131428358;
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = 2131428359;
      FrameLayout buttonFrame = ViewBindings.findChildViewById(rootView, id);
      if (buttonFrame == null) {
        break missingId;
      }

      id = 2131428409;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = 2131428411;
      CashbackProgressbar cashbackProgress = ViewBindings.findChildViewById(rootView, id);
      if (cashbackProgress == null) {
        break missingId;
      }

      id = 2131428412;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = 2131428413;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = 2131428448;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      // Reached only when every required lookup returned non-null; the root is cast again for
      // rootView, so rootView and swipeRefresh refer to the same object.
      return new CashbackScreenBinding((SwipeRefreshLayout) rootView, amountText, balanceText,
          buttonFrame, primaryButton, arrowImage, captionText, cashbackProgress, divider, titleText,
          headerText, headerPanel, badgeImage, contentPanel, bottomGuide, centerGuide, middleGuide,
          progressBar, secondaryButton, iconImage, topGuide, valueText, noteText, endGuide,
          startGuide, footerPanel, swipeRefresh, overlayFrame);
    }
    // Reached only through a break; getResourceName turns the numeric id into its readable
    // package:type/name form for the message, and it throws Resources.NotFoundException if the
    // resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with an exception instead of returning null means a caller never gets a partly bound
    // instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
