/*
 * Binds a form layout with a ConstraintLayout root. One LinearLayout, an EditText, two Buttons and
 * two TextViews are found by ID, and the root is exposed both through getRoot and as formLayout.
 * Both inflate overloads route into bind, which throws with the first missing ID rather than
 * returning a partial binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class InputFormBinding implements ViewBinding {
    private final ConstraintLayout rootLayout;
    public final LinearLayout headerLayout;
    public final ConstraintLayout formLayout;
    public final EditText inputField;
    public final Button submitButton;
    public final Button cancelButton;
    public final TextView errorText;
    public final TextView hintText;

    /**
     * Private, so bind is the only caller, and bind passes the same root for rootLayout and
     * formLayout.
     */
    private InputFormBinding(ConstraintLayout rootLayout, LinearLayout headerLayout, ConstraintLayout formLayout, EditText inputField, Button submitButton, Button cancelButton, TextView errorText, TextView hintText) {
        this.rootLayout = rootLayout;
        this.headerLayout = headerLayout;
        this.formLayout = formLayout;
        this.inputField = inputField;
        this.submitButton = submitButton;
        this.cancelButton = cancelButton;
        this.errorText = errorText;
        this.hintText = hintText;
    }

    /**
     * Inflates detached and then attaches manually when asked, so parent must be non-null whenever
     * attachToParent is true. The result always comes from bind.
     */
    public static InputFormBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(2131624283, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * The root is cast right after the first lookup, so a wrong root type fails with
     * ClassCastException before the remaining five IDs are searched. id holds the ID currently
     * being searched, so a null result reports that ID.
     */
    public static InputFormBinding bind(View view) {
        int id = 2131427333;
        LinearLayout headerLayout = ViewBindings.findChildViewById(view, 2131427333);
        if (headerLayout != null) {
            ConstraintLayout formLayout = (ConstraintLayout) view;
            id = 2131428255;
            EditText inputField = ViewBindings.findChildViewById(view, 2131428255);
            if (inputField != null) {
                id = 2131428256;
                Button submitButton = ViewBindings.findChildViewById(view, 2131428256);
                if (submitButton != null) {
                    id = 2131428257;
                    Button cancelButton = ViewBindings.findChildViewById(view, 2131428257);
                    if (cancelButton != null) {
                        id = 2131428258;
                        TextView errorText = ViewBindings.findChildViewById(view, 2131428258);
                        if (errorText != null) {
                            id = 2131428491;
                            TextView hintText = ViewBindings.findChildViewById(view, 2131428491);
                            if (hintText != null) {
                                // formLayout is passed twice, so rootLayout and formLayout are the
                                // same view.
                                return new InputFormBinding(formLayout, headerLayout, formLayout, inputField, submitButton, cancelButton, errorText, hintText);
                            }
                        }
                    }
                }
            }
        }
        // Names the first ID whose lookup returned null, using its resource name rather than the
        // raw number.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Overload with no parent. The root is neither attached nor given parent layout parameters.
     */
    public static InputFormBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
}
