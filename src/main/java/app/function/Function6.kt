package app.function

import kotlin.Function

/**
 * Six-parameter function type over kotlin.Function; declares no member of its own.
 */
interface Function6<P1, P2, P3, P4, P5, P6, R> : Function<R>
