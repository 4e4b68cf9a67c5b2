package app.function

import kotlin.Function

/**
 * Nine-parameter function type over kotlin.Function; declares no member of its own.
 */
interface Function9<P1, P2, P3, P4, P5, P6, P7, P8, P9, R> : Function<R>
