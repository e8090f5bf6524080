package metrix.session

/**
 * Maps an error to a fallback source instead of passing it on.
 */
object ErrorToCompletable : io.reactivex.rxjava3.functions.Function<Throwable, Any> {
    /**
     * Every error, whatever its type, maps to the same fallback source.
     */
    override fun apply(t: Throwable): Any {
        return io.reactivex.rxjava3.core.Maybe.empty<Any>()
    }
}
