/*
 * Backs a profile editing screen by mirroring the user store into LiveData for the view and
 * forwarding user actions to the profile presenter. It registers as a store listener on creation
 * and unregisters in onCleared. Only events from store 4100 are handled, and updateState
 * dispatches them by their type code. The name and bio the user types are kept locally and
 * compared with the stored profile to decide whether submit is enabled. profile holds the loaded
 * profile, while editableProfile is refreshed from the store after later results.
 */
package app.profile

import app.component.AppAccessors
import app.core.NavigationDataSource
import app.core.StoreListener
import app.mapui.LocalizedText
import app.profile.presenter.ProfilePresenter
import app.profile.presenter.UserAccountActor
import app.store2.StoreChangeEvent
import app.store2.UserStateHolder
import app.support.SingleLiveEvent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ir.obredex.domain.entity.useraccount.ProfileEntity
import ir.obredex.domain.entity.useraccount.UpdateProfileEntity

class EditProfileViewModel(private val profileActor: ProfilePresenter,
                        private val userAccountActor: UserAccountActor,
                        private val profileStore: UserStateHolder,
                        private val stringMapper: LocalizedText,
                        private val analyticsManager: NavigationDataSource,
                        private val flux: AppAccessors) : ViewModel(), StoreListener {


    /**
     * this is the original profile, before any edits.
     */
    private val profile = MutableLiveData<ProfileEntity>()

    private val editableProfile = MutableLiveData<ProfileEntity>()

    private val loggedIn = MutableLiveData<Boolean>()

    private val headerText: SingleLiveEvent<String> = SingleLiveEvent()

    private val messageText: SingleLiveEvent<String> = SingleLiveEvent()

    private val loading: SingleLiveEvent<Boolean> = SingleLiveEvent()

    private val subtitleText: SingleLiveEvent<String> = SingleLiveEvent()

    private val submitEnabled = MutableLiveData<Boolean>()

    private val imagePath = MutableLiveData<String>()

    /**
     * Latest text from the name and bio fields; both stay empty until the view calls setFullName
     * or setBio.
     */
    private var typedFullName = ""
    private var typedBio = ""

    init {
        // Registering before loadProfile lets store changes raised by the load request reach
        // updateState.
        flux.addListener(this)
        submitEnabled.value = false
        loadProfile()
        analyticsManager.trackProfileView()
    }

    // eventCode is the change code reported by the profile store
    private fun updateState(eventCode: Int) {
        // Every handled event refreshes the login state and submit enablement before its
        // code-specific branch runs.
        loggedIn.value = profileStore.isLoggedIn
        submitEnabled.value = isSubmitEnabled()
        when (eventCode) {
            2 -> {
                profile.value = profileStore.profile
            }
            3 -> {
                headerText.value = stringMapper.getErrorMessage(profileStore.error)
            }
            5 -> {
                messageText.value = stringMapper.getString(R.string.profile_update_success)
                submitEnabled.value = isSubmitEnabled()
            }
            6 -> {
                messageText.value = stringMapper.getErrorMessage(profileStore.error)
            }
            // Codes 7 and 10 end loading with an error subtitle, but still show whatever profile
            // the store holds, if any.
            7 -> {

                loading.value = false
                subtitleText.value = stringMapper.getErrorMessage(profileStore.error)
                if (profileStore.profile != null) {
                    editableProfile.value = profileStore.profile
                }
            }
            // Codes 8 and 9 both clear the loading flag that uploadProfileImage sets and publish
            // the store's profile as editable.
            8 -> {
                messageText.value = stringMapper.getString(R.string.profile_upload_image_success)
                editableProfile.value = profileStore.profile
                loading.value = false
            }
            9 -> {

                messageText.value = stringMapper.getString(R.string.profile_update_success)
                editableProfile.value = profileStore.profile
                loading.value = false
            }
            10 -> {
                loading.value = false
                subtitleText.value = stringMapper.getErrorMessage(profileStore.error)
                if (profileStore.profile != null) {
                    editableProfile.value = profileStore.profile
                }

            }
        }

    }

    private fun isSubmitEnabled(): Boolean {

        // With no stored profile there is nothing to compare against, so submit stays off.
        val profile: ProfileEntity = profileStore.profile
                ?: return false;
        // Example: stored name "abc" and bio null; typing "abc" with an empty bio is no change and
        // fails, while "abcd" passes the change check. A name such as "  ab " trims to length 2
        // and fails.
        return typedFullName.isNotEmpty() && typedFullName.trim().length >= 3 &&
                ((profile.fullName ?: "") != typedFullName || (profile.bio ?: "") != typedBio)
                && !profileStore.isLoggedIn
    }

    override fun onCleared() {
        super.onCleared()
        // Pairs with addListener in init so the store stops calling back into a cleared ViewModel.
        flux.removeListener(this@EditProfileViewModel)
    }

    fun closeProfile() {
        analyticsManager.trackCloseProfile()
        profileActor.deleteProfileImage()
    }

    fun getHeaderText(): SingleLiveEvent<String> = headerText

    fun getMessageText(): SingleLiveEvent<String> = messageText

    fun getProfile(): LiveData<ProfileEntity> = profile

    fun getEditableProfile(): LiveData<ProfileEntity> = editableProfile

    fun getLoggedIn(): LiveData<Boolean> = loggedIn

    fun getImagePath(): LiveData<String> = imagePath

    fun getSubtitleText(): SingleLiveEvent<String> = subtitleText

    fun getLoading(): SingleLiveEvent<Boolean> = loading

    fun onHelpClicked() {
        analyticsManager.trackHelpClicked()
    }

    fun getSubmitEnabled(): LiveData<Boolean> = submitEnabled

    fun setBio(bio: String) {
        typedBio = bio
        submitEnabled.value = isSubmitEnabled()
    }

    fun setFullName(typedFullName: String) {
        this.typedFullName = typedFullName
        submitEnabled.value = isSubmitEnabled()
    }

    fun submitProfile(updateProfileEntity: UpdateProfileEntity) {
        analyticsManager.trackSubmitProfile()
        // Precondition: a profile with a phone, or one from Google, must already be in profile;
        // otherwise submitting throws IllegalStateException after tracking.
        if (profile.value?.phone == null && profile.value?.isFromGoogle != true) {
            throw IllegalStateException("profile submit happened before page load")
        }
        profileActor.updateProfile(updateProfileEntity)
    }

    fun uploadProfileImage(imageFilePath: String) {
        loading.value = true
        // The path is published at once, before any upload result arrives through store events.
        imagePath.value = imageFilePath
        profileActor.uploadProfileImage(imageFilePath)
    }

    fun loadProfile() {
        // When the store has no profile yet, a load is requested and the cached account profile
        // from prefs, if present, is shown in the meantime.
        if (profileStore.profile == null) {
            profileActor.loadEditProfile()
            flux.getPrefs().userAccount?.profile?.also { profile.value = it }
        } else {
            profile.value = profileStore.profile
        }
    }

    override fun onStoreChanged(storeChangeEvent: StoreChangeEvent) {
        if (storeChangeEvent.storeId == 4100) updateState(storeChangeEvent.type)
    }
}
