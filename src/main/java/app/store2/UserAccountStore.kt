package app.store2

import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.useraccount.UserAccountEntity

/**
 * Read side of the user account store: the signed-in account, the login flow's progress and its
 * errors.
 */
interface UserAccountStore {
    /** Error shown under the phone number field. */
    val authFieldError: String?

    /** Error shown under the code field. */
    val loginFieldError: String?

    val error: BaladException?
    val userAccount: UserAccountEntity?

    /** The login point that opened the login, to resume what the user was doing after it. */
    val loginRequestCode: Int

    val isLoading: Boolean
    val isLoggedIn: Boolean

    /** Seconds until a new code may be requested. */
    val resendTime: Int
}
