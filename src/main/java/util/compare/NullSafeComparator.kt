/*
 * Compares two nullable values, ordering null before any non-null value and otherwise delegating
 * to compareTo.
 */
package util.compare

internal object NullSafeComparator {

    @JvmStatic
    fun <T : Comparable<*>> compareNullable(a: T?, b: T?): Int {
        // The same reference, including both being null, gives 0.
        if (a === b) return 0
        if (a == null) return -1
        if (b == null) return 1
        @Suppress("UNCHECKED_CAST")
        return (a as Comparable<Any>).compareTo(b)
    }
}
