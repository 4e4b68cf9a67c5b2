/*
 * Data-binding adapters that copy the current value of a LiveData into a view's progress, text,
 * colours, image, background or visibility. Each adapter reads the value once per call, so the
 * view changes only when data binding runs the adapter again. Most adapters do nothing when the
 * LiveData or its value is null, leaving the view as it was. The boolean visibility adapters and
 * textLiveOrEmpty instead treat null as false or empty.
 */
package app.binding

import android.transition.Fade
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import androidx.lifecycle.LiveData
import app.theme.style.BackgroundType
import app.theme.style.OfferwallTheme
import com.bumptech.glide.Glide
import com.google.android.material.progressindicator.LinearProgressIndicator

@BindingAdapter("app:progressLive")
fun bindProgress(view: LinearProgressIndicator, data: LiveData<Int>?) {
    data?.value?.let {
        view.progress = it
    }
}

@BindingAdapter("app:textliv")
fun bindText(view: TextView, data: LiveData<String>?) {
    // This adapter only ever makes the view visible and never hides it; a null value leaves both
    // text and visibility untouched.
    data?.value?.let {
        view.visibility = View.VISIBLE
        view.text = it
    }
}

@BindingAdapter("app:bgOffer")
fun bindBackground(view: ConstraintLayout, data: LiveData<OfferwallTheme>?) {
    data?.value?.let {
        // Gradient themes supply a drawable resource and every other type a colour resource; the
        // !! throws if the field for the chosen type is null.
        if (it.background.type == BackgroundType.GRADIENT) {
            view.background = ContextCompat.getDrawable(view.context, it.background.drawable!!)
        } else {
            view.setBackgroundColor(ContextCompat.getColor(view.context, it.background.color!!))
        }
    }
}

@BindingAdapter("app:goneWhen")
fun bindGoneWhen(view: LinearLayout, isLoading: LiveData<Boolean>?) {
    // This is the inverse of visibleWhen: a null or false value shows the layout, and true removes
    // it.
    view.visibility = if (isLoading?.value == true) View.GONE else View.VISIBLE
}

@BindingAdapter("app:textLiveOrEmpty")
fun bindTextOrEmpty(view: TextView, data: LiveData<String>?) {
    view.text = data?.value ?: ""
}

@BindingAdapter("app:visibilityLive")
fun bindVisibility(view: TextView, isRewardActive: LiveData<Boolean>?) {
    // A null value leaves visibility as it was, unlike the other boolean adapters, which treat
    // null as false.
    isRewardActive?.value?.let {
        view.visibility = if (it) View.VISIBLE else View.GONE
    }
}

// Binding color to the indicator
@BindingAdapter("app:indicatorColor")
fun bindIndicatorColor(view: LinearProgressIndicator, data: LiveData<OfferwallTheme>?) {
    data?.value?.let {
        view.setIndicatorColor(
            ContextCompat.getColor(view.context, it.indicatorColor)
        )
    }
}

@BindingAdapter("app:textColor")
fun bindTextColor(view: TextView, data: LiveData<OfferwallTheme>?) {
    data?.value?.let {
        view.setTextColor(ContextCompat.getColor(view.context, it.textStyle.loadingTextColor))
    }
}

@BindingAdapter("app:imageOffer")
fun bindImage(view: ImageView, data: LiveData<OfferwallTheme>?) {
    data?.value?.let {
        // The theme's image resource id is resolved into a Drawable first, and that drawable is
        // then handed to Glide to display.
        Glide.with(view.context)
            .load(ContextCompat.getDrawable(view.context, it.image))
            .into(view)
    }
}

@BindingAdapter("app:loadingPercent")
fun bindLoadingPercent(view: TextView, data: LiveData<Int>?) {
    data?.value?.let {
        // For a value of 42 the text becomes "Loading...42%", with no space before the number.
        view.text = "Loading..." + it + "%"
    }
}

@BindingAdapter("app:progressVisibility")
fun bindProgressVisibility(progressBar: ProgressBar, isLoading: LiveData<Boolean>?) {
    progressBar.visibility = if (isLoading?.value == true) View.VISIBLE else View.GONE
}

@BindingAdapter("app:fadeVisibility")
fun bindFadeVisibility(layout: ConstraintLayout, hasError: LiveData<Boolean>?) {
    // Showing the layout happens instantly; only hiding it is animated.
    if (hasError?.value == true) {
        layout.visibility = View.VISIBLE
    } else {
        val fade = Fade()
        fade.duration = 300
        fade.addTarget(layout) // Targeting the layout
        // The transition has to begin on the parent before the visibility change, so the 300 ms
        // fade captures the layout's before and after states; a null value also takes this hiding
        // path.
        TransitionManager.beginDelayedTransition(layout.parent as ViewGroup, fade)
        layout.visibility = View.GONE
    }
}

@BindingAdapter("app:visibleWhen")
fun bindVisibleWhen(linearLayout: LinearLayout, isLoading: LiveData<Boolean>?) {
    linearLayout.visibility = if (isLoading?.value == true) View.VISIBLE else View.GONE
}
