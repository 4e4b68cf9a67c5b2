/*
 * Sized particle spec in dp with a mass and a mass variance, plus three presets in the companion.
 */
package app.graphics

data class Size(
    val sizeInDp: Int,
    val mass: Float = 5F,
    val massVariance: Float = 0.2F
) {
    init {
        // A zero mass throws IllegalArgumentException at construction.
        require(mass != 0F) {
            "mass=$mass must be != 0"
        }
    }

    companion object Factory {
        val small = Size(6, 4F)
        val medium = Size(8)
        val large = Size(10, 6F)
    }
}
