package app.functional

/**
 * Property type.
 */
interface MutableProperty<T, V> : ParameterizedProperty<T, V>, Property<V>
