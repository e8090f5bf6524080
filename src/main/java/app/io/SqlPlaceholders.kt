/*
 * Helpers for SQL placeholder lists: a count of 3 appends "?,?,?", and a count of zero appends
 * nothing.
 */
package app.io

@JvmField
val EMPTY_STRING_ARRAY = emptyArray<String>()

fun newStringBuilder() = StringBuilder()

fun appendPlaceholders(builder: StringBuilder, count: Int) {

    for (index in 0 until count) {
        builder.append("?")

        if (index < count - 1) {
            builder.append(",")
        }
    }

}
