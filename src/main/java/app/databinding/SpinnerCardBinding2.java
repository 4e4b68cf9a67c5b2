/*
 * Holds final references to the seven views of a spinner card layout: an icon, a title, a badge
 * image, a subtitle, the AppCompatSpinner itself, the enclosing CardView and an inner
 * LinearLayout. A subclass finds the views and hands them to the constructor, which also sets up
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class SpinnerCardBinding2 extends ViewDataBinding {
    protected SpinnerCardBinding2(Object bindingComponent, View root, int localFieldCount, ImageView icon, TextView title, ImageView badge, TextView subtitle, final AppCompatSpinner spinner, CardView card, LinearLayout container) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.title = title;
        this.badge = badge;
        this.subtitle = subtitle;
        this.spinner = spinner;
        this.card = card;
        this.container = container;
    }

    public final ImageView icon;

    public final TextView title;

    public final ImageView badge;

    public final TextView subtitle;

    public final AppCompatSpinner spinner;

    public final CardView card;

    public final LinearLayout container;
}
