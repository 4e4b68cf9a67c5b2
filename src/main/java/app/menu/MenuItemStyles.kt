/*
 * Helpers for menu item views: dp and pt to px conversion, horizontal mirroring of icons for
 * right-to-left layouts, and a reader that turns styled attributes into a MenuItemStyle. The
 * reader builds the icon's MenuIconStyle first and passes it into the item style. Enum attributes
 * are matched by value, and dimension defaults go through the dp helper, so they scale with the
 * display density.
 */
package app.menu

import android.content.Context
import android.content.res.TypedArray
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import com.ixritec.common.R

/** Converts dp to px for the context's display. */
fun dpToPx(value: Float, context: Context): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.resources.displayMetrics)

/** This value in dp, as px. */
fun Float.dp(context: Context): Float = dpToPx(this, context)

/** This value in points (1/72 inch), as px. */
fun Float.pt(context: Context): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PT, this, context.resources.displayMetrics)

/**
 * Mirrors the image horizontally when mirror is set: always with force, otherwise only in a
 * right-to-left layout.
 */
fun ImageView.applyRtlMirror(mirror: Boolean, force: Boolean) {
    // Read from the view's resolved layout direction.
    val rtl = layoutDirection == View.LAYOUT_DIRECTION_RTL
    // mirror false always gives 1; mirror true gives -1 with force, or in RTL only otherwise. So
    // mirror true, no force, in LTR stays 1.
    scaleX = if (mirror && (force || rtl)) -1f else 1f
}

/**
 * Reads a menu item's style (R.styleable.MenuItem) from this array. The icon style is always
 * made, since the item builds its icon from it.
 */
fun TypedArray.read(context: Context): MenuItemView.MenuItemStyle {
    // Built before the item style, which takes it as its iconStyle.
    val iconStyle = MenuIconView.MenuIconStyle(
        iconColor = getColorStateList(R.styleable.MenuItem_menuItemIconColor),
        iconPaddingPercent = getFloat(R.styleable.MenuItem_menuItemIconPaddingPercent, 0f),
        iconBackgroundShapeType = MenuIconView.BackgroundShapeType.values().firstOrNull {
            // Matches the stored int against each constant's value; a value no constant has falls
            // back to BACKGROUND_NO_SHAPE. A missing attribute is looked up as 0 like any other
            // value.
            it.value == getInt(R.styleable.MenuItem_menuItemIconShape, 0)
        } ?: MenuIconView.BackgroundShapeType.BACKGROUND_NO_SHAPE,
        iconBackgroundCustomShape = getDrawable(R.styleable.MenuItem_menuItemIconCustomShape),
        iconBackgroundShapeRoundType = MenuIconView.IconRoundType.values().firstOrNull {
            // The same lookup by value, falling back to NOT_ROUND.
            it.value == getInt(R.styleable.MenuItem_menuItemIconRound, 0)
        } ?: MenuIconView.IconRoundType.NOT_ROUND,
        iconBackgroundColor = getColorStateList(R.styleable.MenuItem_menuItemIconBackgroundColor)
    )
    // Sizes default to 0 except the texts: the title to 16 dp and the subtitle to 12 dp, for
    // example 32 px and 24 px at density 2. The start/end padding is read as whole pixels, the
    // other dimensions as floats.
    return MenuItemView.MenuItemStyle(
        itemBackground = getDrawable(R.styleable.MenuItem_menuItemBackground),
        itemBackgroundRipple = getBoolean(R.styleable.MenuItem_menuItemRipple, false),
        itemBackgroundRippleColor = getColorStateList(R.styleable.MenuItem_menuItemRippleColor),
        itemStartEndPaddings = getDimensionPixelSize(R.styleable.MenuItem_menuItemStartEndPadding, 0),
        iconSrc = getDrawable(R.styleable.MenuItem_menuItemIcon),
        iconStyle = iconStyle,
        iconPosition = getInt(R.styleable.MenuItem_menuItemIconPosition, MenuItemView.MenuItemStyle.ICON_POSITION_START),
        iconStartMargin = getDimension(R.styleable.MenuItem_menuItemIconStartMargin, 0f),
        iconTopBottomMargins = getDimension(R.styleable.MenuItem_menuItemIconTopBottomMargin, 0f),
        dividerType = getInt(R.styleable.MenuItem_menuItemDividerType, MenuItemView.MenuItemStyle.DIVIDER_TYPE_NONE),
        dividerSize = getDimension(R.styleable.MenuItem_menuItemDividerSize, 0f),
        dividerColor = getColorStateList(R.styleable.MenuItem_menuItemDividerColor),
        isInsideCard = getBoolean(R.styleable.MenuItem_menuItemInsideCard, false),
        actionMargins = getDimension(R.styleable.MenuItem_menuItemActionMargin, 0f),
        actionDrawable = getDrawable(R.styleable.MenuItem_menuItemAction),
        actionTintColor = getColorStateList(R.styleable.MenuItem_menuItemActionTint),
        titleMaxTextSize = getDimension(R.styleable.MenuItem_menuItemTitleSize, 16f.dp(context)),
        titleTextColor = getColorStateList(R.styleable.MenuItem_menuItemTitleColor),
        titleText = getString(R.styleable.MenuItem_menuItemTitle),
        subtitleMaxTextSize = getDimension(R.styleable.MenuItem_menuItemSubtitleSize, 12f.dp(context)),
        subtitleTextColor = getColorStateList(R.styleable.MenuItem_menuItemSubtitleColor),
        subtitleText = getString(R.styleable.MenuItem_menuItemSubtitle),
        subtitleHide = getBoolean(R.styleable.MenuItem_menuItemSubtitleHide, false),
        textTopBottomMargins = getDimension(R.styleable.MenuItem_menuItemTextTopBottomMargin, 0f)
    )
}
