/*
 * Exposes the seven views of a card with a spinner as public final fields set once by the
 * protected constructor: two icons, title and subtitle text, the spinner, the card and its inner
 * layout. SpinnerCardBinding extends it and supplies each view from its mapped array.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BaseSpinnerBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView iconImage;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.ImageView statusIcon;
    @NonNull
    public final android.widget.TextView subtitleText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatSpinner spinner;
    @NonNull
    public final androidx.cardview.widget.CardView cardView;
    @NonNull
    public final android.widget.LinearLayout contentLayout;
    /**
     * SpinnerCardBinding fills these parameters from slots 7, 2, 5, 4, 6, 1 and 3 in order. So the
     * card here is slot 1, not the root view.
     */
    protected BaseSpinnerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView iconImage
        , android.widget.TextView titleText
        , android.widget.ImageView statusIcon
        , android.widget.TextView subtitleText
        , androidx.appcompat.widget.AppCompatSpinner spinner
        , androidx.cardview.widget.CardView cardView
        , android.widget.LinearLayout contentLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.statusIcon = statusIcon;
        this.subtitleText = subtitleText;
        this.spinner = spinner;
        this.cardView = cardView;
        this.contentLayout = contentLayout;
    }

}
