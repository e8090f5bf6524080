/*
 * Also keeps a loading flag and the last error, changing them on profile load, edit, image, report
 * and logout actions. Every handled action assigns a copied ProfileStoreState and then calls
 * notifyChange with a code specific to that action, and unrecognised types fall through untouched.
 * The state can be read through UserStateHolder, but only this class assigns it. Results that
 * carry a ProfileEntity also refresh the opened general profile when the owner flag marks it as
 * owned.
 */
package app.store2

import app.action.BaladAction
import app.core.StoreDispatcher
import app.store.ProfileStoreState
import ir.obredex.domain.entity.GeneralProfileEntity
import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.useraccount.ProfileEntity

/**
 * A store that holds the user's [ProfileEntity] and the opened general profile.
 */
class EditProfileStore(baladDispatcher: StoreDispatcher) : BaseStore(baladDispatcher, 4100), UserStateHolder {

    /**
     * Replaced with a copy on each action; the private setter means only handleAction changes it.
     */
    override var state = ProfileStoreState()
        private set

    override val error: BaladException?
        get() = state.profileError

    override val isLoggedIn: Boolean
        get() = state.isProfileLoading

    override val profile: ProfileEntity?
        get() = state.profileEntity

    override fun handleAction(action: BaladAction<*>) {
        when (action.type) {
            "ACTION_OPEN_GENERAL_PROFILE" -> {
                // Only the id changes; a previously loaded generalProfileEntity stays until a
                // success action replaces it.
                state = state.copy(selectedGeneralProfileId = action.payload as String)
                notifyChange(11)
            }
            "ACTION_GET_GENERAL_PROFILE_SUCCESS" -> {
                state = state.copy(
                    generalProfileEntity = action.payload as GeneralProfileEntity
                )
                notifyChange(12)
            }
            "ACTION_GET_GENERAL_PROFILE_ERROR" -> {
                // The general-profile failure shares profileError with the own-profile errors, so
                // error reports whichever failure came last.
                state = state.copy(profileError = action.payload as BaladException)
                notifyChange(13)
            }
            "ACTION_GET_PROFILE_START_LOADING" -> {
                // Starting a load or an update clears any previous error, so error reads null
                // until a failure action arrives.
                state = state.copy(isProfileLoading = true, profileError = null)
                notifyChange(1)
            }
            "ACTION_EDIT_PROFILE_START_UPDATE" -> {
                state = state.copy(isProfileLoading = true, profileError = null)
                notifyChange(4)
            }
            "ACTION_EDIT_PROFILE_UPDATE_SUCCESS" -> {
                val profile = action.payload as ProfileEntity

                //update applied to the opened general profile when it is the owner's
                state.generalProfileEntity?.let {
                    // isOwner is compared with true, so a null flag counts as not owned.
                    if (it.isOwner == true) {
                        state = state.copy(
                            generalProfileEntity = it.copy(
                                fullName = profile.fullName,
                                imageUrl = profile.imageUrl,
                                bio = profile.bio
                            )
                        )
                    }
                }

                // Copies from the state assigned just above, so the synced general profile is kept
                // along with the new profileEntity and the cleared loading flag.
                state = state.copy(
                    isProfileLoading = false,
                    profileEntity = profile
                )
                notifyChange(5)
            }
            "ACTION_EDIT_PROFILE_UPDATE_ERROR" -> {
                state = state.copy(
                    isProfileLoading = false,
                    profileError = action.payload as BaladException
                )
                notifyChange(6)
            }
            "ACTION_USER_ACCOUNT_LOGOUT" -> {
                // Only profileEntity is cleared; the general profile, error and loading flag are
                // kept.
                state = state.copy(profileEntity = null)
                notifyChange(16)
            }
            "ACTION_PROFILE_IMAGE_UPLOAD_SUCCESS" -> {
                val profile = action.payload as ProfileEntity

                //update applied to the opened general profile when it is the owner's
                state.generalProfileEntity?.let {
                    // Unlike the edit success path, bio is not copied here; only name and image
                    // follow the returned profile.
                    if (it.isOwner == true) {
                        state = state.copy(
                            generalProfileEntity = it.copy(
                                fullName = profile.fullName,
                                imageUrl = profile.imageUrl
                            )
                        )
                    }
                }

                // The loading flag is not touched on the image upload or delete paths.
                state = state.copy(profileEntity = profile)
                notifyChange(8)
            }
            "ACTION_PROFILE_IMAGE_UPLOAD_ERROR" -> {
                state = state.copy(profileError = action.payload as BaladException)
                notifyChange(7)
            }
            "ACTION_PROFILE_IMAGE_DELETE_SUCCESS" -> {
                val profile = action.payload as ProfileEntity

                //update applied to the opened general profile when it is the owner's
                state.generalProfileEntity?.let {
                    if (it.isOwner == true) {
                        state = state.copy(
                            generalProfileEntity = it.copy(
                                fullName = profile.fullName,
                                imageUrl = profile.imageUrl
                            )
                        )
                    }
                }

                state = state.copy(profileEntity = profile)
                notifyChange(9)
            }
            "ACTION_PROFILE_IMAGE_DELETE_ERROR" -> {
                state = state.copy(profileError = action.payload as BaladException)
                notifyChange(10)
            }
            "ACTION_REPORT_USER_PROFILE_SUCCESS" -> {
                // Only notifies; report success does not alter state.
                notifyChange(14)
            }
            "ACTION_REPORT_USER_PROFILE_ERROR" -> {
                state = state.copy(profileError = action.payload as BaladException)
                notifyChange(15)
            }
            "ACTION_EDIT_PROFILE_LOAD_SUCCESS" -> {
                // Clears loading but keeps any existing error; only the two start actions reset
                // profileError.
                state = state.copy(
                    isProfileLoading = false,
                    profileEntity = action.payload as ProfileEntity
                )
                notifyChange(2)
            }
            "ACTION_EDIT_PROFILE_LOAD_ERROR" -> {
                state = state.copy(
                    isProfileLoading = false,
                    profileError = action.payload as BaladException
                )
                notifyChange(3)
            }
            else -> Unit
        }
    }
}
