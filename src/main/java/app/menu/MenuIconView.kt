/*
 * Shows a menu icon whose image, tint, padding and background are all driven by one mutable
 * MenuIconStyle. Each resource-id setter resolves its resource, writes the result into the current
 * style and then refreshes the view, while assigning a whole style reapplies everything through
 * applyStyle. The background is built in stages: the shape enum makes a ShapedIconDrawable or
 * null, the round enum rounds its corners, then it is tinted and converted. Padding is recomputed
 * from the height on every size change.
 */
package app.menu

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.widget.ImageView

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.widget.ImageViewCompat

import app.drawable.ShapedIconDrawable
import app.shape.radius

class MenuIconView(
    context: Context,
    style: MenuIconStyle
) : AppCompatImageView(context) {

    var iconRes = 0
        set(value) {
            field = value
            val drawable = AppCompatResources.getDrawable(context, value)
            // This writes into the style instance the view holds, which is the very object passed
            // to the constructor or style setter, so the caller's object changes too.
            this.style.iconDrawable = drawable
            this.setImageDrawable(drawable)
        }

    var iconColorRes = 0
        set(value) {
            field = value
            val colorState = AppCompatResources.getColorStateList(context, value)
            this.style.iconColor = colorState
            ImageViewCompat.setImageTintList(this, colorState)
        }

    var backgroundColorRes = 0
        set(value) {
            field = value
            val colorState = AppCompatResources.getColorStateList(context, value)
            this.style.iconBackgroundColor = colorState
            this.updateBackground()
        }


    /**
     * Replacing the style does not reset iconRes, iconColorRes or backgroundColorRes, so those ids
     * may no longer match what is shown.
     */
    var style = MenuIconStyle()
        set(value) {
            field = value
            this.applyStyle()
        }

    var backgroundShapeType = BackgroundShapeType.BACKGROUND_NO_SHAPE
        set(value) {
            field = value
            this.style.iconBackgroundShapeType = value
            this.updateBackground()
        }

    init {
        this.scaleType = ImageView.ScaleType.FIT_CENTER
        // The property initializer sets the backing field directly without the setter, so this
        // assignment is what first applies a style.
        this.style = style
    }

    private fun applyStyle() {
        val style = this.style
        this.setImageDrawable(style.iconDrawable)
        ImageViewCompat.setImageTintList(this, style.iconColor)
        this.updateBackground()
    }

    private fun updateBackground() {
        val style = this.style
        // A null color leaves the previous backgroundTintList in place rather than clearing it.
        style.iconBackgroundColor?.let { this.backgroundTintList = it }
        // BACKGROUND_NO_SHAPE yields null, every round function passes null through, so the
        // background ends up cleared.
        val backgroundDrawable = style.iconBackgroundShapeType.shapeFunction.invoke(
            style.iconBackgroundCustomShape,
            ShapedIconDrawable()
        ).let {
            style.iconBackgroundShapeRoundType.roundFunction.invoke(this.context, it)
        }?.let {
            it.applyTint(style.iconBackgroundColor)
        }?.toDrawable()
        this.background = backgroundDrawable
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The padding comes from height alone and is applied on all four sides, e.g. height 100 px
        // with 0.2 gives 20 px each; toInt truncates.
        val padding = (this.height * this.style.iconPaddingPercent).toInt()
        this.setPadding(padding, padding, padding, padding)
    }

    /**
     * Most fields are var because the view's setters change them in place;
     * iconBackgroundCustomShape is fixed at construction.
     */
    data class MenuIconStyle(
        var iconDrawable: Drawable? = null,
        var iconColor: ColorStateList? = null,
        var iconPaddingPercent: Float = 0.0f,
        var iconBackgroundShapeType: BackgroundShapeType = BackgroundShapeType.BACKGROUND_NO_SHAPE,
        val iconBackgroundCustomShape: Drawable? = null,
        var iconBackgroundShapeRoundType: IconRoundType = IconRoundType.NOT_ROUND,
        var iconBackgroundColor: ColorStateList? = null
    )

    /**
     * Each shapeFunction gets the style's custom drawable and a fresh ShapedIconDrawable; for the
     * custom kind, a null custom drawable falls back to that fresh, unshaped drawable.
     */
    enum class BackgroundShapeType(
        val value: Int,
        val shapeFunction: (customShapeDrawable: Drawable?, db: ShapedIconDrawable) -> ShapedIconDrawable?
    ) {
        BACKGROUND_NO_SHAPE(
            0,
            shapeFunction = { _, _ ->
                null
            }
        ),
        BACKGROUND_SOLID_SQUARE_SHAPE(
            1,
            shapeFunction = { _, db ->
                db.solidSquare()
            }
        ),
        BACKGROUND_SOLID_CIRCLE_SHAPE(
            2,
            shapeFunction = { _, db ->
                db.solidCircle()
            }
        ),
        BACKGROUND_CUSTOM_SHAPE(
            3,
            shapeFunction = { drawable, db ->
                drawable?.let { db.customShape(it) } ?: db
            }
        )
    }

    /**
     * Every rounding kind except NOT_ROUND uses a 12 dp radius converted to pixels for the given
     * context.
     */
    enum class IconRoundType(
        val value: Int,
        val roundFunction: (context: Context, db: ShapedIconDrawable?) -> ShapedIconDrawable?
    ) {
        NOT_ROUND(
            0,
            roundFunction = { _, db -> db }
        ),
        ROUND(
            1,
            roundFunction = { context, db ->
                db?.roundAll(dpToPx(12f, context).radius)
            }
        ),
        /**
         * Rounds the top-start and bottom-end corners, one diagonal pair.
         */
        CROSS_ROUND_START_TOP(
            2,
            roundFunction = { context, db ->
                db?.roundTopStart(dpToPx(12f, context).radius)
                    ?.roundBottomEnd(dpToPx(12f, context).radius)
            }
        ),
        /**
         * Rounds the opposite diagonal, top-end and bottom-start.
         */
        CROSS_ROUND_END_TOP(
            3,
            roundFunction = { context, db ->
                db?.roundTopEnd(dpToPx(12f, context).radius)
                    ?.roundBottomStart(dpToPx(12f, context).radius)
            }
        )
    }
}
