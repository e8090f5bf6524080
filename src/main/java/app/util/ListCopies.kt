package app.util

/**
 * The copy-on-write list helpers of CommonExtensionsKt in the static form that some stores call
 * them in: the list comes first.
 */
fun <T> insertAll(list: List<T>, index: Int, newItems: List<T>): List<T> = list.insertAll(index, newItems)

fun <T : Any> withItemAt(list: List<T>, index: Int, newValue: T): List<T> = list.withItemAt(index, newValue)
