/*
 * View-binding holder for the footer. bind looks up the clear button under the given root view and
 * wraps both views. getRoot hands back that same root. bind must get a view tree that contains the
 * clearLinkButton id, or it throws.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the included footer of the cybersport screen (layout cybersport_link_details): the clear
 * button of the channel check box.
 */
public final class DetailBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View clearLinkButton;

  private DetailBinding(@NonNull View rootView, @NonNull View clearLinkButton) {
    this.rootView = rootView;
    this.clearLinkButton = clearLinkButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailBinding bind(@NonNull View rootView) {
    View clearLinkButton = ViewBindings.findChildViewById(rootView, R.id.clearLinkButton);
    // findChildViewById gives null when no view with that id is under the root. The exception
    // message then names the missing id resource.
    if (clearLinkButton == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.clearLinkButton)));
    }
    return new DetailBinding(rootView, clearLinkButton);
  }
}
