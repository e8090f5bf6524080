package app.theme

/** The colour that this string names, or null: the same rules as [parseColorOrNull]. */
fun String?.parseColorOrNull(): Int? = parseColorOrNull(this)
