/*
 * Mutable 2D vector whose operations change this instance in place instead of returning a new one.
 */
package app.graphics

data class Vector(var x: Float = 0F, var y: Float = 0F) {

    fun addScaled(v: Vector, f: Float) {
        x += v.x * f
        y += v.y * f
    }

    fun add(v: Vector) {
        x += v.x
        y += v.y
    }

    fun scale(f: Float) {
        x *= f
        y *= f
    }
}
