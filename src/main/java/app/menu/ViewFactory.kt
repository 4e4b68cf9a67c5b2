/*
 * Creates menu sheet views in code: labels, dividers, images, subtitles, headers, badges, captions
 * and buttons, each with ConstraintLayout.LayoutParams and a fresh id from View.generateViewId. A
 * caller stacks them by passing the id of a view it already made as the next view's topTarget, or
 * as startTarget for a caption placed beside a badge. None of the functions adds its view to a
 * parent, so the constraints only take effect once the caller puts the views into a
 * ConstraintLayout. Text sizes in sp, margins in dp and colours from R.color are fixed in each
 * function.
 */
package app.menu

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.drawable.DrawableCompat

import app.R
import app.support.ResourceUtils.dpToPx
import app.support.ResourceUtils.getColor
import app.support.ResourceUtils.getDrawable

// topTarget == -1 pins the label to the top of the parent, otherwise it is placed below that view
fun createLabel(context: Context, topTarget: Int): TextView {
    val label = TextView(context)
    // A generated id is needed because later views constrain themselves to this one through
    // topToBottom.
    label.id = View.generateViewId()
    val layoutParams = ConstraintLayout.LayoutParams(
            0, // 0 for width so that it calculates width based on constraints
            ConstraintLayout.LayoutParams.WRAP_CONTENT
    )
    // Start and top margins are 16dp and the end margin is 0, so the text runs right up to the
    // parent's end edge.
    layoutParams.setMargins(dpToPx(16), dpToPx(16), 0, 0)
    // With width 0 and both horizontal sides tied to the parent, the label spans the parent's
    // width minus its 16dp start margin.
    layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
    layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
    if(topTarget == -1) {
        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
    } else {
        layoutParams.topToBottom = topTarget
    }

    label.layoutParams = layoutParams

    label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
    label.setTextColor(getColor(R.color.s0))

    return label
}

/**
 * The divider is 2dp tall and full width, and hangs below topTarget. marginTop and marginBottom
 * are both run through dpToPx, so the gaps above and below are in dp.
 */
fun createDivider(context: Context, topTarget: Int, marginTop: Int, marginBottom: Int): View {
    val divider = View(context)
    divider.id = View.generateViewId()
    val layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            dpToPx(2)
    )
    // For example, marginTop 8 and marginBottom 12 give an 8dp gap above the line and 12dp below it.
    layoutParams.setMargins(0, dpToPx(marginTop), 0, dpToPx(marginBottom))
    // Only the top is constrained, and the full width comes from MATCH_PARENT rather than from
    // start and end constraints.
    layoutParams.topToBottom = topTarget
    divider.layoutParams = layoutParams
    return divider
}

/**
 * The image starts where the view named by id starts, sits 8dp below it and stretches to the
 * parent's end. With adjustViewBounds and a wrapped height, its height follows the drawable's
 * aspect ratio at that width. No drawable is set here, so the caller sets one.
 */
fun createImage(context: Context, id: Int): ImageView {
    val imageView = ImageView(context)
    imageView.id = View.generateViewId()
    val layoutParams = ConstraintLayout.LayoutParams(
            0, // 0 for width so that it calculates width based on constraints
            ConstraintLayout.LayoutParams.WRAP_CONTENT
    )
    layoutParams.setMargins(0, dpToPx(8), 0, 0)
    layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
    layoutParams.startToStart = id
    layoutParams.topToBottom = id
    imageView.layoutParams = layoutParams
    imageView.adjustViewBounds = true

    return imageView
}
/**
 * The subtitle is bold, full width and 22dp below topTarget. Unlike label and button, it has no -1
 * case, so topTarget must be a real view id.
 */
fun createSubtitle(context: Context, topTarget: Int): TextView {
    val subtitle = TextView(context)
    subtitle.id = View.generateViewId()
    val layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
    )
    layoutParams.setMargins(0, dpToPx(22), 0, 0)
    layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
    layoutParams.topToBottom = topTarget
    subtitle.layoutParams = layoutParams

    subtitle.setTypeface(null, Typeface.BOLD)
    subtitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
    subtitle.setTextColor(getColor(R.color.s1))

    return subtitle
}
/**
 * The alignment is a Gravity value applied to the title text. Both branches pin the header to the
 * parent's top with 8dp side margins and set no text. canBeClosed gives a FrameLayout holding the
 * title and a close icon, with a 22sp title; otherwise it returns a single 24sp TextView.
 */
fun createHeader(context: Context, alignment: Int, canBeClosed: Boolean): View {
    val header: View
    if(canBeClosed) {
        header = FrameLayout(context)
        header.id = View.generateViewId()
        val layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.marginStart = dpToPx(8)
        layoutParams.marginEnd = dpToPx(8)
        header.layoutParams = layoutParams

        val text = TextView(context)
        text.id = View.generateViewId()
        val textLayoutParams = LinearLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        // The alignment is the text's own gravity, as in the TextView branch: the text view
        // spans the frame.
        text.gravity = alignment
        // The 20dp end margin matches the 20dp icon height and keeps the title text clear of the
        // close icon at the end.
        textLayoutParams.marginEnd = dpToPx(20)
        text.layoutParams = textLayoutParams
        text.isAllCaps = true
        text.setTypeface(null, Typeface.BOLD)
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22f)
        text.setTextColor(getColor(R.color.s2))
        header.addView(text)

        val imageView = ImageView(context)
        imageView.id = View.generateViewId()
        val imageViewLayoutParams = LinearLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                dpToPx(20)
        )
        imageViewLayoutParams.gravity = Gravity.END
        imageView.layoutParams = imageViewLayoutParams
        // FIT_END draws the icon at the end of its full-width 20dp strip, keeping its aspect
        // ratio.
        imageView.scaleType = ImageView.ScaleType.FIT_END
        val drawable = getDrawable(R.drawable.ic_close)
        // When the drawable cannot be loaded, the image view stays empty but is still added to the
        // frame.
        if(drawable != null) {
            DrawableCompat.setTint(drawable, getColor(R.color.s7))
            imageView.setImageDrawable(drawable)
        }
        header.addView(imageView)
    } else {
        // Without a close icon the TextView itself is the header, so no end reserve is needed.
        val text = TextView(context)
        header = text
        header.id = View.generateViewId()
        val layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        text.gravity = alignment
        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.marginStart = dpToPx(8)
        layoutParams.marginEnd = dpToPx(8)
        header.layoutParams = layoutParams
        text.isAllCaps = true
        text.setTypeface(null, Typeface.BOLD)
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f)
        text.setTextColor(getColor(R.color.s2))
    }
    return header
}
/**
 * The badge is a fixed 32dp square at the parent's start, 16dp below topTarget, with its text
 * centred horizontally only.
 */
fun createBadge(context: Context, topTarget: Int): TextView {
    val badge = TextView(context)
    badge.id = View.generateViewId()
    val layoutParams = ConstraintLayout.LayoutParams(
            dpToPx(32),
            dpToPx(32)
    )
    layoutParams.setMargins(0, dpToPx(16), 0, 0)
    badge.gravity = Gravity.CENTER_HORIZONTAL
    layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
    layoutParams.topToBottom = topTarget
    badge.layoutParams = layoutParams

    badge.setTypeface(null, Typeface.BOLD)
    badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
    badge.setTextColor(getColor(R.color.s6))

    return badge
}

/**
 * The caption starts at the end of startTarget, typically a badge, with a 16dp gap, and stretches
 * to the parent's end. For example, the id of a badge from createBadge and that badge's topTarget
 * put the caption beside the badge, level with it.
 */
fun createCaption(context: Context, startTarget: Int, topTarget: Int): TextView {
    val caption = TextView(context)
    caption.id = View.generateViewId()
    val layoutParams = ConstraintLayout.LayoutParams(
            0, // 0 for width so that it calculates width based on constraints
            ConstraintLayout.LayoutParams.WRAP_CONTENT
    )
    layoutParams.setMargins(dpToPx(16), dpToPx(16), 0, 0)
    layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
    layoutParams.startToEnd = startTarget

    layoutParams.topToBottom = topTarget
    caption.layoutParams = layoutParams

    caption.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
    caption.setTextColor(getColor(R.color.s6))

    return caption
}

// topTarget == -1 pins the button to the top of the parent, otherwise it is placed below that view
fun createButton(context: Context, topTarget: Int = -1, theme: Int = R.style.ThemeMenuButton): androidx.appcompat.widget.AppCompatButton {
    // The context is wrapped in the theme, so the button's attributes resolve from that style.
    val button = androidx.appcompat.widget.AppCompatButton(ContextThemeWrapper(context, theme), null, theme)
    button.id = View.generateViewId()
    val layoutParams = ConstraintLayout.LayoutParams(
            0, // 0 for width so that it calculates width based on constraints
            ConstraintLayout.LayoutParams.WRAP_CONTENT
    )
    layoutParams.setMargins(dpToPx(16), dpToPx(16), 0, 0)
    layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
    layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
    // The default of -1 lets the first button of a sheet sit at the parent's top without a view
    // above it.
    if(topTarget == -1) {
        layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
    } else {
        layoutParams.topToBottom = topTarget
    }
    button.layoutParams = layoutParams
    val padding = dpToPx(16)
    // Padding set after construction replaces any padding the theme supplied, giving 16dp on every
    // side.
    button.setPadding(padding, padding, padding, padding)
    button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)

    return button
}
