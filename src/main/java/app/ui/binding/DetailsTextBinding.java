/*
 * Binds an existing view tree whose root is a ConstraintLayout and exposes ten TextViews and the
 * root as fields. It offers no inflate method, so callers must obtain the tree themselves and pass
 * it to bind. bind either returns a binding with every field set or throws with the name of the
 * first missing ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DetailsTextBinding implements ViewBinding {
    /**
     * Same object as innerLayout, because bind passes the cast root for both.
     */
    private final ConstraintLayout rootLayout;
    public final TextView nameText;
    public final TextView phoneText;
    public final TextView labelText;
    public final TextView addressText;
    public final TextView cityText;
    public final TextView stateText;
    public final TextView zipText;
    public final TextView countryText;
    public final TextView noteText;
    public final TextView dateText;
    public final ConstraintLayout innerLayout;

    /**
     * Private, so only bind builds instances. The fields are assigned in a slightly different
     * order from the parameters, which has no effect because each parameter goes to the field of
     * the same name.
     */
    private DetailsTextBinding(ConstraintLayout rootLayout, TextView nameText, TextView phoneText, TextView labelText, TextView addressText, TextView cityText, TextView stateText, TextView zipText, TextView countryText, TextView noteText, TextView dateText, ConstraintLayout innerLayout) {
        this.rootLayout = rootLayout;
        this.nameText = nameText;
        this.labelText = labelText;
        this.phoneText = phoneText;
        this.addressText = addressText;
        this.cityText = cityText;
        this.stateText = stateText;
        this.zipText = zipText;
        this.countryText = countryText;
        this.noteText = noteText;
        this.dateText = dateText;
        this.innerLayout = innerLayout;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Looks up the ten text views in a fixed order, each behind its own check, and updates id
     * before each search so the thrown message names the first one missing. For example, if
     * nameText and phoneText are found but labelText is not, the message names the labelText ID
     * and the seven later IDs are never searched.
     */
    public static DetailsTextBinding bind(View view) {
        int id = 2131427630;
        TextView nameText = ViewBindings.findChildViewById(view, 2131427630);
        if (nameText != null) {
            id = 2131427631;
            TextView phoneText = ViewBindings.findChildViewById(view, 2131427631);
            if (phoneText != null) {
                id = 2131427632;
                TextView labelText = ViewBindings.findChildViewById(view, 2131427632);
                if (labelText != null) {
                    id = 2131427633;
                    TextView addressText = ViewBindings.findChildViewById(view, 2131427633);
                    if (addressText != null) {
                        id = 2131427634;
                        TextView cityText = ViewBindings.findChildViewById(view, 2131427634);
                        if (cityText != null) {
                            id = 2131427635;
                            TextView stateText = ViewBindings.findChildViewById(view, 2131427635);
                            if (stateText != null) {
                                id = 2131427636;
                                TextView zipText = ViewBindings.findChildViewById(view, 2131427636);
                                if (zipText != null) {
                                    id = 2131427637;
                                    TextView countryText = ViewBindings.findChildViewById(view, 2131427637);
                                    if (countryText != null) {
                                        id = 2131427638;
                                        TextView noteText = ViewBindings.findChildViewById(view, 2131427638);
                                        if (noteText != null) {
                                            id = 2131427639;
                                            TextView dateText = ViewBindings.findChildViewById(view, 2131427639);
                                            if (dateText != null) {
                                                // The cast happens only after all ten lookups
                                                // succeed. A root that is not a ConstraintLayout
                                                // then fails with ClassCastException instead of the
                                                // missing-view message.
                                                ConstraintLayout innerLayout = (ConstraintLayout) view;
                                                return new DetailsTextBinding(innerLayout, nameText, phoneText, labelText, addressText, cityText, stateText, zipText, countryText, noteText, dateText, innerLayout);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Converts the last attempted ID to its resource name for the error message, so no partly
        // bound instance is ever returned.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
