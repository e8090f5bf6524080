package app.functional

import kotlin.reflect.KProperty

/**
 * Property type whose value is read without arguments.
 */
interface ReadableProperty<V> : KProperty<V>, () -> V {

    /**
     * Reads the current value with no host argument.
     */
    fun get(): V
}
