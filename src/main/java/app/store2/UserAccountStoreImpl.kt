/*
 * Keeps the user's account and login-flow state, updates it from dispatched actions and exposes it
 * through read-only UserAccountStore properties. For each action, handleAction swaps the private
 * state for a modified copy, then calls notifyChange, either with no code or with a code per
 * action, so listeners read the properties after being told. Where an action reports login status
 * to analyticsManager, it does so before changing state. ACTION_USER_ACCOUNT_LOGIN and
 * ACTION_USER_ACCOUNT_AUTH set isLoading, and their success, phone or code error and field-error
 * actions clear it again.
 */
package app.store2

import app.action.BaladAction
import app.core.NavigationDataSource
import app.core.StoreDispatcher
import app.store.UserAccountStoreState
import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.useraccount.ProfileEntity
import ir.obredex.domain.entity.useraccount.UserAccountEntity
import ir.obredex.domain.entity.useraccount.UserLoginResponse

class UserAccountStoreImpl(
    dispatcher: StoreDispatcher,
    private val analyticsManager: NavigationDataSource
) : BaseStore(dispatcher, 2300), UserAccountStore {

    /**
     * The state is private and only reassigned inside handleAction, so every property below
     * reflects the most recent handled action.
     */
    private var state = UserAccountStoreState()


    override val authFieldError: String?
        get() = state.phoneFieldError

    override val loginFieldError: String?
        get() = state.codeFieldError

    override val error: BaladException?
        get() = state.exception

    override val userAccount: UserAccountEntity?
        get() = state.userAccountEntity

    override val loginRequestCode: Int
        get() = state.loginPoint

    override val isLoading: Boolean
        get() = state.isLoading

    /**
     * This reads false when no account entity is stored, for example after logout.
     */
    override val isLoggedIn: Boolean
        get() = state.userAccountEntity?.isUserLoggedIn() ?: false

    override val resendTime: Int
        get() = state.remainingSecondsTimeToResendCode

    override fun handleAction(
        baladActions: BaladAction<*>
    ) {
        // A null type returns at once, and unknown types change nothing.
        when (baladActions.type ?: return) {
            "ACTION_USER_ACCOUNT_DETAILS_RETRIEVED" -> {
                val accountEntity = baladActions.payload as UserAccountEntity
                analyticsManager.setUserLoggedIn(accountEntity.isUserLoggedIn())
                state =
                    state.copy(userAccountEntity = accountEntity)
                notifyChange()
            }

            "ACTION_EDIT_PROFILE_LOAD_SUCCESS",
            "ACTION_PROFILE_IMAGE_UPLOAD_SUCCESS",
            "ACTION_PROFILE_IMAGE_DELETE_SUCCESS",
            "ACTION_EDIT_PROFILE_UPDATE_SUCCESS" -> {
                // These actions replace the whole account with one built from the profile as
                // logged in, without telling analyticsManager.
                val profileEntity = baladActions.payload as ProfileEntity
                state = state.copy(
                    userAccountEntity = UserAccountEntity.createLoggedInUserAccountDetails(
                        profileEntity
                    )
                )
                notifyChange()
            }

            "ACTION_USER_ACCOUNT_DETAILS_RETRIEVED_AFTER_LOGIN" -> {
                val accountEntity = baladActions.payload as UserAccountEntity
                analyticsManager.setUserLoggedIn(accountEntity.isUserLoggedIn())
                state =
                    state.copy(userAccountEntity = accountEntity)
                // This makes the same state change as the plain retrieved action, and only notify
                // code 8 tells the two apart.
                notifyChange(8)
            }

            "ACTION_USER_ACCOUNT_LOGIN" -> {
                // The data must be an Int. It is stored as loginPoint and exposed as loginRequestCode,
                // not resendTime.
                state = state.copy(isLoading = true, loginPoint = baladActions.payload as Int)
                notifyChange()
            }

            "ACTION_USER_ACCOUNT_LOGIN_SUCCESS" -> {
                // retryTime becomes the resend countdown that callers read through resendTime.
                val user = baladActions.payload as UserLoginResponse
                state =
                    state.copy(
                        isLoading = false,
                        remainingSecondsTimeToResendCode = user.retryTime
                    )
                notifyChange(1)
            }

            "ACTION_USER_ACCOUNT_PHONE_ERROR" -> {
                // Phone and code errors both set exception, so only the notify code, 5 or 7, tells
                // which step failed.
                state = state.copy(isLoading = false, exception = baladActions.payload as BaladException)
                notifyChange(5)
            }

            "ACTION_USER_ACCOUNT_CODE_ERROR" -> {
                state = state.copy(isLoading = false, exception = baladActions.payload as BaladException)
                notifyChange(7)
            }

            "ACTION_GOOGLE_LOGIN_ERROR" -> {
                // Unlike the other error actions, this one leaves isLoading as it was.
                state = state.copy(exception = baladActions.payload as BaladException)
                notifyChange(9)
            }

            "ACTION_USER_ACCOUNT_LOGOUT" -> {
                analyticsManager.setUserLoggedIn(false)
                state = state.copy(userAccountEntity = null)
                notifyChange(6)
            }

            "ACTION_USER_ACCOUNT_LOGIN_PAGE_OPEN" -> {
                state = state.copy(isLoading = false)
                notifyChange()
            }

            "ACTION_USER_ACCOUNT_LOGIN_FIELD_ERROR" -> {
                // The value is stored as phoneFieldError and read through authFieldError, and it
                // stays until the next such action replaces it.
                state = state.copy(isLoading = false, phoneFieldError = baladActions.payload as String)
                notifyChange(2)
            }

            "ACTION_USER_ACCOUNT_AUTH" -> {
                state = state.copy(isLoading = true)
                notifyChange()
            }

            "ACTION_USER_ACCOUNT_AUTH_SUCCESS" -> {
                // This reports logged-in to analytics while userAccount is left unchanged, so
                // isLoggedIn only turns true once a details action stores a logged-in account.
                analyticsManager.setUserLoggedIn(true)
                state = state.copy(isLoading = false)
                notifyChange(3)
            }

            "ACTION_USER_ACCOUNT_AUTH_FIELD_ERROR" -> {
                // The value is stored as codeFieldError and read through loginFieldError.
                state = state.copy(isLoading = false, codeFieldError = baladActions.payload as String)
                notifyChange(4)
            }
        }
    }
}
