/*
 * Backs the contribute tab by asking the contributions actor for recommendations and turning store
 * contents into LiveData the view observes. On init it registers with flux as a store listener,
 * which onCleared undoes, then loads the profile and the recommendations. Store events arrive
 * through onStoreChanged and are routed by store id to a handler. Each handler reads the current
 * store state to rebuild the item list or to publish the profile, messages or progress. User
 * actions forward to an actor and log analytics. Actions that need a login instead post a pending
 * code, which is resumed after a login event.
 */
package app.contribute

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.component.AppAccessors
import contribute.ContributionsActor
import app.core.AnalyticsManager
import app.core.StoreListener
import feedback.RouteFeedbackPresenter
import app.contribute3.ContributeItemMapper
import app.appstate.AppStateStore
import action.poi.AddEditMissingPlaceActionCreator
import action.poi.PoiActor
import action.poi.RaldaTiaPresenter
import app.profile.presenter.ProfilePresenter
import app.store2.AppConfigProvider
import app.store2.ContributionsStore
import app.store2.LocationSnapshot
import app.store2.StoreChangeEvent
import app.store2.UserAccountStore
import app.store2.UserStateHolder
import app.support.SingleLiveEvent
import app.mapui.LocalizedText
import badge.InlineIcon
import app.poi.image.PoiImageUploadActions

import ir.obredex.domain.entity.ContributeYesNoQuestionEntity
import ir.obredex.domain.entity.DynamicAction
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.contributions.ContributeRecommendEntity
import ir.obredex.domain.entity.poi.PoiEntity
import ir.obredex.domain.entity.useraccount.ProfileEntity
import ir.obredex.domain.store.appnavigation.AppState

class ContributeViewModel(
    private val flux: AppAccessors,
    private val profileActor: ProfilePresenter,
    private val poiActor: PoiActor,
    private val raldaTiaActor: RaldaTiaPresenter,
    private val contributionsActor: ContributionsActor,
    private val stringMapper: LocalizedText,
    private val feedbackActor: RouteFeedbackPresenter,
    private val addEditMissingPlaceActor: AddEditMissingPlaceActionCreator,
    private val uploadImageActor: PoiImageUploadActions,
    private val locationStore: LocationSnapshot,
    private val contributionsStore: ContributionsStore,
    private val profileStore: UserStateHolder,
    private val userAccountStore: UserAccountStore,
    private val appNavigationStore: AppStateStore,
    private val analyticsManager: AnalyticsManager,
    private val contributeItemMapper: ContributeItemMapper,
    private val appConfigStore: AppConfigProvider
) : ViewModel(), StoreListener {

    /**
     * Backing list for updateItems. It is cleared and refilled each time, and this same instance
     * is assigned to _items, so observers receive the same List object after every rebuild.
     */
    private val itemList = ArrayList<PoiListItem>()

    private val _items = MutableLiveData<List<PoiListItem>>()
    val items: LiveData<List<PoiListItem>> = _items

    private val _profile = MutableLiveData<ProfileEntity?>()
    val profile: LiveData<ProfileEntity?> = _profile

    /**
     * Messages, progress flags, pending codes, results, titles and dynamic actions go through
     * SingleLiveEvent. The item list, profile and empty state are plain MutableLiveData.
     */
    private val _messageText = SingleLiveEvent<String>()
    val messageText: LiveData<String> = _messageText

    private val _loadingVisible = SingleLiveEvent<Boolean>()
    val loadingVisible: LiveData<Boolean> = _loadingVisible

    private val _progressVisible = SingleLiveEvent<Boolean>()
    val progressVisible: LiveData<Boolean> = _progressVisible

    private val _pendingActionCode = SingleLiveEvent<Int>()
    val pendingActionCode: LiveData<Int> = _pendingActionCode

    /**
     * Holds a recommendation id paired with true; only onContributeSelected sets it.
     */
    private val _contributeResult = SingleLiveEvent<Pair<String, Boolean>>()
    val contributeResult: LiveData<Pair<String, Boolean>> = _contributeResult

    private val _titleText = SingleLiveEvent<String>()
    val titleText: LiveData<String> = _titleText

    private val _emptyState = MutableLiveData<Boolean>()
    val emptyState: LiveData<Boolean> = _emptyState

    private val _dynamicAction = SingleLiveEvent<DynamicAction?>()
    val dynamicActionData: LiveData<DynamicAction?> = _dynamicAction

    /**
     * Registering first lets onStoreChanged see the events that the following profile and
     * recommendation loads dispatch. A listener added afterwards could miss events sent during
     * those loads.
     */
    init {
        flux.addListener(this)
        updateProfile()
        profileActor.loadEditProfile()
        loadInitialData()
    }

    override fun onCleared() {
        flux.removeListener(this)
        super.onCleared()
    }

    fun uploadPoiImage(poiPreview: PoiEntity.Preview) {
        uploadImageActor.openAddImage(poiPreview.id)
        analyticsManager.trackPoiImageUploadClicked()
    }

    fun onAddPlaceClicked() {
        analyticsManager.trackAddPlaceClicked()
        if (!userAccountStore.isLoggedIn) {
            // A logged-out user gets a pending code. handleUserAccountChange repeats this action
            // when userAccountStore.loginRequestCode equals that code.
            _pendingActionCode.postValue(ACTION_ADD_PLACE)
            return
        }
        addEditMissingPlaceActor.startPickLocationForInitialize()
    }

    fun submitRaldaTia(poiPreview: PoiEntity.Preview, rate: Float) {
        // toInt truncates toward zero, so a rating of 3.7 is sent as 3.
        raldaTiaActor.goToSubmitReview(poiPreview, rate.toInt())
        analyticsManager.trackRaldaTiaSubmitted()
    }

    fun onContributeInfoClicked() {
        analyticsManager.trackContributeInfoClicked()
    }

    fun requestProfile(profileId: String? = null) {
        analyticsManager.trackContributionsOpened()
        profileActor.openContributions(profileId)
    }

    fun submitMissingPlace(poiPreview: PoiEntity.Preview, hint: String?) {
        // The pick is passed on as an edit only while appConfigStore reports navigation as active.
        val edit = appConfigStore.isNavigationActive
        addEditMissingPlaceActor.onEditLocationPicked(
            poiPreview.id,
            LatLngEntity(poiPreview.location!!.latitude(), poiPreview.location.longitude()),
            hint,false,edit
        )
        analyticsManager.trackMissingPlaceSubmitted(hint)
    }

    fun onFeedbackClicked() {
        analyticsManager.trackFeedbackClicked()
        if (!userAccountStore.isLoggedIn) {
            // Same pending-code path as onAddPlaceClicked, here with ACTION_FEEDBACK.
            _pendingActionCode.postValue(ACTION_FEEDBACK)
            return
        }
        feedbackActor.startPickLocation()
    }

    fun onInlineIconClicked(poiPreview: PoiEntity.Preview, inlineIcon: InlineIcon) {
        analyticsManager.trackInlineIconClicked(inlineIcon.icon, "contribute_tab", poiPreview.id)
        // A click on an icon without an action is only logged. Unlike the postValue calls
        // elsewhere, this assignment uses setValue, which LiveData allows only on the main thread.
        inlineIcon.action?.let {
            _dynamicAction.value = it
        }
    }

    fun onStartContribute() {
        // Analytics is logged only for a logged-in start. A logged-out start posts
        // ACTION_START_CONTRIBUTE. After login, that start is resumed by reloading the profile and
        // the data rather than by opening the owner profile.
        val result = userAccountStore.isLoggedIn
        if (result) {
            analyticsManager.trackContributeStarted()
            profileActor.openOwnerProfile()
        } else {
            _pendingActionCode.postValue(ACTION_START_CONTRIBUTE)
        }
    }

    fun submitRaldaTiaFromList(poiPreview: PoiEntity.Preview, rate: Float) {
        raldaTiaActor.goToSubmitReview(poiPreview, rate.toInt())
        analyticsManager.trackRaldaTiaSubmittedFromList()
    }

    fun showPoiDetail(poiPreview: PoiEntity.Preview) {
        poiActor.showPoiOnMap(poiPreview, locationStore.latLng)
        analyticsManager.trackPoiDetailOpened()
    }

    fun onContributeSelected(contribute: PoiListItem.Selectable) {
        // The result is posted before deleteRecommend is called. The view therefore gets it ahead
        // of any store event the delete dispatches synchronously.
        _contributeResult.value = contribute.id to true
        contributionsActor.deleteRecommend(contribute.id)
        analyticsManager.trackContributeItemSelected()
    }

    fun onYesNoAnswered(questionItem: PoiListItem.QuestionTextItem, answer: Boolean) {
        analyticsManager.trackYesNoAnswered()
        // Copies the question's id, text and preview, together with the answer, into one entity;
        // its last field is left null.
        contributionsActor.setTempYesNoAnswer(
            ContributeYesNoQuestionEntity(
                questionItem.id,
                questionItem.questionText,
                answer,
                questionItem.preview,
                null
            )
        )
    }

    // Store ids and event codes are the numeric constants sent by the stores
    override fun onStoreChanged(storeChangeEvent: StoreChangeEvent) {
        // Events from any other store id are ignored.
        when (storeChangeEvent.storeId) {
            1700 -> handleContributionsChange(storeChangeEvent.type)
            5700 -> handleAppEvent(storeChangeEvent.type)
            4100 -> handleProfileChange(storeChangeEvent.type)
            4850 -> handleLocationChange(storeChangeEvent.type)
            2300 -> handleUserAccountChange(storeChangeEvent.type)
        }
    }

    fun loadInitialData() {
        // Progress stays visible until a contributions event with code 5 or 6 hides it. The other
        // codes leave it as it is.
        _progressVisible.setValue(true)
        contributionsActor.loadRecommends()
    }

    private fun handleContributionsChange(code: Int) {
        // Codes 7 and 5 both rebuild the list from the store, but only 5 also hides progress.
        // Codes 18 and 21 start a fresh load. Code 6 shows the store error and ends progress,
        // while code 8 shows the error and sets the title from the store cursor.
        when (code) {
            8 -> handleContributionError()
            7 -> updateItems(contributionsStore.recommendations)
            18 -> loadInitialData()
            21 -> loadInitialData()
            5 -> {
                updateItems(contributionsStore.recommendations)
                _progressVisible.setValue(false)
            }
            6 -> {
                _messageText.setValue(stringMapper.getErrorMessage(contributionsStore.error))
                _progressVisible.setValue(false)
            }
        }
    }

    private fun handleAppEvent(code: Int) {
        when (code) {
            7 -> loadInitialData()
        }
    }

    private fun handleProfileChange(code: Int) {
        when (code) {
            2 -> _profile.setValue(profileStore.profile)
            3 -> handleLoadProfileError()
            // Codes 2, 5, 8 and 9 publish the store profile as it is, even when null.
            // updateProfile, by contrast, skips a null profile.
            5, 8, 9 -> _profile.setValue(
                profileStore.profile
            )
        }
    }

    private fun handleLocationChange(code: Int) {
        when (code) {
            2 -> loadInitialData()
        }
    }

    private fun handleUserAccountChange(code: Int) {
        when (code) {
            6 -> _loadingVisible.setValue(true)
            8 -> {
                // Resume the action that was waiting for the login
                if (userAccountStore.loginRequestCode == ACTION_START_CONTRIBUTE) {
                    updateProfile()
                    profileActor.loadEditProfile()
                    loadInitialData()
                }
                if (userAccountStore.loginRequestCode == ACTION_FEEDBACK) {
                    // onFeedbackClicked checks isLoggedIn again. If the user is still logged out,
                    // it posts the pending code again instead of starting feedback.
                    onFeedbackClicked()
                }
                if (userAccountStore.loginRequestCode == ACTION_ADD_PLACE) {
                    onAddPlaceClicked()
                }
            }
        }
    }

    private fun handleContributionError() {
        _messageText.setValue(stringMapper.getErrorMessage(contributionsStore.error))
        val cursor = contributionsStore.cursor
        // The cursor must be non-null when code 8 arrives, because the !! throws on null.
        _titleText.setValue(cursor!!)
    }

    private fun handleLoadProfileError() {
        // Profile load errors become a message only while the contribute tab is the current app
        // state, so other screens do not show it.
        val canHandleError = appNavigationStore.peekState().state == AppState.ContributeTab
        if (canHandleError) {
            _messageText.setValue(stringMapper.getErrorMessage(profileStore.error))
        }
    }

    private fun updateItems(list: List<ContributeRecommendEntity>) {
        itemList.clear()
        // The profile LiveData is refreshed on every list rebuild, so it follows login changes as
        // well.
        updateProfile()
        // The check reads the store's recommendations rather than the list argument. An empty
        // store leaves itemList empty, so emptyState becomes true.
        if (contributionsStore.recommendations
                .isNotEmpty()
        ) {
            // For example, if the mapper returns 3 items, the list holds 4 entries with
            // SeparatorItem.EMPTY first, and emptyState is false.
            itemList.add(PoiListItem.SeparatorItem.EMPTY)
            itemList.addAll(contributeItemMapper.toItems(list))
        }
        _items.value = itemList
        _emptyState.value = (itemList.isEmpty())
    }

    private fun updateProfile() {
        if (userAccountStore.isLoggedIn) {
            // The profile store takes precedence, and the account's own profile is the fallback.
            // If both are null, the current value is kept rather than cleared.
            val profile = profileStore.profile ?: userAccountStore.userAccount?.profile
            profile?.let {
                _profile.setValue(it)
            }
        } else _profile.value = (null)
    }

    companion object {
        /**
         * These pending action codes are posted to the view and later compared with
         * userAccountStore.loginRequestCode.
         */
        private const val ACTION_START_CONTRIBUTE = 1021
        private const val ACTION_ADD_PLACE = 1022
        private const val ACTION_FEEDBACK = 1023
    }
}
