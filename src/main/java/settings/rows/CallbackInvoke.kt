package settings.rows

/**
 * Runs a row's callback that takes no value, as rows with a plain click hold one.
 */
internal operator fun ((Unit) -> Unit).invoke() = this(Unit)
