package app.profile.presenter

import app.action.BaladAction
import app.action.BaseActor
import app.core.ErrorMapper
import app.core.StoreDispatcher
import app.core.UserAccountRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * Signs the user out: the repository drops the session, then the stores forget the account.
 */
class UserAccountActor(
    dispatcher: StoreDispatcher,
    private val userAccountRepository: UserAccountRepository,
    private val domainErrorMapper: ErrorMapper
) : BaseActor(dispatcher) {

    /**
     * A failed logout leaves the account as it was; no store takes its error.
     */
    fun logout(compositeDisposable: CompositeDisposable) {
        compositeDisposable.add(
            userAccountRepository.logoutCompletable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { dispatch(BaladAction("ACTION_USER_ACCOUNT_LOGOUT", null)) },
                    { domainErrorMapper.toBaladException(it) }
                )
        )
    }
}
