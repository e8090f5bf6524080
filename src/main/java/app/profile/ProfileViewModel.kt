/*
 * Holds the state of the profile screen and turns UI actions into presenter, navigation and
 * analytics calls. Results come back through a store listener: the ViewModel registers with flux
 * when it is built, and onStoreChanged passes events from store 4100 to handleStoreErrorCode. That
 * handler copies the profile or error from profileStore.state into LiveData or sends a message.
 * The first getProfileData call starts the load, and after that new data arrives only through
 * store events.
 */
package app.profile

import io.reactivex.disposables.CompositeDisposable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.R
import app.component.AppAccessors
import app.core.EventTracker
import app.core.StoreListener
import app.mapui.LocalizedText
import app.navigation.AppNavigationActionCreator
import app.profile.presenter.ProfilePresenter
import app.profile.presenter.UserAccountActor
import app.store2.StoreChangeEvent
import app.store2.UserStateHolder
import app.support.SingleLiveEvent
import ir.obredex.domain.entity.GeneralProfileEntity
import ir.obredex.domain.entity.LoadingErrorTypeEntity
import ir.obredex.domain.entity.ProfileActionItem
import ir.obredex.domain.entity.exception.NetworkException

class ProfileViewModel(
        private val flux: AppAccessors,
        private val stringMapper: LocalizedText,
        private val profileActor: ProfilePresenter,
        private val appNavigationActionCreator: AppNavigationActionCreator,
        private val userAccountActor: UserAccountActor,
        private val profileStore: UserStateHolder,
        private val analyticsManager: EventTracker
) : ViewModel(), StoreListener {


    /**
     * Backing value for getProfileData, written only when store events arrive.
     */
    private val profileEntity = MutableLiveData<GeneralProfileEntity>()
    /**
     * The load runs once, on the first getProfileData call. Later calls return the same LiveData
     * without reloading, so a recreated fragment view reuses the last profile.
     */
    private val profileLazy by lazy {
        getGeneralProfileData()
        profileEntity
    }
    private val loadingErrorType = MutableLiveData<LoadingErrorTypeEntity>()
    /**
     * One-off outputs that the fragment turns into a toast, an external link, a custom tab or a
     * share.
     */
    private val messageEvents = SingleLiveEvent<String>()
    private val linkEvents = SingleLiveEvent<String>()
    private val chromeTabEvents = SingleLiveEvent<String>()
    private val shareEvents = SingleLiveEvent<String>()


    init {
        // Paired with removeListener in onCleared, so the store stops calling this instance once
        // it is cleared.
        flux.addListener(this)
    }

    override fun onCleared() {
        flux.removeListener(this)
        super.onCleared()
    }

    fun onEditClicked() {
        profileActor.openEditProfile()
        analyticsManager.logEditProfileClicked()
    }

    fun getGeneralProfileData() {
        // Loading is published before the request, and a later store event replaces it with Gone
        // or an error state.
        loadingErrorType.setValue(LoadingErrorTypeEntity.Loading)
        // Throws if the store has no selected profile id.
        profileActor.loadGeneralProfile(profileStore.state.selectedGeneralProfileId!!)
    }

    fun getProfileData(): LiveData<GeneralProfileEntity> {
        return profileLazy
    }

    fun getLoadingErrorType(): LiveData<LoadingErrorTypeEntity> = loadingErrorType
    fun getMessageEvents(): LiveData<String> = messageEvents
    fun getChromeTabEvents(): LiveData<String> = chromeTabEvents
    fun getLinkEvents(): LiveData<String> = linkEvents
    fun getShareEvents(): LiveData<String> = shareEvents

    fun onLogoutConfirmed() {
        userAccountActor.logout(CompositeDisposable())
        analyticsManager.logLogout()
    }

    fun onActionableItemClicked(profileAction: ProfileActionItem) {
        // Logging comes before the dispatch, so an unrecognised type is logged and otherwise
        // ignored. It requires generalProfileEntity in the store state.
        analyticsManager.logProfileActionClicked(profileStore.state.generalProfileEntity!!.id, profileAction.type, profileAction.data)
        when (profileAction.type) {
            "goto_contributions" -> {
                profileActor.onContributeTabSelected()
            }
            "open_chrome_tab" -> {
                // Link-type actions require non-null data.
                chromeTabEvents.setValue(profileAction.data!!)
            }
            "open_link" -> {
                linkEvents.setValue(profileAction.data!!)
            }
            "goto_edit" -> {
                profileActor.openEditProfile()
            }
        }
    }

    fun navigateBack() {
        appNavigationActionCreator.navigateBack()
    }

    fun onShareClicked() {
        // The share text uses the id of the loaded profile, while onReportClicked uses the
        // selected id.
        analyticsManager.logProfileShared(profileStore.state.generalProfileEntity!!.id)
        shareEvents.setValue(stringMapper.getFormattedString(R.string.share_format_profile, profileStore.state.generalProfileEntity!!.id))
    }

    fun onReportClicked() {
        val profileId = profileStore.state.selectedGeneralProfileId!!
        profileActor.reportUserProfile(profileId)
        analyticsManager.logProfileReported(profileId)
    }

    // Reacts to the event types emitted by the profile store
    private fun handleStoreErrorCode(errorCode: Int) {
        // Codes not listed here are ignored.
        when (errorCode) {
            // These codes only refresh a profile already loaded as the owner's, so with no profile
            // yet, or a guest profile, nothing changes.
            5, 8, 9 -> {
                val profileData = profileEntity.value
                if (profileData != null && profileData.isOwner) {
                    loadingErrorType.setValue(LoadingErrorTypeEntity.Gone)
                    profileEntity.setValue(profileStore.state.generalProfileEntity)
                }
            }
            12 -> {
                // Gone is set before the profile, which lets the fragment's bio check run after
                // its scroll-flag reset.
                loadingErrorType.setValue(LoadingErrorTypeEntity.Gone)
                profileEntity.setValue(profileStore.state.generalProfileEntity)
            }
            13 -> {
                // A NetworkException maps to InternetError, and any other error, null included,
                // maps to ServerError.
                loadingErrorType.setValue(
                        if (profileStore.state.profileError is NetworkException)
                            LoadingErrorTypeEntity.InternetError
                        else
                            LoadingErrorTypeEntity.ServerError)
            }
            14 -> {
                messageEvents.setValue(stringMapper.getString(R.string.report_user_request_sent))
            }
            15 -> {
                messageEvents.setValue(stringMapper.getErrorMessage(profileStore.state.profileError))
            }
        }
    }

    override fun onStoreChanged(storeChangeEvent: StoreChangeEvent) {
        // Events from other stores are dropped, and the event type is passed on as the code.
        if (storeChangeEvent.storeId == 4100) {
            handleStoreErrorCode(storeChangeEvent.type)
        }
    }

}
