package app.function

import kotlin.Function

/**
 * Zero-argument function type over kotlin.Function; invoke() returns R.
 */
interface Action<R> : Function<R> {
    operator fun invoke(): R
}
