/*
 * Holds direct references to the six views of a card layout with a scrolling area, so callers can
 * reach them without findViewById. A subclass looks the views up and passes them in through the
 * constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class CardScrollBinding2 extends ViewDataBinding {
    /**
     * Stores each view exactly as given, so the subclass decides which mapped view lands in each
     * field. localFieldCount goes straight to ViewDataBinding.
     */
    protected CardScrollBinding2(Object bindingComponent, View root, int localFieldCount, TextView title, CardView card, LinearLayout container, final ScrollView scrollView, AppCompatTextView text, ImageView icon) {
        super(bindingComponent, root, localFieldCount);
        this.title = title;
        this.card = card;
        this.container = container;
        this.scrollView = scrollView;
        this.text = text;
        this.icon = icon;
    }

    public final TextView title;

    public final CardView card;

    public final LinearLayout container;

    public final ScrollView scrollView;

    public final AppCompatTextView text;

    public final ImageView icon;
}
