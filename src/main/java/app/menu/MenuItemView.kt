/*
 * Builds one menu row as a ConstraintLayout holding an icon, a title with a subtitle below it, a
 * trailing action image and an optional divider, all styled from a MenuItemStyle. Assigning
 * `style` drives everything: a text-size change rebuilds the child views, a layout-relevant change
 * re-creates their constraints, and every assignment re-binds colours, drawables and text. When
 * the style asks for a card, the children are hosted in a layout inside a CardView instead of
 * directly in the row. The title and subtitle setters edit the current style in place and adjust
 * only visibility and margins, without a full re-layout.
 */
package app.menu

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ImageViewCompat
import kotlin.math.roundToInt
import app.ui.widgets.setHiddenByFlags

class MenuItemView(context: Context, styleTypedArray: TypedArray) :
    ConstraintLayout(context) {

    private lateinit var iconView: MenuIconView
    private lateinit var actionView: ImageView

    private lateinit var titleView: StyledTextView
    private lateinit var subtitleView: StyledTextView

    /**
     * Created together with contentLayout on the first layout pass with isInsideCard set, and kept
     * from then on.
     */
    private var cardView: CardView? = null

    /**
     * Replaced by a new View on each layout pass whose divider type is not NONE; bindStyle paints
     * it.
     */
    private var dividerView: View? = null
    /**
     * Once created, this stays the parent of the children and the owner of background and padding
     * for every later pass, in place of the row itself.
     */
    private var contentLayout: ConstraintLayout? = null

    /**
     * Assigning a style runs its steps in a fixed order. Views are created before they are laid
     * out, and the divider and content layout exist before bindStyle paints them. `field` is
     * written last, so both change checks compare the old style with the new one.
     */
    var style = MenuItemStyle()
        set(value) {
            if (isTextSizeChanged(field, value)) {
                createViews(value)
            }
            if (isLayoutChanged(field, value)) {
                layoutViews(value)
            }
            bindStyle(value)
            field = value
        }

    init {
        // Runs the setter against the default MenuItemStyle, whose text sizes are 0. So
        // createViews runs only when the read style has a non-zero title or subtitle size.
        this.style = styleTypedArray.read(context)
    }


    private var _titleText: CharSequence = ""
    private var _subtitleText: CharSequence = ""

    /**
     * Sets the title and subtitle margins from textTopBottomMargins. The title has no bottom
     * margin while the subtitle shows, so the two lines sit together. For example, a margin of 8.4
     * rounds to 8, and with a visible subtitle the title gets margins (12dp, 8, 0, 0). The 12dp
     * end margin is added only when the icon is at the end.
     */
    private fun applyMargins(style: MenuItemStyle) {
        val startIconPosition = style.iconPosition == MenuItemStyle.ICON_POSITION_START

        val subtitle = style.subtitleText
        // Same visibility rule that bindStyle uses when it hides the subtitle.
        val subtitleVisible = subtitle != null && !subtitle.isBlank() && !style.subtitleHide

        val topMargin = style.textTopBottomMargins

        val bottomMargin = if (subtitleVisible) 0 else topMargin.roundToInt()

        if (startIconPosition) {
            // Mutates the params that layoutViews assigned in this pass, so this must run after
            // they are set.
            with(titleView.layoutParams as LayoutParams) {
                setMargins(
                    12f.dp(context).roundToInt(),
                    topMargin.roundToInt(),
                    0,
                    bottomMargin
                )
            }
            with(subtitleView.layoutParams as LayoutParams) {
                setMargins(
                    12f.dp(context).roundToInt(),
                    0,
                    0,
                    topMargin.roundToInt()
                )
            }
        } else {
            with(titleView.layoutParams as LayoutParams) {
                setMargins(
                    12f.dp(context).roundToInt(),
                    topMargin.roundToInt(),
                    12f.dp(context).roundToInt(),
                    bottomMargin
                )
            }
            with(subtitleView.layoutParams as LayoutParams) {
                setMargins(
                    12f.dp(context).roundToInt(),
                    0,
                    12f.dp(context).roundToInt(),
                    topMargin.roundToInt()
                )
            }
        }

    }

    /**
     * Makes both text views single-line with marquee ellipsizing, vertically centred and
     * start-aligned.
     */
    private fun applyTextStyle(
        textView: StyledTextView,
        textFont: Typeface?
    ) {
        textView.ellipsize = TextUtils.TruncateAt.MARQUEE
        textView.gravity = Gravity.START or Gravity.CENTER_VERTICAL
        textView.isSingleLine = true
        textView.setTypeface(textFont)
    }

    // Builds the text size spec handed to StyledTextView.
    private fun createTextSizeSpec(
        maxTextSize: Float,
        minTextSize: Float,
        spacing: Float
    ): StyledTextView.TextSizeSpec =
        StyledTextView.TextSizeSpec(minTextSize.toInt(), maxTextSize.toInt(), 1, spacing.toInt(), IntArray(0))

    private fun bindStyle(
        style: MenuItemStyle
    ) {
        // The card's inner layout takes the background and padding when it exists; otherwise the
        // row itself does.
        val targetView = contentLayout ?: this

        targetView.background = ShapeBuilder()
            .applyBackgroundDrawable(style.itemBackground)
            .setRipple(style.itemBackgroundRipple)
            .applyRippleColor(style.itemBackgroundRippleColor)
            .build()

        // Compact mode (set by MenuView when the items are short) adds its small vertical padding.
        val paddingVertical = if (style.compactMode) style.paddingVerticalDp.roundToInt() else 0
        targetView.setPadding(style.itemStartEndPaddings, paddingVertical, style.itemStartEndPaddings, paddingVertical)

        style.iconStyle?.let {
            iconView.style = it
        }
        // iconSrc always replaces the drawable in whatever icon style is current, including one
        // set by iconStyle just above. A null iconSrc clears it.
        iconView.style = iconView.style.copy(iconDrawable = style.iconSrc)

        dividerView?.background = ShapeBuilder()
            .asRectangle()
            .applyDividerColor(style.dividerColor)
            .build()

        actionView.setImageDrawable(style.actionDrawable)
        actionView.imageTintList = style.actionTintColor
        ImageViewCompat.setImageTintList(actionView, style.actionTintColor)

        applyTextStyle(titleView, style.textFont)
        titleView.setTextColor(style.titleTextColor)
        // Whatever the style says, the title is always bold, all caps and letter-spaced by 0.0625
        // em.
        titleView.isAllCaps = true
        titleView.setTypeface(titleView.typeface, Typeface.BOLD)
        titleView.letterSpacing = 0.0625f
        titleView.text = style.titleText

        applyTextStyle(subtitleView, style.textFont)
        subtitleView.setTextColor(style.subtitleTextColor)
        subtitleView.text = style.subtitleText

        // Hides the subtitle when its text is null or blank, or when subtitleHide is set.
        setHiddenByFlags(subtitleView, !(style.subtitleText != null && !style.subtitleText!!.isBlank() && !style.subtitleHide))
    }

    /**
     * Makes fresh child views with new ids on every text-size change. layoutViews then swaps them
     * in for the old ones. iconStyle must be non-null here, or the `!!` throws.
     */
    private fun createViews(
        style: MenuItemStyle
    ) {
        iconView = MenuIconView(context, style.iconStyle!!).apply {
            id = generateViewId()
        }

        actionView = ImageView(context).apply {
            id = generateViewId()
            adjustViewBounds = true
            // The action image is mirrored for RTL when the icon sits at the end.
            applyRtlMirror(
                mirror = style.iconPosition == MenuItemStyle.ICON_POSITION_END,
                force = true
            )
        }

        titleView = StyledTextView(
            context,
            0,
            style.titleMaxTextSize,
            createTextSizeSpec(
                style.titleMaxTextSize,
                10f.pt(context),
                4f.pt(context)
            )
        ).apply {
            id = generateViewId()
        }

        subtitleView = StyledTextView(
            context,
            1,
            style.subtitleMaxTextSize,
            createTextSizeSpec(
                style.subtitleMaxTextSize,
                10f.pt(context),
                4f.pt(context)
            )
        ).apply {
            id = generateViewId()
        }
    }

    private fun layoutViews(style: MenuItemStyle) {

        // The card and its inner layout are created on the first layout pass that has
        // isInsideCard set; later passes lay the views out again inside them.
        if (style.isInsideCard && cardView == null) {
            cardView = CardView(context).apply {
                minimumHeight = 60f.dp(context).roundToInt()
                layoutParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.MATCH_PARENT
                )
            }

            contentLayout = ConstraintLayout(context).apply {
                layoutParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.MATCH_PARENT
                )
            }
            addView(cardView)
            cardView?.addView(contentLayout)
        }

        val targetView = contentLayout ?: this

        isClickable = true
        isFocusable = true

        // Gives the content at least 60dp of height, the same minimum the card has.
        targetView.minimumHeight = 60f.dp(context).roundToInt()

        // A 0×0 size with a 1:1 ratio between the top and bottom constraints makes the icon a
        // square as tall as the row minus its margins. With the icon at the end, iconStartMargin
        // becomes its end margin.
        with(
            LayoutParams(
                0, 0
            )
        ) {

            val startIconPosition = style.iconPosition == MenuItemStyle.ICON_POSITION_START
            if (startIconPosition) {
                startToStart = LayoutParams.PARENT_ID
                setMargins(
                    style.iconStartMargin.roundToInt(),
                    style.iconTopBottomMargins.roundToInt(),
                    0,
                    style.iconTopBottomMargins.roundToInt()
                )
            } else {
                endToEnd = LayoutParams.PARENT_ID
                setMargins(
                    0,
                    style.iconTopBottomMargins.roundToInt(),
                    style.iconStartMargin.roundToInt(),
                    style.iconTopBottomMargins.roundToInt()
                )
            }
            topToTop = LayoutParams.PARENT_ID
            bottomToBottom = LayoutParams.PARENT_ID
            dimensionRatio = "1:1"
            iconView.layoutParams = this
        }

        // The action image spans the row's height minus actionMargins on each side and is pinned
        // to the end.
        with(
            LayoutParams(
                LayoutParams.WRAP_CONTENT,
                0
            )
        ) {
            val m = style.actionMargins.roundToInt()
            setMargins(
                m,
                m,
                m,
                m
            )
            bottomToBottom = LayoutParams.PARENT_ID
            endToEnd = LayoutParams.PARENT_ID
            topToTop = LayoutParams.PARENT_ID
            horizontalBias = 0.36f
            actionView.layoutParams = this
        }

        actionView.applyRtlMirror(
            mirror = style.iconPosition == MenuItemStyle.ICON_POSITION_END,
            force = true
        )

        // The title sits between the icon and the action image, or between the parent start and
        // the icon when the icon is at the end. Its top is tied to the icon's top and its bottom
        // to the subtitle's top.
        with(
            LayoutParams(
                0,
                0
            )
        ) {
            val startIconPosition = style.iconPosition == MenuItemStyle.ICON_POSITION_START
            if (startIconPosition) {
                startToEnd = iconView.id
                endToStart = actionView.id
            } else {
                startToStart = LayoutParams.PARENT_ID
                endToStart = iconView.id
            }
            topToTop = iconView.id
            // Together with the subtitle's topToBottom, this makes the title and subtitle
            // constrain each other, so they stack within the icon's height.
            bottomToTop = subtitleView.id
            verticalBias = 1.0f
            titleView.layoutParams = this
        }

        with(
            LayoutParams(
                0,
                0
            )
        ) {

            val startIconPosition = style.iconPosition == MenuItemStyle.ICON_POSITION_START
            if (startIconPosition) {
                startToEnd = iconView.id
                endToStart = actionView.id
            } else {
                startToStart = LayoutParams.PARENT_ID
                endToStart = iconView.id
            }
            // Mirrors the title's constraints so the subtitle fills the space from the title's
            // bottom down to the icon's bottom.
            topToBottom = titleView.id
            bottomToBottom = iconView.id
            verticalBias = 1.0f
            subtitleView.layoutParams = this
        }

        applyMargins(style)

        if (style.dividerType != MenuItemStyle.DIVIDER_TYPE_NONE) {
            dividerView = View(context).apply {
                id = generateViewId()
            }

            if (style.dividerType == MenuItemStyle.DIVIDER_TYPE_INSET) {
                with(
                    LayoutParams(
                        style.dividerSize.roundToInt(),
                        0
                    )
                ) {
                    // An inset divider is a line dividerSize wide, as tall as the icon and aligned
                    // to its edge. A full divider spans the row's width at the bottom and is
                    // dividerSize tall.
                    topToTop = iconView.id
                    bottomToBottom = iconView.id
                    if (style.iconPosition == MenuItemStyle.ICON_POSITION_START) {
                        endToEnd = iconView.id
                    } else {
                        endToStart = iconView.id
                    }
                    requireNotNull(dividerView).layoutParams = this
                }
            } else if (style.dividerType == MenuItemStyle.DIVIDER_TYPE_FULL) {
                with(
                    LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        style.dividerSize.roundToInt()
                    )
                ) {
                    bottomToBottom = LayoutParams.PARENT_ID
                    requireNotNull(dividerView).layoutParams = this
                }

            }
        }

        // Removes the previous children, including an old divider, before the current set is
        // added; a null dividerView is skipped. A view still in this row (before the card came)
        // leaves it first.
        targetView.removeAllViews()
        // The array order is the child order, so a divider is added last and drawn on top.
        arrayOf(iconView, actionView, titleView, subtitleView, dividerView).filterNotNull().forEach {
            (it.parent as? ViewGroup)?.removeView(it)
            targetView.addView(it)
        }
    }

    /**
     * Returns true when a text size changes, or when any field that feeds the constraints or
     * margins changes. It is also true when the old subtitle had non-blank text and the new one is
     * null or blank. For example, "Hi" → "" counts as a change, but null → "x" does not.
     */
    fun isLayoutChanged(src: MenuItemStyle, dstn: MenuItemStyle): Boolean {
        return !(
                !isTextSizeChanged(src, dstn)
                        && src.iconPosition == dstn.iconPosition
                        && src.iconStartMargin == dstn.iconStartMargin
                        && src.iconTopBottomMargins == dstn.iconTopBottomMargins
                        && src.dividerType == dstn.dividerType
                        && src.dividerSize == dstn.dividerSize
                        && src.isInsideCard == dstn.isInsideCard
                        && src.actionMargins == dstn.actionMargins
                        && src.textTopBottomMargins == dstn.textTopBottomMargins
                        && src.subtitleHide == dstn.subtitleHide
                        && (src.subtitleText == null || src.subtitleText!!.isBlank() || (dstn.subtitleText != null && !dstn.subtitleText!!.isBlank()))
        )
    }

    /**
     * Only the two maximum text sizes count; a change in either triggers createViews and, through
     * isLayoutChanged, a new layout.
     */
    fun isTextSizeChanged(src: MenuItemStyle, dstn: MenuItemStyle): Boolean =
        src.titleMaxTextSize != dstn.titleMaxTextSize || src.subtitleMaxTextSize != dstn.subtitleMaxTextSize

    /**
     * The getter reads back from the view. The setter writes into the current style object instead
     * of assigning a new one, so the style setter does not run and there is no relayout.
     */
    var titleText: CharSequence
        get() = titleView.text
        set(value) {
            _titleText = value
            titleView.text = value
            style.titleText = value.toString()
        }

    /**
     * Edits the current style in place like titleText, but also keeps visibility and margins in
     * step with the new text.
     */
    var subtitleText: CharSequence
        get() = subtitleView.text
        set(value) {
            _subtitleText = value
            subtitleView.text = value
            style.subtitleText = value.toString()

            // When a visible subtitle becomes blank, the margins are recalculated from the updated
            // style, so the title gets back its bottom margin before the subtitle is hidden.
            if (value.isBlank() && subtitleView.visibility == VISIBLE) {
                applyMargins(style)
            }
            setHiddenByFlags(subtitleView, value.isBlank() || style.subtitleHide)
        }

    /**
     * Holds every setting of a row. titleText and subtitleText are vars because the row's text
     * setters change them on the live instance.
     */
    data class MenuItemStyle(
        val itemBackground: Drawable? = null,
        val itemBackgroundRipple: Boolean = false,
        val itemBackgroundRippleColor: ColorStateList? = null,

        val itemStartEndPaddings: Int = 0,

        val iconSrc: Drawable? = null,
        val iconStyle: MenuIconView.MenuIconStyle? = null,
        val iconPosition: Int = 0,
        val iconStartMargin: Float = 0.0F,
        val iconTopBottomMargins: Float = 0.0F,

        val dividerType: Int = 0,
        val dividerSize: Float = 0.0F,
        val dividerColor: ColorStateList? = null,

        val isInsideCard: Boolean = false,

        val actionMargins: Float = 0.0F,
        val actionDrawable: Drawable? = null,
        val actionTintColor: ColorStateList? = null,

        val titleMaxTextSize: Float = 0.0F,
        val titleTextColor: ColorStateList? = null,
        var titleText: String? = null,

        val subtitleMaxTextSize: Float = 0.0F,
        val subtitleTextColor: ColorStateList? = null,
        var subtitleText: String? = null,
        val subtitleHide: Boolean = false,

        val textFont: Typeface? = null,
        val textTopBottomMargins: Float = 0.0F,

        // Vertical padding in px, applied only in compact mode.
        val paddingVerticalDp: Float = 0.0F,
        val compactMode: Boolean = false
    ) {
        companion object {
            /**
             * Values for iconPosition: the icon sits at the start or the end, and the title,
             * subtitle, margins and mirroring follow it.
             */
            const val ICON_POSITION_START = 0
            const val ICON_POSITION_END = 1

            /**
             * Values for dividerType: NONE creates no divider, INSET gives a line beside the icon,
             * FULL gives a line across the bottom.
             */
            const val DIVIDER_TYPE_NONE = 0
            const val DIVIDER_TYPE_INSET = 1
            const val DIVIDER_TYPE_FULL = 2
        }
    }

    companion object
}
