/*
 * Binds a form inside a ScrollView: save, cancel and delete buttons, header, footer, label and
 * hint texts, an editable input field and three LinearLayout groups. inflate builds the tree and
 * calls bind. bind fetches eleven children by id in a fixed order and throws naming the first one
 * that is absent. The ScrollView root is cast and stored both as rootView and as scrollView, and
 * every field is non-null once construction succeeds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ScrollFormBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button deleteButton;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final LinearLayout fieldsLayout;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final LinearLayout actionsLayout;

  /**
   * The same object as rootView, set from a cast of the root in bind.
   */
  @NonNull
  public final ScrollView scrollView;

  /**
   * Declared as AppCompatEditText, so the view with this id must be that class or a subclass; a
   * view of another type fails the assignment in bind with ClassCastException instead of the
   * missing-view error.
   */
  @NonNull
  public final AppCompatEditText inputField;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final LinearLayout extraLayout;

  private ScrollFormBinding(@NonNull ScrollView rootView, @NonNull Button saveButton,
      @NonNull Button cancelButton, @NonNull Button deleteButton, @NonNull TextView headerText,
      @NonNull LinearLayout fieldsLayout, @NonNull TextView footerText,
      @NonNull LinearLayout actionsLayout, @NonNull ScrollView scrollView,
      @NonNull AppCompatEditText inputField, @NonNull TextView labelText,
      @NonNull TextView hintText, @NonNull LinearLayout extraLayout) {
    this.rootView = rootView;
    this.saveButton = saveButton;
    this.cancelButton = cancelButton;
    this.deleteButton = deleteButton;
    this.headerText = headerText;
    this.fieldsLayout = fieldsLayout;
    this.footerText = footerText;
    this.actionsLayout = actionsLayout;
    this.scrollView = scrollView;
    this.inputField = inputField;
    this.labelText = labelText;
    this.hintText = hintText;
    this.extraLayout = extraLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind sees the same root whether or not it is attached afterwards;
    // attaching requires a non-null parent.
    View root = inflater.inflate(2131624031, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollFormBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing required view.
    int id;
    // id is reassigned before each of the eleven lookups; if, for example, the buttons and
    // headerText are found but fieldsLayout is missing, id stays at the fieldsLayout id and the
    // message names that resource.
    missingId: {
      id = 2131427668;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = 2131427669;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = 2131427931;
      Button deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = 2131427933;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = 2131427934;
      LinearLayout fieldsLayout = ViewBindings.findChildViewById(rootView, id);
      if (fieldsLayout == null) {
        break missingId;
      }

      id = 2131427935;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = 2131427937;
      LinearLayout actionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionsLayout == null) {
        break missingId;
      }

      // Cast partway through the sequence: a root that is not a ScrollView throws
      // ClassCastException here, even if inputField or a later view is also absent.
      ScrollView scrollView = (ScrollView) rootView;

      id = 2131428006;
      AppCompatEditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = 2131428233;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = 2131428510;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = 2131428511;
      LinearLayout extraLayout = ViewBindings.findChildViewById(rootView, id);
      if (extraLayout == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null; the root is cast again for
      // rootView, so it and scrollView are one object.
      return new ScrollFormBinding((ScrollView) rootView, saveButton, cancelButton, deleteButton,
          headerText, fieldsLayout, footerText, actionsLayout, scrollView, inputField, labelText,
          hintText, extraLayout);
    }
    // Converts the id left by the break into its resource name, which is the only detail the
    // exception carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
