/*
 * Turns profile and account operations into StoreAction dispatches for the store. Each repository
 * call subscribes on the io scheduler and is observed on the Android main thread, so dispatch runs
 * on the main thread. Success dispatches an action carrying the result, and failure dispatches the
 * matching error action, in most methods with the error mapped through ErrorMapper. Several
 * methods first query isLoggedIn and choose which action to dispatch, or whether to dispatch at
 * all, from the answer.
 */
package app.profile.presenter

import io.reactivex.Single
import io.reactivex.SingleObserver
import app.action.BaseActor
import action.StoreAction
import app.core.ErrorMapper
import app.core.ProfileRepository
import app.core.StoreDispatcher
import app.core.UserAccountRepository
import app.util.AppLogger
import ir.obredex.domain.entity.GeneralProfileEntity
import ir.obredex.domain.entity.useraccount.ProfileEntity
import ir.obredex.domain.entity.useraccount.UpdateProfileEntity
import java.io.File

class ProfilePresenter(
        dispatcher: StoreDispatcher,
        private val profileRepository: ProfileRepository,
        private val userAccountRepository: UserAccountRepository,
        private val domainErrorMapper: ErrorMapper
) : BaseActor(dispatcher) {

    /**
     * Private; it is reached only from openContributionsIfLoggedIn when the user is not logged in.
     */
    private fun openContributeTutorial() {
        dispatch(StoreAction("ACTION_CONTRIBUTE_TUTORIAL_OPEN", null))
    }

    fun deleteProfileImage() {
        profileRepository.deleteProfileImage()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<ProfileEntity> {
                    override fun onSubscribe(d: io.reactivex.disposables.Disposable) {}

                    // The payload is the ProfileEntity returned by the repository after the
                    // deletion.
                    override fun onSuccess(t: ProfileEntity) {
                        dispatch(StoreAction("ACTION_PROFILE_IMAGE_DELETE_SUCCESS", t))
                    }

                    override fun onError(e: Throwable) {
                        dispatch(StoreAction("ACTION_PROFILE_IMAGE_DELETE_ERROR",
                                domainErrorMapper.toDomainException(e)))
                    }
                })
    }

    fun loadGeneralProfile(userId: String) {
        profileRepository.getGeneralProfile(userId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<GeneralProfileEntity> {
                    override fun onSubscribe(d: io.reactivex.disposables.Disposable) {}

                    override fun onSuccess(t: GeneralProfileEntity) {
                        dispatch(StoreAction("ACTION_GET_GENERAL_PROFILE_SUCCESS", t))
                    }

                    override fun onError(e: Throwable) {
                        dispatch(StoreAction("ACTION_GET_GENERAL_PROFILE_ERROR",
                                domainErrorMapper.toDomainException(e)))
                    }
                })
    }

    /**
     * Dispatches the same action as onContributeTabSelected.
     */
    fun openContributeTab() {
        dispatch(StoreAction("ACTION_CONTRIBUTE_TAB_OPEN", null))
    }

    /**
     * When logged in, dispatches ACTION_CONTRIBUTIONS_OPEN with the pair (userId, true); otherwise
     * it opens the tutorial. A failed login check dispatches nothing.
     */
    fun openContributionsIfLoggedIn(userId: String?) {
        userAccountRepository.isLoggedIn()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<Boolean> {
                    override fun onSubscribe(d: io.reactivex.disposables.Disposable) {}
                    override fun onSuccess(isLoggedIn: Boolean) {
                        if (isLoggedIn) openContributions(userId, true)
                        else openContributeTutorial()
                    }

                    override fun onError(e: Throwable) {
                    }
                })
    }

    fun onContributeTabSelected() {
        dispatch(StoreAction("ACTION_CONTRIBUTE_TAB_OPEN", null))
    }

    /**
     * The payload is a Pair of id and login flag. Called with no arguments it carries (null,
     * false).
     */
    fun openContributions(userId: String? = null, isLoggedIn: Boolean = false) {
        dispatch(StoreAction("ACTION_CONTRIBUTIONS_OPEN", userId to isLoggedIn))
    }

    fun openEditProfile() {
        dispatch(StoreAction("ACTION_EDIT_PROFILE_OPEN", null))
    }

    fun openGeneralProfile(userId: String?) {
        // null, empty and whitespace-only ids all go to openOwnerProfile; any other id is
        // dispatched as is.
        if (userId.isNullOrBlank()) openOwnerProfile()
        else dispatch(StoreAction("ACTION_OPEN_GENERAL_PROFILE", userId))
    }

    /**
     * Dispatches only when the check returns true. A false answer does nothing, and a failed check
     * logs an IllegalAccessException through AppLogger instead of dispatching.
     */
    fun openOwnerProfile() {
        userAccountRepository.isLoggedIn()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<Boolean> {
                    override fun onSubscribe(d: io.reactivex.disposables.Disposable) {}

                    override fun onSuccess(t: Boolean) {
                        if (t) {
                            dispatch(StoreAction("ACTION_OPEN_GENERAL_PROFILE", ""))
                        }
                    }

                    override fun onError(e: Throwable) {
                        AppLogger.instance().logException(
                                IllegalAccessException("Tried to open owner profile without logged in session")
                        )
                    }
                })
    }

    /**
     * The login result is moved to the main thread so the start-loading dispatch runs there. The
     * chain then switches to io for getProfile, and the final result comes back on the main
     * thread.
     */
    fun loadEditProfile() {
        userAccountRepository.isLoggedIn()
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .map { isLoggedIn ->
                    if (isLoggedIn) {
                        // Dispatched only for a logged-in user, before getProfile is subscribed,
                        // so the loading action precedes the success or error action.
                        dispatch(StoreAction("ACTION_GET_PROFILE_START_LOADING", null))
                    }
                    isLoggedIn
                }
                .observeOn(io.reactivex.schedulers.Schedulers.io())
                .flatMap { isLoggedIn ->
                    if (isLoggedIn) {
                        profileRepository.getProfile()
                    } else {
                        // Marks the not-logged-in case so onError can recognise it by type.
                        Single.error(IllegalAccessError("User is not logged in"))
                    }
                }
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<ProfileEntity> {
                    override fun onSubscribe(d: io.reactivex.disposables.Disposable) {}
                    override fun onSuccess(t: ProfileEntity) {
                        dispatch(StoreAction("ACTION_EDIT_PROFILE_LOAD_SUCCESS", t))
                    }

                    override fun onError(t: Throwable) {
                        // The not-logged-in case ends without any action. Every other error,
                        // including a failure of getProfile, dispatches the load error with the
                        // raw throwable, which is not passed through the ErrorMapper.
                        if (t is IllegalAccessError) {
                            return
                        }
                        dispatch(StoreAction("ACTION_EDIT_PROFILE_LOAD_ERROR", t))
                    }
                })
    }

    fun reportUserProfile(userId: String) {
        // The repository returns a Completable here, so success carries no payload.
        profileRepository.reportProfile(userId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : io.reactivex.CompletableObserver {
                    override fun onSubscribe(d: io.reactivex.disposables.Disposable) {}
                    override fun onComplete() {
                        dispatch(StoreAction("ACTION_REPORT_USER_PROFILE_SUCCESS", null))
                    }

                    override fun onError(e: Throwable) {
                        dispatch(StoreAction(
                                "ACTION_REPORT_USER_PROFILE_ERROR",
                                domainErrorMapper.toDomainException(e)
                        ))
                    }
                })
    }

    fun updateProfile(updateProfileEntity: UpdateProfileEntity) {
        // Dispatched synchronously on the calling thread before the save is subscribed, so it
        // always comes before the success or error action.
        dispatch(StoreAction("ACTION_EDIT_PROFILE_START_UPDATE", null))
        profileRepository.saveProfile(updateProfileEntity)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<ProfileEntity> {
                    override fun onSubscribe(d: io.reactivex.disposables.Disposable) {}
                    override fun onSuccess(profileEntity: ProfileEntity) {
                        dispatch(StoreAction("ACTION_EDIT_PROFILE_UPDATE_SUCCESS", profileEntity))
                    }

                    override fun onError(throwable: Throwable) {
                        // Unlike most methods here, the throwable is dispatched without mapping
                        // through domainErrorMapper.
                        dispatch(StoreAction("ACTION_EDIT_PROFILE_UPDATE_ERROR", throwable))
                    }
                })
    }

    /**
     * filePath is used both as the upload source and as the local file removed afterwards.
     */
    fun uploadProfileImage(filePath: String) {
        profileRepository.uploadProfileImage(filePath)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<ProfileEntity> {
                    override fun onSubscribe(d: io.reactivex.disposables.Disposable) {}

                    override fun onSuccess(t: ProfileEntity) {
                        // The local file is deleted only after a successful upload; on error it is
                        // left in place. The boolean result of delete is ignored.
                        File(filePath).delete()
                        dispatch(StoreAction("ACTION_PROFILE_IMAGE_UPLOAD_SUCCESS", t))
                    }

                    override fun onError(e: Throwable) {
                        dispatch(StoreAction("ACTION_PROFILE_IMAGE_UPLOAD_ERROR",
                                domainErrorMapper.toDomainException(e)))
                    }
                })
    }
}
