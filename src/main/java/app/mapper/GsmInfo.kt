package app.mapper

/**
 * The serving GSM cell's id and location area code, in hex; empty when they can't be read.
 */
data class GsmInfo(
    val cellId: String = "",
    val lac: String = "",
)
