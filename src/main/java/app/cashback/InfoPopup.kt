/*
 * Full-screen popup built from a frame-button layout, with an action button that opens an Intent
 * if one is given. Construction inflates the layout and wraps it in a focusable PopupWindow. It
 * then paints the theme background, either right away if the root already has a size or after its
 * first layout. show and dismiss flip a shared flag, so the onDismiss callback runs only when the
 * window closes some other way, such as the back key.
 */
package app.cashback

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.LayerDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.annotation.MainThread
import androidx.core.view.ViewCompat
import app.support.ClipboardHelper
import app.support.ContextUtils.scaleBitmap
import app.support.ResourceUtils.getColor as color
import app.ui.binding.FrameButtonBinding as PopupBinding

open class InfoPopup(activity: Activity, intent: Intent?, onDismiss: (() -> Unit)?) {
    private var _binding: PopupBinding? = null
    /**
     * Throws if read while _binding is null; init sets it first, so it is non-null after
     * construction.
     */
    protected val binding: PopupBinding
        get() = _binding!!
    private val root: View
    private val window: PopupWindow
    /**
     * True only while the current dismissal came from dismiss(); show() resets it.
     */
    private var dismissedByCode = false

    init {
        val layoutInflater = activity.layoutInflater
        // bindingInflater has a getter and no backing field, so it can be used here even though it
        // is declared later.
        _binding = bindingInflater(layoutInflater, null, false)
        root = binding.root
        window = PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window.isTouchable = true
        window.isFocusable = true
        // Touches outside the popup do not close it.
        window.isOutsideTouchable = false

        // Scaling the theme bitmap needs the root's real size, so it runs only once the root is
        // laid out and no new layout is pending.
        if (ViewCompat.isLaidOut(root) && !root.isLayoutRequested) {
            val attrs = activity.obtainStyledAttributes(R.style.SpreeTheme, intArrayOf(R.attr.background))
            val drawable = attrs.getDrawable(0)
            if (drawable is BitmapDrawable) {
                val bitmap = drawable.scaleBitmap(root.width, root.height)
                // The bitmap is stretched to fill the root and layered over a transparent color.
                root.setBackgroundDrawable(LayerDrawable(
                    arrayOf(
                        ColorDrawable(color(R.color.transparent)),
                        BitmapDrawable(activity.resources, bitmap).also {
                            it.gravity = Gravity.FILL
                        }
                    )
                ))
            } else {
                // When the theme background is not a bitmap, it is read as a color, with
                // transparent as the default.
                root.setBackgroundDrawable(ColorDrawable(attrs.getColor(0, color(R.color.transparent))))
            }
            // The styled attributes must be recycled after use.
            attrs.recycle()
        } else {
            // Before first layout the width and height are not yet known, so painting waits for
            // the listener.
            root.addOnLayoutChangeListener(BackgroundLayoutListener(activity))
        }

        window.setOnDismissListener {
            // Skips the callback when dismiss() closed the window.
            if (!dismissedByCode) onDismiss?.invoke()
        }

        if (intent == null) {
            // With no Intent the action button is removed from the layout.
            binding.actionButton.visibility = View.GONE
        } else {
            binding.actionButton.setOnClickListener {
                ClipboardHelper.startActivitySafely(root.context, intent)
            }
        }
    }

    @MainThread
    fun show(): InfoPopup {
        dismissedByCode = false
        window.showAtLocation(root, Gravity.CENTER, 0, 0)
        return this
    }

    @MainThread
    fun isShowing() = window.isShowing

    @MainThread
    fun dismiss(): InfoPopup {
        dismissedByCode = true
        window.dismiss()
        return this
    }

    class BackgroundLayoutListener(private val activity: Activity) : View.OnLayoutChangeListener {
        override fun onLayoutChange(
            root: View, left: Int, top: Int, right: Int, bottom: Int,
            oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int,
        ) {
            // Removes itself first, so the background is painted once, on the first layout only.
            root.removeOnLayoutChangeListener(this)
            val attrs = activity.obtainStyledAttributes(R.style.SpreeTheme, intArrayOf(R.attr.background))
            val drawable = attrs.getDrawable(0)
            if (drawable is BitmapDrawable) {
                val bitmap = drawable.scaleBitmap(root.width, root.height)
                root.setBackgroundDrawable(LayerDrawable(
                    arrayOf(
                        ColorDrawable(color(R.color.transparent)),
                        BitmapDrawable(activity.resources, bitmap).also {
                            it.gravity = Gravity.FILL
                        }
                    )
                ))
            } else {
                root.setBackgroundDrawable(ColorDrawable(attrs.getColor(0, color(R.color.transparent))))
            }
            attrs.recycle()
        }
    }

    val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> PopupBinding
        get() = PopupBinding::inflate
}
