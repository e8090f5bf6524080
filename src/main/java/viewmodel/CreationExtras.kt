package viewmodel

/**
 * Extras used for creation of a [ViewModel][androidx.lifecycle.ViewModel] by a
 * [ViewModelProvider.Factory][androidx.lifecycle.ViewModelProvider.Factory].
 */
abstract class CreationExtras {

    /**
     * Shared backing store. MutableCreationExtras copies it from its initial extras, so
     * EmptyCreationExtras adds nothing.
     */
    val map: MutableMap<CreationExtrasKey<*>, Any?> = mutableMapOf()

    /**
     * Returns an element associated with the given [key].
     */
    abstract operator fun <T> get(key: CreationExtrasKey<T>): T?

    /** [CreationExtras] that never return an element. */
    object EmptyCreationExtras : CreationExtras() {
        override operator fun <T> get(key: CreationExtrasKey<T>): T? = null
    }

    /**
     * Key for the elements of [CreationExtras].
     */
    interface CreationExtrasKey<T>
}
