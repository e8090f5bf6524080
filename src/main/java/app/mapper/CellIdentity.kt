/*
 * Holds cid and lac strings, each defaulting to "Undefined" when omitted.
 */
package app.mapper

internal class CellIdentity(
    val cid: String = "Undefined",
    val lac: String = "Undefined"
)
