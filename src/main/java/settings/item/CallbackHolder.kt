package settings.item

/**
 * Wraps a row's callback so that items stay comparable: two holders are always equal, so a
 * rebuilt list whose rows differ only by their lambdas diffs as unchanged.
 */
class CallbackHolder<T>(val value: (T) -> Unit) {
    override fun equals(other: Any?): Boolean = other is CallbackHolder<*>

    override fun hashCode(): Int = 0

    override fun toString(): String = "CallbackHolder"
}
