/*
 * Holds typed references to the views of one swipe-to-refresh screen layout, so callers can reach
 * each child without searching the view tree again. inflate builds the layout from a resource id
 * and hands its root to bind. bind finds each required child by id, wraps two of the child views
 * in their own binding objects, and passes everything to the private constructor. bind stops at
 * the first child it cannot find, so an instance exists only when every field could be filled.
 * getRoot returns the top view for the caller to attach.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixritec.common.gui.util.views.CybersportTop;

/**
 * Every field is final and set once in the constructor, so a binding always describes the same
 * view tree for its whole life.
 */
public final class CybersportFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it with the root view cast to SwipeRefreshLayout.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final CheckBox agreeCheck;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final FrameLayout containerFrame;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final EditText inputField;

  /**
   * Nested binding built in bind from the child view found under its own id, rather than a plain
   * view reference.
   */
  @NonNull
  public final DetailsTextBinding innerBinding;

  @NonNull
  public final TextView label;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final ProgressBar loadingBar;

  /**
   * Same object as rootView, since bind passes the cast root for both; it gives callers public
   * access to the refresh control.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final View overlayView;

  @NonNull
  public final CheckBox optionCheck;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final CybersportTop topBar;

  @NonNull
  public final TextView titleView;

  /**
   * Second nested binding, built the same way as innerBinding from a child view found in bind.
   */
  @NonNull
  public final DetailBinding footerBinding;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each argument is non-null
   * when it is stored.
   */
  private CybersportFragmentBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull CheckBox agreeCheck, @NonNull ImageView avatarImage,
      @NonNull FrameLayout containerFrame, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView captionText, @NonNull View divider, @NonNull TextView hintText,
      @NonNull ImageView iconImage, @NonNull EditText inputField,
      @NonNull DetailsTextBinding innerBinding, @NonNull TextView label,
      @NonNull ConstraintLayout headerLayout, @NonNull ConstraintLayout footerLayout,
      @NonNull ProgressBar loadingBar, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull View overlayView, @NonNull CheckBox optionCheck,
      @NonNull NestedScrollView scrollView, @NonNull View separator, @NonNull TextView statusText,
      @NonNull Button submitButton, @NonNull CybersportTop topBar, @NonNull TextView titleView,
      @NonNull DetailBinding footerBinding) {
    this.rootView = rootView;
    this.agreeCheck = agreeCheck;
    this.avatarImage = avatarImage;
    this.containerFrame = containerFrame;
    this.contentLayout = contentLayout;
    this.captionText = captionText;
    this.divider = divider;
    this.hintText = hintText;
    this.iconImage = iconImage;
    this.inputField = inputField;
    this.innerBinding = innerBinding;
    this.label = label;
    this.headerLayout = headerLayout;
    this.footerLayout = footerLayout;
    this.loadingBar = loadingBar;
    this.refreshLayout = refreshLayout;
    this.overlayView = overlayView;
    this.optionCheck = optionCheck;
    this.scrollView = scrollView;
    this.separator = separator;
    this.statusText = statusText;
    this.submitButton = submitButton;
    this.topBar = topBar;
    this.titleView = titleView;
    this.footerBinding = footerBinding;
  }

  /**
   * Typed as SwipeRefreshLayout rather than View because bind casts the root to that class before
   * storing it.
   */
  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CybersportFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false, so parent only supplies layout parameters and the call
    // returns the inflated view itself rather than the parent; attaching is done by hand below.
    View root = inflater.inflate(2131623997, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing child surfaces here as bind's NullPointerException, after root has already been
    // added to parent when attachToParent was true.
    return bind(root);
  }

  /**
   * Looks up each required child of rootView by resource id in a fixed order and throws on the
   * first one not found. rootView must itself be a SwipeRefreshLayout, or the cast below throws
   * ClassCastException.
   */
  @NonNull
  public static CybersportFragmentBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // Each failed lookup breaks out of this block, skipping the return and falling through to the
    // throw below; the throw is reached only that way, because a full pass returns. For example,
    // if the first two lookups succeed and the third view is absent, id is left at the third id
    // and the message names that view.
    missingId: {
      id = 2131427601;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = 2131427621;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = 2131427622;
      EditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = 2131427623;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131427624;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131427625;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = 2131427626;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = 2131427627;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131427628;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      // The root is cast directly instead of looked up, because it is the top of the tree rather
      // than a child; it fills both rootView and refreshLayout in the constructor call.
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

      id = 2131427640;
      CybersportTop topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = 2131427641;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = 2131427642;
      ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = 2131427643;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131427647;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = 2131427648;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = 2131427947;
      CheckBox agreeCheck = ViewBindings.findChildViewById(rootView, id);
      if (agreeCheck == null) {
        break missingId;
      }

      id = 2131427957;
      View innerView = ViewBindings.findChildViewById(rootView, id);
      if (innerView == null) {
        break missingId;
      }
      // The nested binding is created only after its view is found, so DetailsTextBinding.bind is
      // never handed null from here.
      DetailsTextBinding innerBinding = DetailsTextBinding.bind(innerView);

      id = 2131427958;
      View footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }
      // Same pattern as innerBinding: the footer view must exist before DetailBinding.bind wraps
      // it.
      DetailBinding footerBinding = DetailBinding.bind(footerView);

      id = 2131428014;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = 2131428242;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = 2131428360;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = 2131428361;
      FrameLayout containerFrame = ViewBindings.findChildViewById(rootView, id);
      if (containerFrame == null) {
        break missingId;
      }

      id = 2131428414;
      CheckBox optionCheck = ViewBindings.findChildViewById(rootView, id);
      if (optionCheck == null) {
        break missingId;
      }

      // Reached only when all lookups have returned a view; refreshLayout appears twice because
      // the root fills both the private rootView and the public refreshLayout.
      return new CybersportFragmentBinding(refreshLayout, agreeCheck, avatarImage,
          containerFrame, contentLayout, captionText, divider, hintText, iconImage, inputField,
          innerBinding, label, headerLayout, footerLayout, loadingBar, refreshLayout, overlayView,
          optionCheck, scrollView, separator, statusText, submitButton, topBar, titleView,
          footerBinding);
    }
    // getResourceName turns the numeric id into its resource name for a readable message; it
    // throws Resources.NotFoundException if the id has no name in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
