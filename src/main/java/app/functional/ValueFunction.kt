package app.functional

import kotlin.Function

/**
 * Model for a function.
 */
interface ValueFunction<R> : Gettable<R>, Function<R>
