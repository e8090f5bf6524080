/*
 * Builds tuples step by step: tupleOf makes a Tuple2, plusThird widens it to a Tuple3 and
 * plusFourth to a Tuple4, copying the earlier values in order.
 */
package app.geo.coords

@Suppress("TooManyFunctions")
fun <T1, T2> tupleOf(first: T1, second: T2): Tuple2<T1, T2> =
    Tuple2(first, second)

fun <T1, T2, T3> Tuple2<T1, T2>.plusThird(third: T3): Tuple3<T1, T2, T3> =
    Tuple3(first, second, third)

fun <T1, T2, T3, T4> Tuple3<T1, T2, T3>.plusFourth(fourth: T4): Tuple4<T1, T2, T3, T4> =
    Tuple4(first, second, third, fourth)
