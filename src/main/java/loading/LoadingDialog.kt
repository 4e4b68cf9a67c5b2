/*
 * Setters only store fields. onCreate applies cancelability, onCreateView builds a centred square
 * icon, and onViewCreated starts one ObjectAnimator that animates the named property together with
 * alpha and swaps frames on each repeat. The animator and frameIndex are shared by that listener
 * and by onDestroyView, which cancels the animation.
 */
package loading

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.DialogFragment

/**
 * A loading dialog that shows an animated icon: the frames take turns, each one turned on
 * [setProperty] from the from-angle to the to-angle while it fades from the from-alpha to the
 * to-alpha. Set it up before show(); the settings are read when the view is made.
 */
class LoadingDialog : DialogFragment() {

    private var frames: List<Int> = emptyList()
    private var clickable = false
    private var scale = 1f
    private var startAngle = 0
    private var repeatCount = 0
    private var interval = 0L
    private var strokeWidth = 0
    /**
     * The name is resolved to a setter on the icon, so the from and to angles are values for
     * whatever property it names.
     */
    private var property = View.ROTATION.name
    private var duration = 300L
    private var fromAngle = 0f
    private var toAngle = 360f
    private var fromAlpha = 1f
    private var toAlpha = 1f

    private var animator: ObjectAnimator? = null
    private var frameIndex = 0

    fun setFrames(frames: List<Int>) { this.frames = frames }
    fun setClickable(clickable: Boolean) { this.clickable = clickable }
    fun setScale(scale: Float) { this.scale = scale }
    fun setStartAngle(angle: Int) { startAngle = angle }
    /**
     * With the default of 0, the animation plays once and never repeats, so only the first frame
     * is ever shown.
     */
    fun setRepeatCount(count: Int) { repeatCount = count }
    /**
     * Used as the animator's start delay, which applies before the first turn only, not between
     * repeats.
     */
    fun setInterval(millis: Int) { interval = millis.toLong() }
    fun setStrokeWidth(width: Int) { strokeWidth = width }
    fun setProperty(name: String) { property = name }
    fun setDuration(millis: Int) { duration = millis.toLong() }
    fun setFromAngle(angle: Float) { fromAngle = angle }
    fun setToAngle(angle: Float) { toAngle = angle }
    fun setFromAlpha(alpha: Float) { fromAlpha = alpha }
    fun setToAlpha(alpha: Float) { toAlpha = alpha }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A dialog that is not clickable cannot be closed by back or an outside touch.
        isCancelable = clickable
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        // Half the screen width times the scale: 1080 px at scale 1 gives a 540 px icon, and at
        // 0.5 a 270 px one.
        val size = (context.resources.displayMetrics.widthPixels * scale / 2).toInt()
        val icon = ImageView(context).apply {
            // The stroke width is the room left around the icon.
            setPadding(strokeWidth, strokeWidth, strokeWidth, strokeWidth)
            rotation = startAngle.toFloat()
            // With no frames the icon stays empty but still animates.
            frames.firstOrNull()?.let { setImageResource(it) }
        }
        return FrameLayout(context).apply {
            addView(icon, FrameLayout.LayoutParams(size, size, Gravity.CENTER))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A transparent window leaves only the icon visible.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Depends on onCreateView putting the icon in as the only child.
        val icon = (view as ViewGroup).getChildAt(0) as ImageView
        // Restarts at the frame onCreateView showed when the view is made again.
        frameIndex = 0
        animator = ObjectAnimator.ofPropertyValuesHolder(
            icon,
            PropertyValuesHolder.ofFloat(property, fromAngle, toAngle),
            PropertyValuesHolder.ofFloat(View.ALPHA.name, fromAlpha, toAlpha)
        ).apply {
            duration = this@LoadingDialog.duration
            startDelay = interval
            repeatCount = this@LoadingDialog.repeatCount
            addListener(object : AnimatorListenerAdapter() {
                // Each turn shows the next frame.
                override fun onAnimationRepeat(animation: Animator) {
                    if (frames.isNotEmpty()) {
                        // Wraps around: with 3 frames the order is 0, 1, 2, 0.
                        frameIndex = (frameIndex + 1) % frames.size
                        icon.setImageResource(frames[frameIndex])
                    }
                }
            })
            start()
        }
    }

    override fun onDestroyView() {
        // Stops the animator from driving the discarded icon; clearing it lets a new view start
        // its own.
        animator?.cancel()
        animator = null
        super.onDestroyView()
    }
}
