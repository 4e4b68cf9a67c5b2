/*
 * Keeps non-null references to the six views of a progress screen: an icon, a linear progress
 * indicator, a layout container and three text views. It also declares a slot for a
 * LoadingViewModel. The constructor sets up ViewDataBinding and stores the views; supplying the
 * model is left to the subclass through setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import viewmodels.LoadingViewModel;

/**
 * Base holder for a progress screen that is tied to an LoadingViewModel through setViewModel.
 */
public abstract class BaseProgressBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView iconImage;
    @NonNull
    public final com.google.android.material.progressindicator.LinearProgressIndicator progressBar;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootContainer;
    @NonNull
    public final android.widget.TextView messageText;
    @NonNull
    public final android.widget.TextView subtitleText;
    @NonNull
    public final android.widget.TextView footerText;
    /**
     * Starts as null; it is protected so the subclass implementing setViewModel can keep the model
     * it receives.
     */
    protected LoadingViewModel mViewModel;
    protected BaseProgressBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView iconImage
        , com.google.android.material.progressindicator.LinearProgressIndicator progressBar
        , androidx.constraintlayout.widget.ConstraintLayout rootContainer
        , android.widget.TextView messageText
        , android.widget.TextView subtitleText
        , android.widget.TextView footerText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.progressBar = progressBar;
        this.rootContainer = rootContainer;
        this.messageText = messageText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }
    public abstract void setViewModel(@Nullable LoadingViewModel viewModel);
}
