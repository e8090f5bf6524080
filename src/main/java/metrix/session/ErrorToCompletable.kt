package metrix.session

/**
 * Maps an error to a fallback source instead of passing it on.
 */
object ErrorToCompletable : r3.d_2<Throwable, Any> {
    /**
     * Every error, whatever its type, maps to the same fallback source.
     */
    override fun apply(t: Throwable): Any {
        return p3.k_2.p<Any>()
    }
}
