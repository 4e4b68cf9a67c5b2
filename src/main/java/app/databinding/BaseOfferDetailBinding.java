/*
 * Declares six non-null references for an offer detail layout: a title, card, container, scroll
 * view, subtitle and icon. The protected constructor fills them once, after setting up
 * ViewDataBinding with the component, root and observed-field count. OfferDetailBinding and
 * OfferDetailAltBinding extend it, each casting entries of its mapped view array into these
 * parameters.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BaseOfferDetailBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final androidx.cardview.widget.CardView card;
    @NonNull
    public final android.widget.LinearLayout detailContainer;
    @NonNull
    public final android.widget.ScrollView scrollView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView subtitleText;
    @NonNull
    public final android.widget.ImageView iconImage;
    /**
     * Both subclasses pass the mapped root, bindings[0], as the card and pass 0 as
     * _localFieldCount.
     */
    protected BaseOfferDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView titleText
        , androidx.cardview.widget.CardView card
        , android.widget.LinearLayout detailContainer
        , android.widget.ScrollView scrollView
        , androidx.appcompat.widget.AppCompatTextView subtitleText
        , android.widget.ImageView iconImage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.card = card;
        this.detailContainer = detailContainer;
        this.scrollView = scrollView;
        this.subtitleText = subtitleText;
        this.iconImage = iconImage;
    }

}
