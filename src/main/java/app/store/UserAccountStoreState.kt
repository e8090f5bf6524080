/*
 * Holds user account state: a loading flag, an exception, phone and code field errors, the account
 * entity, a login point and the seconds left before a code resend.
 */
package app.store

import ir.obredex.domain.entity.LoginPoint
import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.useraccount.UserAccountEntity

data class UserAccountStoreState(
    val isLoading: Boolean = false,
    val exception: BaladException? = null,
    val phoneFieldError: String = "",
    val codeFieldError: String = "",
    val userAccountEntity: UserAccountEntity? = null,
    @LoginPoint val loginPoint: Int = 1000,
    val remainingSecondsTimeToResendCode: Int = 0
)
