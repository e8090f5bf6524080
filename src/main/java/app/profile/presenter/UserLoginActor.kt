package app.profile.presenter

import app.action.BaladAction
import app.action.BaseActor
import app.core.ErrorMapper
import app.core.StoreDispatcher
import app.core.UserAccountRepository
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.exception.ServerException
import ir.obredex.domain.entity.useraccount.UserAuthEntity

/**
 * The login flow: send a code to a phone number, check the code the user typed, or sign in with
 * a Google account. Each step tells the user account store when it starts and how it ends; after
 * a sign-in the account details are fetched, outliving the login screen that closes on the sign-in.
 */
class UserLoginActor(
    dispatcher: StoreDispatcher,
    private val userAccountRepository: UserAccountRepository,
    private val domainErrorMapper: ErrorMapper
) : BaseActor(dispatcher) {

    private val disposables = CompositeDisposable()

    /**
     * The login page is shown: whatever request was running is no longer awaited.
     */
    fun loadLoginPoint() {
        dispatch(BaladAction("ACTION_USER_ACCOUNT_LOGIN_PAGE_OPEN", null))
    }

    /**
     * loginPoint names the place the login was opened from, so that what the user was doing can
     * go on after it.
     */
    fun sendCode(phone: String, loginPoint: Int, compositeDisposable: CompositeDisposable) {
        dispatch(BaladAction("ACTION_USER_ACCOUNT_LOGIN", loginPoint))
        compositeDisposable.add(
            userAccountRepository.requestLoginCode(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { dispatch(BaladAction("ACTION_USER_ACCOUNT_LOGIN_SUCCESS", it)) },
                    {
                        dispatchError(
                            it, "ACTION_USER_ACCOUNT_LOGIN_FIELD_ERROR", "ACTION_USER_ACCOUNT_PHONE_ERROR"
                        )
                    }
                )
        )
    }

    fun verifyCode(phone: String, code: String, compositeDisposable: CompositeDisposable) {
        dispatch(BaladAction("ACTION_USER_ACCOUNT_AUTH", null))
        signIn(
            userAccountRepository.login(phone, code),
            compositeDisposable,
            "ACTION_USER_ACCOUNT_AUTH_FIELD_ERROR",
            "ACTION_USER_ACCOUNT_CODE_ERROR"
        )
    }

    fun signInWithGoogle(idToken: String, loginPoint: Int, compositeDisposable: CompositeDisposable) {
        dispatch(BaladAction("ACTION_USER_ACCOUNT_LOGIN", loginPoint))
        signIn(
            userAccountRepository.loginByGoogle(idToken),
            compositeDisposable,
            null,
            "ACTION_GOOGLE_LOGIN_ERROR"
        )
    }

    private fun signIn(
        login: Single<UserAuthEntity>,
        compositeDisposable: CompositeDisposable,
        fieldErrorAction: String?,
        errorAction: String
    ) {
        compositeDisposable.add(
            login
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        dispatch(BaladAction("ACTION_USER_ACCOUNT_AUTH_SUCCESS", it))
                        loadAccountDetails()
                    },
                    { dispatchError(it, fieldErrorAction, errorAction) }
                )
        )
    }

    private fun loadAccountDetails() {
        disposables.add(
            userAccountRepository.getUserAccountDetails()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { dispatch(BaladAction("ACTION_USER_ACCOUNT_DETAILS_RETRIEVED_AFTER_LOGIN", it)) },
                    { domainErrorMapper.toBaladException(it) }
                )
        )
    }

    /**
     * A request the server rejected as bad input, with a message, is shown under the field; any
     * other failure is shown as an error of the step.
     */
    private fun dispatchError(throwable: Throwable, fieldErrorAction: String?, errorAction: String) {
        val exception: BaladException = domainErrorMapper.toBaladException(throwable)
        val message = exception.message
        if (fieldErrorAction != null && exception is ServerException && exception.code == 400 && message != null) {
            dispatch(BaladAction(fieldErrorAction, message))
        } else {
            dispatch(BaladAction(errorAction, exception))
        }
    }
}
