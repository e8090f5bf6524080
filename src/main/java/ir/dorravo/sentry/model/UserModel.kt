package ir.dorravo.sentry.model

/**
 * The install's user.
 */
class UserModel(
    val userId: String?,
    val installId: String?,
    val androidId: String?
)
