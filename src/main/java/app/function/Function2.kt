package app.function

import kotlin.Function

/**
 * Two-argument function type over kotlin.Function, called as f(p1, p2).
 */
interface Function2<P1, P2, R> : Function<R> {
    operator fun invoke(p1: P1, p2: P2): R
}
