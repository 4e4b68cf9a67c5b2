package app.function

import kotlin.Function

/**
 * Three-argument function type over kotlin.Function, called as f(p1, p2, p3).
 */
interface Function3<P1, P2, P3, R> : Function<R> {
    operator fun invoke(p1: P1, p2: P2, p3: P3): R
}
