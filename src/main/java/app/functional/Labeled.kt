package app.functional

/**
 * An interface whose implementors have a string label.
 */
interface Labeled<T> : Named {

    /**
     * May return null when there is no label.
     */
    fun label(): String?
}
