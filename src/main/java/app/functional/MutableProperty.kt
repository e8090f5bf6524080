package app.functional

import kotlin.reflect.KProperty

/**
 * Property type.
 */
interface MutableProperty<T, V> : ParameterizedProperty<T, V>, KProperty<V>
