/*
 * Holds four values as an immutable data class; toString prints them as NTuple4 with labels t1
 * through t4, not the property names.
 */
package app.geo.coords

data class Tuple4<T1, T2, T3, T4>(
    val first: T1,
    val second: T2,
    val third: T3,
    val fourth: T4
) {

    override fun toString(): String {
        return "NTuple4(t1=$first, t2=$second, t3=$third, t4=$fourth)"
    }
}
