package app.function

import kotlin.Function

/**
 * One-argument function type over kotlin.Function, called as f(p1), returning R.
 */
interface Callback<P1, R> : Function<R> {
    operator fun invoke(p1: P1): R
}
