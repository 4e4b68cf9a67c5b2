/*
 * Binds the main content layout, which combines a state area (image, title, message, retry button)
 * with a refreshable list, into one object with typed fields. inflate always inflates without
 * attaching, adds the view to the parent only when asked, and then hands it to bind. bind looks up
 * eight children in a fixed order and fails on the first one missing. The root must be a
 * FrameLayout, and that same view is exposed both through getRoot and as container.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MainContentBinding implements ViewBinding {
  private final FrameLayout root;

  public final ConstraintLayout contentLayout;

  public final FrameLayout stateContainer;

  public final ImageView imageView;

  public final TextView titleText;

  public final Button retryButton;

  public final TextView messageText;

  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout refreshLayout;

  /**
   * This is the same object as root, because bind casts the root view once for each of these
   * fields.
   */
  public final FrameLayout container;

  private MainContentBinding(FrameLayout root, ConstraintLayout contentLayout,
      FrameLayout stateContainer, ImageView imageView, TextView titleText, Button retryButton,
      TextView messageText, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout,
      FrameLayout container) {
    this.root = root;
    this.contentLayout = contentLayout;
    this.stateContainer = stateContainer;
    this.imageView = imageView;
    this.titleText = titleText;
    this.retryButton = retryButton;
    this.messageText = messageText;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.container = container;
  }

  public static MainContentBinding inflate(LayoutInflater layoutInflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false lets the parent supply layout parameters without adding
    // the view, so the addView below is the only place the view is attached. With attachToParent
    // true, a null parent fails at addView.
    View root = layoutInflater.inflate(R.layout.layout_main_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MainContentBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block and skips the return, so control falls
    // to the exception with id still set to the view that was not found. For example, a missing
    // retry button leaves id at R.id.retry_button.
    missingId: {
      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.state_container;
      FrameLayout stateContainer = ViewBindings.findChildViewById(rootView, id);
      if (stateContainer == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.main_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.retry_button;
      Button retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.main_message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.main_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a FrameLayout throws
      // ClassCastException here instead of the missing-view error.
      FrameLayout container = (FrameLayout) rootView;

      return new MainContentBinding((FrameLayout) rootView, contentLayout, stateContainer,
          imageView, titleText, retryButton, messageText, recyclerView, refreshLayout, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }
}
