/*
 * Binds a list screen made of a spinner, a RecyclerView and an empty-state text under a
 * SwipeRefreshLayout root. inflate builds the tree and calls bind. bind requires the text, the
 * list and the spinner in that order, throws with the first missing id's resource name, and takes
 * the root itself by cast, not by lookup. Apart from these final references, no state is kept.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of a layout whose root is a SwipeRefreshLayout; eventsHistorySrl and getRoot()
 * return that same root.
 */
public final class RecyclerScreenBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final Spinner eventsHistorySpinner;

  @NonNull
  public final RecyclerView eventsHistoryRv;

  @NonNull
  public final SwipeRefreshLayout eventsHistorySrl;

  /**
   * Looked up first in bind, so if it is absent that is reported ahead of any problem with the
   * list or the spinner.
   */
  @NonNull
  public final TextView eventsHistoryEmptyTv;

  private RecyclerScreenBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull Spinner eventsHistorySpinner, @NonNull RecyclerView eventsHistoryRv,
      @NonNull SwipeRefreshLayout eventsHistorySrl, @NonNull TextView eventsHistoryEmptyTv) {
    this.rootView = rootView;
    this.eventsHistorySpinner = eventsHistorySpinner;
    this.eventsHistoryRv = eventsHistoryRv;
    this.eventsHistorySrl = eventsHistorySrl;
    this.eventsHistoryEmptyTv = eventsHistoryEmptyTv;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; attaching happens afterwards and needs a
    // non-null parent.
    View root = inflater.inflate(2131624021, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerScreenBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing required view.
    int id;
    // If the text and the list are found but the spinner is missing, id holds the spinner's id
    // when the block is left, and the message names the spinner.
    missingId: {
      id = 2131427716;
      TextView eventsHistoryEmptyTv = ViewBindings.findChildViewById(rootView, id);
      if (eventsHistoryEmptyTv == null) {
        break missingId;
      }

      id = 2131427722;
      RecyclerView eventsHistoryRv = ViewBindings.findChildViewById(rootView, id);
      if (eventsHistoryRv == null) {
        break missingId;
      }

      id = 2131427723;
      Spinner eventsHistorySpinner = ViewBindings.findChildViewById(rootView, id);
      if (eventsHistorySpinner == null) {
        break missingId;
      }

      // Cast only after the three lookups succeed; a root of another type throws
      // ClassCastException instead of a missing-view error.
      SwipeRefreshLayout eventsHistorySrl = (SwipeRefreshLayout) rootView;

      return new RecyclerScreenBinding((SwipeRefreshLayout) rootView, eventsHistorySpinner, eventsHistoryRv,
          eventsHistorySrl, eventsHistoryEmptyTv);
    }
    // Reached only by a break, with id set to the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
