/*
 * Holds two values of any types as an immutable data class whose string form reads NTuple2(t1=…,
 * t2=…).
 */
package app.geo.coords

data class Tuple2<T1, T2>(
    val first: T1,
    val second: T2
) {

    override fun toString(): String {
        return "NTuple2(t1=$first, t2=$second)"
    }
}
