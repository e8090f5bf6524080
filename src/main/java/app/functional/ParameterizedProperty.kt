/*
 * Property read for a given host, either by get(host) or by calling it.
 */
package app.functional

import kotlin.reflect.KProperty

/**
 * Parameterized property type.
 */
interface ParameterizedProperty<T, V> : KProperty<V>, (T) -> V {

    operator fun get(host: T): V

    fun accessor(): Accessor<T, V>

    interface Accessor<T, V> : ValueFunction<V>, (T) -> V
}
