package viewmodel

/**
 * [CreationExtras] that can be mutated by providing extras.
 *
 * @param initialExtras initial extras that MutableCreationExtras will be filled with.
 */
class MutableCreationExtras(initialExtras: CreationExtras = EmptyCreationExtras) : CreationExtras() {

    init {
        // Entries are copied once, so later changes to initialExtras do not show up here.
        map.putAll(initialExtras.map)
    }

    override operator fun <T> get(key: CreationExtrasKey<T>): T? {
        // The cast is unchecked. It holds because set ties each value to its key's type. A missing
        // key gives null.
        @Suppress("UNCHECKED_CAST")
        return map[key] as T?
    }

    /**
     * Associates the given [key] with the given [extra].
     *
     * @param key - key of the extra element
     * @param extra - extra element, associated with the key
     */
    operator fun <T> set(key: CreationExtrasKey<T>, extra: T) {
        map[key] = extra
    }
}
