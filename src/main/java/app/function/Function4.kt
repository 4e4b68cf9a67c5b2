package app.function

import kotlin.Function

/**
 * Four-parameter function type over kotlin.Function; declares no member of its own.
 */
interface Function4<P1, P2, P3, P4, R> : Function<R>
