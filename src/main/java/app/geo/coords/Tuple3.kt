/*
 * Holds three values as an immutable data class printed as NTuple3 with labels t1 to t3.
 */
package app.geo.coords

data class Tuple3<T1, T2, T3>(
    val first: T1,
    val second: T2,
    val third: T3
) {

    override fun toString(): String {
        return "NTuple3(t1=$first, t2=$second, t3=$third)"
    }
}
