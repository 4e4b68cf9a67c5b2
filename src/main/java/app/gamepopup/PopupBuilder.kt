/*
 * Builds and shows a full-screen PopupWindow whose layout depends on the PopupContent subtype,
 * with confetti for success and finish content. Callers chain setters to store an inflater,
 * content and callbacks, then call show(). show() inflates a fresh ConfettiBinding, binds views
 * and buttons, and opens the window centred over the host Activity. The skip and close handlers
 * run their callbacks, may dismiss, and then clear content and callbacks, so content must be set
 * again before the next show() displays anything.
 */
package app.gamepopup

import android.app.Activity
import android.content.ContextWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.ConfettiBinding
import app.minigames.loadGameImage
import app.support.ResourceUtils.dpToPx
import app.support.ResourceUtils.getDrawable
import app.support.ResourceUtils.getString
import app.ui.widgets.applyVisibilityToAll
import app.ui.widgets.setTintColor
import app.ui.widgets.setVisibilityByFlags
import nl.dionsegijn.konfetti.core.Party
import nl.dionsegijn.konfetti.core.Position
import nl.dionsegijn.konfetti.core.Rotation
import nl.dionsegijn.konfetti.core.emitter.Emitter
import nl.dionsegijn.konfetti.core.models.Shape
import nl.dionsegijn.konfetti.core.models.Size
import java.util.concurrent.TimeUnit

class PopupBuilder {
    private var inflater: LayoutInflater? = null
    private var content: PopupContent? = null

    /**
     * Runs from the window's dismiss listener on every dismissal, whichever path closed it.
     * clearCallbacks leaves it set; only dismissPopup(false) removes it.
     */
    private var dismissAction: (() -> Unit)? = null
    /**
     * Asked when the skip button is pressed, and its result decides whether the window closes.
     */
    private var dismissCondition: (() -> Boolean)? = null
    private var closeAction: (() -> Unit)? = null
    private var primaryAction: (() -> Unit)? = null

    /**
     * Replaced on each showPopup. startConfetti reads it, so it is only initialised after the
     * first show.
     */
    private lateinit var binder: ConfettiBinding
    /**
     * Null whenever no window is open, because the dismiss listener resets it; isShowing relies on
     * this.
     */
    private var popupWindow: PopupWindow? = null

    /**
     * Returns the action's result, or null when no action is set.
     */
    private fun invokeIfNotNull(action: (() -> Any)?, view: View) = action?.invoke()

    /**
     * Configures a freshly inflated binding in two passes. The first when sets shared defaults for
     * the success, success-text and finish types, and the second sets per-type values, so an
     * assignment in the second pass wins.
     */
    private fun bindContent(
        binding: ConfettiBinding,
        content: PopupContent,
        onDismiss: (() -> Boolean)?,
        onNext: (() -> Any)?,
        onClose: (() -> Unit)?
    ) = with(binding) {
        badgeIcon.bringToFront()
        // Visibility follows the type: badge, title and centre icon only for progress content,
        // body text and left icon only for task content, right icon for success-text and finish
        // content, and the overlay only for finish content.
        listOf(badgeIcon, titleText).applyVisibilityToAll(isVisible = content is ProgressPopupItem)
        setVisibilityByFlags(centerIcon, content is ProgressPopupItem)
        listOf(bodyText, leftIcon).applyVisibilityToAll(isVisible = content is TaskPopupItem)
        setVisibilityByFlags(rightIcon, content is SuccessTextItem || content is FinishPopupItem)
        setVisibilityByFlags(overlayLayout, content is FinishPopupItem)

        val containerParams = contentLayout.layoutParams as? ConstraintLayout.LayoutParams
        val subtitleParams = footerText.layoutParams as? ConstraintLayout.LayoutParams
        val skipParams = overlayLayout.layoutParams as? ConstraintLayout.LayoutParams

        listOf(badgeIcon, centerIcon).forEach {
            it.loadGameImage(content.label)
        }
        // Truncated toward zero, so a value of 7.9 shows as "7" and -2.5 as "-2".
        captionText.text = content.value.toInt().toString()
        // Only success-text content gets the success title; every other type shows the status
        // string.
        headlineText.text = if (content is SuccessTextItem) getString(R.string.game_success_title)
        else getString(R.string.game_welness_status)
        when (content) {
            is SuccessTextItem, is SuccessPopupItem, is FinishPopupItem -> {
                // verticalBias is set per type: 0.4 here, 0.8 for progress, 0.2 for tasks; the other types
                // keep the layout value.
                containerParams?.verticalBias = 0.4f
                subtitleParams?.setMargins(dpToPx(16), dpToPx(16), dpToPx(16), dpToPx(16))
                skipParams?.setMargins(dpToPx(0), dpToPx(8), dpToPx(0), dpToPx(16))
                contentLayout.setPaddingRelative(0, 0, 0, 0)
                skipButton.text = getString(R.string.close)
                // The close icon does nothing for these types
                leftIcon.setOnClickListener { }
            }
            else -> {}
        }

        when (content) {
            is ProgressPopupItem -> {
                titleText.text = content.level.toString()

                containerParams?.verticalBias = 0.8f

                subtitleParams?.setMargins(dpToPx(16), dpToPx(32), dpToPx(16), dpToPx(16))

                skipParams?.setMargins(dpToPx(0), dpToPx(16), dpToPx(0), dpToPx(16))

                contentLayout.setPaddingRelative(0, dpToPx(32), 0, 0)
                skipButton.text = getString(R.string.next)
                // The close icon does nothing for this type
                leftIcon.setOnClickListener { }
                footerText.text = content.progressText
                // A null config leaves the next button as inflated.
                nextButton.bindButton(content.secondBtnConfig)
            }

            is TaskPopupItem -> {
                containerParams?.verticalBias = 0.2f

                subtitleParams?.setMargins(dpToPx(32), dpToPx(32), dpToPx(32), dpToPx(32))

                skipParams?.setMargins(dpToPx(0), dpToPx(8), dpToPx(0), dpToPx(16))

                contentLayout.setPaddingRelative(0, 0, 0, 0)
                skipButton.text = getString(R.string.dismiss)
                footerText.text = getString(R.string.how_is_it_work)
                bodyText.text = content.taskText
                // Task content is the only type whose left icon runs the close callback.
                leftIcon.setOnClickListener { handleCloseClick(onClose, this@PopupBuilder, it) }

            }

            is SuccessPopupItem -> {
                footerText.text = content.successText
                nextButton.bindButton(content.secondBtnConfig)
            }

            is SuccessTextItem -> footerText.text = content.successText
            is FinishPopupItem -> {
                // Overrides the close label set in the first pass, so finish content ends with the
                // platform OK text.
                skipButton.text = getString(android.R.string.ok)
                footerText.text = content.finishText
                nextButton.bindButton(content.secondBtnConfig)
            }
            else -> {}
        }
        // The listeners capture the callbacks passed in from show(), so clearing the builder's
        // fields later does not change the popup already open.
        skipButton.setOnClickListener { handleDismissClick(onDismiss, this@PopupBuilder, it) }
        // The next button only runs its callback; it neither dismisses the window nor clears
        // callbacks.
        nextButton.setOnClickListener { invokeIfNotNull(onNext, it) }
    }

    /**
     * Does nothing when config is null. Passing 0 for the other sides leaves only the left icon.
     */
    private fun Button.bindButton(config: PopupSecondBtnConfig?) = config?.let {
        text = it.text
        setTintColor(it.backgroundTintColor)
        setCompoundDrawablesWithIntrinsicBounds(it.iconResId, 0, 0, 0)
        setPadding(dpToPx(12), 0, dpToPx(12), 0)
        setVisibilityByFlags(this, it.isVisible)
    }

    private fun showPopup(
        inflater: LayoutInflater,
        onDismiss: (() -> Boolean)?,
        onNext: (() -> Any)?,
        onClose: (() -> Unit)?,
        content: PopupContent
    ) {
        // Inflated without a parent so the PopupWindow holds the root view.
        binder = ConfettiBinding.inflate(inflater, null, false)
        val root = binder.root
        bindContent(binder, content, onDismiss, onNext, onClose)

        popupWindow = PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).apply {
            // Runs on every dismissal, including show() replacing an open window. The reference is
            // cleared before dismissAction runs, so isShowing already reports false inside it.
            setOnDismissListener {
                popupWindow = null
                dismissAction?.invoke()
            }
        }
        // Must follow the binder assignment above, because startConfetti reads the binder field.
        startConfetti(root, content)
        // The window needs a view of the screen it opens over: the new root is not attached yet,
        // so it has no window token of its own.
        val anchor = generateSequence(inflater.context) { (it as? ContextWrapper)?.baseContext }
            .filterIsInstance<Activity>().firstOrNull()?.window?.decorView ?: root
        popupWindow?.showAtLocation(anchor, Gravity.CENTER, 0, 0)
    }

    /**
     * Runs the close callback first, then dismisses, which also fires the dismiss action through
     * the window listener, and clears callbacks last.
     */
    private fun handleCloseClick(onClose: (() -> Unit)?, popup: PopupBuilder, view: View) {
        onClose?.invoke()
        popup.dismissPopup()
        popup.clearCallbacks()
    }

    private fun handleDismissClick(onDismiss: (() -> Boolean)?, popup: PopupBuilder, view: View) {
        // A missing condition counts as false: the window stays open, but callbacks and content
        // are still cleared.
        val shouldDismiss = onDismiss?.invoke() ?: false
        if (shouldDismiss) popup.dismissPopup()
        popup.clearCallbacks()
    }

    /**
     * Leaves dismissAction and inflater in place. Nulling content makes the next show() return
     * early until setContent is called again.
     */
    private fun PopupBuilder.clearCallbacks() {
        dismissCondition = null
        primaryAction = null
        closeAction = null
        content = null
    }

    private fun startConfetti(root: View, content: PopupContent) {
        if (content is SuccessPopupItem || content is FinishPopupItem) {
            val sizes = listOf(Size.SMALL, Size.MEDIUM, Size.LARGE)
            val drawable = getDrawable(R.drawable.ic_smile)
            val shapes = listOf(Shape.DrawableShape(drawable!!, true))
            val colors = listOf(10734318, 11860407, 14064383, 16762741)
            val rotation = Rotation()
            // Each emitter runs 100 ms at 100 pieces per second, so about 10 pieces per side.
            val emitter = Emitter(100L, TimeUnit.MILLISECONDS).perSecond(100)
            val party = Party(
                0, 180, 0.0f, 40.0f, 0.9f, sizes, colors, shapes,
                position = Position.Relative(0.0, 0.3),
                rotation = rotation,
                emitter = emitter
            )
            // The second party copies the first but starts at the right edge with angle 180,
            // mirroring the left-edge burst at the same height.
            binder.confettiView.start(
                party,
                party.copy(angle = 180, position = Position.Relative(1.0, 0.3))
            )
        }
    }

    /**
     * False when no window exists.
     */
    fun isShowing() = popupWindow?.isShowing == true
    fun setInflater(inflater: LayoutInflater) = apply { this.inflater = inflater }
    fun setContent(type: PopupContent) = apply { content = type }
    fun setDismissAction(action: (() -> Unit)?) = apply { dismissAction = action }
    fun setDismissCondition(action: (() -> Boolean)?) = apply { dismissCondition = action }
    fun setCloseAction(action: (() -> Unit)?) = apply { closeAction = action }
    fun setPrimaryAction(action: (() -> Unit)?) = apply { primaryAction = action }
    /**
     * Passing false drops the stored dismiss action before dismissing, so it does not run now or
     * on later dismissals until set again.
     */
    fun dismissPopup(dismissAction: Boolean = true) {
        if (!dismissAction) this@PopupBuilder.dismissAction = null
        popupWindow?.dismiss()
    }

    fun show(): PopupBuilder {
        // A missing inflater or content makes show() return the builder without showing anything.
        val inflater = inflater ?: return this
        val content = content ?: return this
        // Dismissing the previous window here fires its dismiss action before the new one opens.
        if (popupWindow?.isShowing == true) dismissPopup()
        showPopup(inflater, dismissCondition, primaryAction, closeAction, content)
        return this
    }
}
