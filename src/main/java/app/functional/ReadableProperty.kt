package app.functional

/**
 * Property type whose value is read without arguments.
 */
interface ReadableProperty<V> : Property<V>, () -> V {

    /**
     * Reads the current value with no host argument.
     */
    fun get(): V
}
