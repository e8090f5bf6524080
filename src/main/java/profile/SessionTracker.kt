package profile

import app.action.BaladAction
import app.action.BaseActor
import app.core.StoreDispatcher
import app.core.UserAccountRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import logging.Logger

/**
 * Starts the user's session when the app opens: the account details that the repository holds
 * (logged in or not) go to the account store.
 */
class SessionTracker(
    dispatcher: StoreDispatcher,
    private val userAccountRepository: UserAccountRepository
) : BaseActor(dispatcher) {

    private val disposables = CompositeDisposable()

    /**
     * A failure is reported and leaves the account store as it was.
     */
    fun start() {
        disposables.add(
            userAccountRepository.getUserAccountDetails()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { dispatch(BaladAction("ACTION_USER_ACCOUNT_DETAILS_RETRIEVED", it)) },
                    { Logger.logError(it) }
                )
        )
    }
}
