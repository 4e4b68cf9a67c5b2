package app.function

import kotlin.Function

/**
 * Five-parameter function type over kotlin.Function; declares no member of its own.
 */
interface Function5<P1, P2, P3, P4, P5, R> : Function<R>
