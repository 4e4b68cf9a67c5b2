/*
 * Holds typed references to the views of the feed_content layout, whose root is a FrameLayout.
 * inflate inflates that layout, optionally adds it to a parent, then hands the root to bind; bind
 * can also be called directly on a view already inflated from that layout. bind looks up 24 child
 * views by id in a fixed order and either passes them all to the private constructor or throws on
 * the first one missing, so a binding never holds a null view. Callers read the public final
 * fields and reach the root through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

import nl.dionsegijn.konfetti.xml.KonfettiView;

/**
 * Instances are built only through bind, since the constructor is private; implementing
 * ViewBinding lets code that handles any binding reach the root through getRoot.
 */
public final class FeedContentBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it with its FrameLayout type.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Every public field is final and set once in the constructor from a lookup that bind has
   * already checked for null; pointing at different views means creating a new binding.
   */
  @NonNull
  public final ImageView backImage;

  @NonNull
  public final RecyclerView feedList;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView headerText;

  /**
   * Guideline fields are ConstraintLayout helper views that draw nothing, yet bind requires each
   * one to be present just like the visible widgets.
   */
  @NonNull
  public final Guideline sideGuideline;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView summaryText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final Guideline topGuideline;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final Guideline bottomGuideline;

  @NonNull
  public final ImageView emblemImage;

  @NonNull
  public final LinearLayout actionsLayout;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final ImageView photoImage;

  /**
   * The confetti view comes from the Konfetti library and is required by bind like the platform
   * widgets.
   */
  @NonNull
  public final KonfettiView confettiView;

  /**
   * Takes the root and the 24 views in the same order bind finds them; it only stores them and
   * does no checking of its own.
   */
  private FeedContentBinding(@NonNull FrameLayout rootView, @NonNull ImageView backImage,
      @NonNull RecyclerView feedList, @NonNull TextView emptyText, @NonNull TextView headerText,
      @NonNull Guideline sideGuideline, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView titleText, @NonNull TextView summaryText, @NonNull ImageView iconImage,
      @NonNull Guideline startGuideline, @NonNull TextView footerText, @NonNull Guideline topGuideline,
      @NonNull TextView statusText, @NonNull TextView messageText, @NonNull ProgressBar loadingBar,
      @NonNull Guideline bottomGuideline, @NonNull ImageView emblemImage,
      @NonNull LinearLayout actionsLayout, @NonNull TextView labelText,
      @NonNull NestedScrollView scrollView, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull Guideline endGuideline, @NonNull ImageView photoImage,
      @NonNull KonfettiView confettiView) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.feedList = feedList;
    this.emptyText = emptyText;
    this.headerText = headerText;
    this.sideGuideline = sideGuideline;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.summaryText = summaryText;
    this.iconImage = iconImage;
    this.startGuideline = startGuideline;
    this.footerText = footerText;
    this.topGuideline = topGuideline;
    this.statusText = statusText;
    this.messageText = messageText;
    this.loadingBar = loadingBar;
    this.bottomGuideline = bottomGuideline;
    this.emblemImage = emblemImage;
    this.actionsLayout = actionsLayout;
    this.labelText = labelText;
    this.scrollView = scrollView;
    this.refreshLayout = refreshLayout;
    this.endGuideline = endGuideline;
    this.photoImage = photoImage;
    this.confettiView = confettiView;
  }

  /**
   * Returns the root stored at construction, so repeated calls give the same view.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * The layout is inflated with attachToRoot false even when attachToParent is true: passing
   * parent still gives the root layout parameters generated by that parent, and inflate then
   * returns the root itself rather than the parent, which is what bind needs. parent must be
   * non-null when attachToParent is true, because addView is called on it.
   */
  @NonNull
  public static FeedContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.feed_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * ViewBindings.findChildViewById searches the children of rootView and their descendants, not
   * rootView itself. The first missing view stops the search and later ids are not checked. Each
   * result is assigned to a typed local, so a view found under the expected id but of another
   * class fails with ClassCastException instead of taking the missing-view path.
   */
  @NonNull
  public static FeedContentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still
    // holding the id that was not found.
    missingId: {
      id = R.id.backImage;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.feedList;
      RecyclerView feedList = ViewBindings.findChildViewById(rootView, id);
      if (feedList == null) {
        break missingId;
      }

      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.headerText;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.sideGuideline;
      Guideline sideGuideline = ViewBindings.findChildViewById(rootView, id);
      if (sideGuideline == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.summaryText;
      TextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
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

      id = R.id.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.topGuideline;
      Guideline topGuideline = ViewBindings.findChildViewById(rootView, id);
      if (topGuideline == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.loadingBar;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.bottomGuideline;
      Guideline bottomGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bottomGuideline == null) {
        break missingId;
      }

      id = R.id.emblemImage;
      ImageView emblemImage = ViewBindings.findChildViewById(rootView, id);
      if (emblemImage == null) {
        break missingId;
      }

      id = R.id.actionsLayout;
      LinearLayout actionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionsLayout == null) {
        break missingId;
      }

      id = R.id.labelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.endGuideline;
      Guideline endGuideline = ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = R.id.photoImage;
      ImageView photoImage = ViewBindings.findChildViewById(rootView, id);
      if (photoImage == null) {
        break missingId;
      }

      // Last lookup; only after it succeeds can the block end in the return below, so reaching the
      // code after the block always means a view was missing.
      id = R.id.confettiView;
      KonfettiView confettiView = ViewBindings.findChildViewById(rootView, id);
      if (confettiView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; another root type fails here with
      // ClassCastException after all lookups have succeeded.
      return new FeedContentBinding((FrameLayout) rootView, backImage, feedList, emptyText,
          headerText, sideGuideline, contentLayout, titleText, summaryText, iconImage, startGuideline,
          footerText, topGuideline, statusText, messageText, loadingBar, bottomGuideline, emblemImage,
          actionsLayout, labelText, scrollView, refreshLayout, endGuideline, photoImage, confettiView);
    }
    // Example: if the feedList lookup returned null, id still equals R.id.feedList, and
    // getResourceName turns it into a name of the form package:id/feedList for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces at bind time as a NullPointerException carrying that name, rather than
    // as a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
