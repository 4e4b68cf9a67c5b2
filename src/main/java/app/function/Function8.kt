package app.function

import kotlin.Function

/**
 * Eight-parameter function type over kotlin.Function; declares no member of its own.
 */
interface Function8<P1, P2, P3, P4, P5, P6, P7, P8, R> : Function<R>
