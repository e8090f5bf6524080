package app.functional

import kotlin.Function
import kotlin.reflect.KCallable

/**
 * Model for a function.
 */
interface ValueFunction<R> : KCallable<R>, Function<R>
