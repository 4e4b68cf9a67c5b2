package app.shape

/**
 * A corner radius in pixels, as the shape builders take it.
 */
@JvmInline
value class CornerRadius(val px: Float)

/** This pixel value as a corner radius. */
val Float.radius: CornerRadius
    get() = CornerRadius(this)
