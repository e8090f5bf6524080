package ir.dorravo.network

/**
 * The server's answer to a posted parcel.
 */
open class ResponseModel(
    val status: String? = null,
    val description: String? = null,
    val userId: String? = null
)
