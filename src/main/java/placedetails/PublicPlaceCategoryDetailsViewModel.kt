/*
 * Turns the public place category details state into LiveData for a screen, and passes the
 * screen's clicks on to actors and analytics. The view model registers itself as a store listener
 * when it is built and unregisters in onCleared. onStoreChanged routes each event by store id to
 * handleLoadingStatus or handleSavedPlaceChange. Those re-read the category state provider and
 * rebuild the header, list, bookmark and loading-error values. One-shot outputs such as routing
 * points, error messages, status codes and action items go through SingleLiveEvent. The add-image
 * flow keeps the clicked entity in a field so that the request can be repeated after a matching
 * saved-place event.
 */
package placedetails

import action.poi.PoiActor
import app.component.AppAccessors
import app.core.NavigationDataSource
import app.core.StoreListener
import app.dynamite.DynamiteActionItem
import app.dynamite.DynamiteCallActionItem
import app.dynamite.DynamiteNavigationActionItem
import app.favorite.sync.SavedPlacePresenter
import app.mapui.LocalizedText
import app.poi.image.PoiImageUploadActions
import app.profile.presenter.ProfilePresenter
import app.savedplaces.behavior.BehaviorContract
import app.savedplaces.behavior.SavedPlaceAction
import app.savedplaces.ui.SavedPlaceItem2
import app.savedplaces.ui.SavedPlaceNavigationItem
import app.store2.AppConfigProvider
import app.store2.LocationSnapshot
import app.store2.PublicPlaceCategoryStateProvider
import app.store2.RoutingResultSource
import app.store2.StoreChangeEvent
import app.store2.UserAccountStore
import app.support.SingleLiveEvent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ir.obredex.R
import ir.obredex.domain.entity.LoadingErrorTypeEntity
import ir.obredex.domain.entity.LoadingErrorTypeHelper
import ir.obredex.domain.entity.RoutingPointEntity
import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity
import navigation.NavigationActionCreator
import navigation.RoutingActionPresenter
import camera.CameraActionCreator
import savedplaces.action.PublicPlaceCategoryDetailsActor
import ui.list.ListItem
import io.reactivex.disposables.CompositeDisposable
import app.navigation.AppNavigationActionCreator

class PublicPlaceCategoryDetailsViewModel(
    private val flux: AppAccessors,
    private val publicPlaceCategoryDetailsActor: PublicPlaceCategoryDetailsActor,
    private val publicPlaceCategoryDetailsStore: PublicPlaceCategoryStateProvider,
    private val appNavigationActor: AppNavigationActionCreator,
    private val stringMapper: LocalizedText,
    private val appConfigStore: AppConfigProvider,
    private val navigationRouteStore: RoutingResultSource,
    private val userAccountStore: UserAccountStore,
    private val mapAndroidAnalyticsManager: NavigationDataSource,
    private val uploadImageActor: PoiImageUploadActions,
    private val profileActor: ProfilePresenter,
    private val poiActor: PoiActor,
    private val savedPlacesActionCreator: SavedPlacePresenter,
    private val navigationStateActor: NavigationActionCreator,
    private val cameraActionCreator: CameraActionCreator,
    private val locationStore: LocationSnapshot,
    private val routingOriginDestinationActor: RoutingActionPresenter
) : ViewModel(), BehaviorContract, StoreListener {

    /**
     * Set only when add-image is clicked while signed out, and read by handleSavedPlaceChange
     * after an isInitialized check, since reading an unset lateinit throws. A later signed-out
     * click replaces the stored entity.
     */
    lateinit var tempSavedPlaceEntityForAddImage: SavedPlaceEntity

    private val disposables = CompositeDisposable()

    val loadingError: LiveData<LoadingErrorTypeEntity>
        get() = loadingErrorLiveData
    private val loadingErrorLiveData: MutableLiveData<LoadingErrorTypeEntity> = MutableLiveData()

    val headerItem: LiveData<PublicPlaceCategoryDetailsHeaderSectionItem>
        get() = headerItemLiveData
    private val headerItemLiveData = MutableLiveData<PublicPlaceCategoryDetailsHeaderSectionItem>()

    val bookmarkState: LiveData<BookmarkStateItem>
        get() = bookmarkStateLiveData
    private val bookmarkStateLiveData: MutableLiveData<BookmarkStateItem> =
        MutableLiveData()

    /**
     * Reading this property forces lazySectionItems, so the first reader triggers one updateAll
     * and every read returns the same LiveData instance.
     */
    val sectionItems: LiveData<List<ListItem>>
        get() = this.lazySectionItems.value

    private val sectionItemsLiveData = MutableLiveData<List<ListItem>>()

    // the items are filled the first time they are observed
    private val lazySectionItems = lazy {
        // Runs updateAll, which also posts the loading error and the bookmark state, not just the
        // list.
        refreshSectionItems()
        sectionItemsLiveData
    }

    private fun refreshSectionItems() = updateAll()

    val routingPointEvents: LiveData<RoutingPointEntity>
        get() = routingPointLiveData
    private val routingPointLiveData = SingleLiveEvent<RoutingPointEntity>()

    private val errorMessageEvents = SingleLiveEvent<String>()
    val errorMessages: LiveData<String>
        get() = errorMessageEvents

    val statusCodeEvents: LiveData<Int>
        get() = _statusCodeEvents
    private val _statusCodeEvents = SingleLiveEvent<Int>()

    val pairEvents: LiveData<Pair<String, String>>
        get() = _pairEvents
    private val _pairEvents = SingleLiveEvent<Pair<String, String>>()


    /**
     * These overrides expose the injected collaborators under the property names BehaviorContract
     * declares; nothing else in this class reads them.
     */
    override val savedPlacesRepository: PoiActor
        get() = this.poiActor
    override val selectionController: SavedPlacePresenter
        get() = this.savedPlacesActionCreator
    override val userSettings: LocationSnapshot
        get() = this.locationStore
    override val mapPinController: NavigationActionCreator
        get() = this.navigationStateActor
    override val cameraController: CameraActionCreator
        get() = this.cameraActionCreator


    init {
        // Registers for store changes as soon as the view model is built; onCleared removes the
        // same listener, so the two calls must stay paired.
        flux.addListener(this)
    }

    /**
     * Picks the label from the current flag, so a bookmarked category gets the remove string and
     * an unbookmarked one gets the add string.
     */
    private fun getBookmarkLabel(isBookmarked: Boolean): String {
        if (isBookmarked) {
            return stringMapper.getString(R.string.bookmark_remove)
        } else {
            return stringMapper.getString(R.string.bookmark_add)
        }
    }


    /**
     * Maps the event type from store 8500 to the values it refreshes. Types 1 to 3 rebuild
     * everything in the same order as updateAll, 4 refreshes only the loading error, 5 only the
     * bookmark, and 6 the bookmark plus an error message. Any other type is ignored.
     */
    private fun handleLoadingStatus(statusCode: Int) {
        when (statusCode) {
            1,
            2,
            3 -> {
                updateLoadingError()
                updateSectionItemsAndHeader()
                updateBookmarkState()
            }
            4 -> {
                updateLoadingError()
            }
            5 -> {
                updateBookmarkState()
            }
            6 -> {
                updateBookmarkState()
                val state = publicPlaceCategoryDetailsStore.state
                // Requires state.error to be set for type 6, because the !! throws on null; the
                // mapped text is posted on errorMessageEvents.
                errorMessageEvents.value = stringMapper.getErrorMessage(state.error!!)
            }
        }
    }

    /**
     * All three checks must pass: event type 8 from store 2300, a login request code equal to the
     * 1024 that onAddNewImageClicked emits, and a stored entity. The isInitialized test keeps the
     * lateinit read from throwing.
     */
    private fun handleSavedPlaceChange(statusCode: Int) {
        // repeats the add-image request that was waiting for sign-in
        if (statusCode == 8 && userAccountStore.loginRequestCode == 1024 && ::tempSavedPlaceEntityForAddImage.isInitialized) {
            // The replay checks isLoggedIn again, so if the user is still signed out it stores the
            // entity and emits 1024 once more instead of calling openAddImage.
            onAddNewImageClicked(tempSavedPlaceEntityForAddImage)
        }
    }


    /**
     * Leaves bookmarkState unchanged while no category is showing. Otherwise it posts the label,
     * the flag and the store's bookmarkLoading flag together; for example, a bookmarked category
     * with loading true gives the remove label with isLoading set.
     */
    private fun updateBookmarkState() {
        val isLoading = publicPlaceCategoryDetailsStore.state.bookmarkLoading
        val item = publicPlaceCategoryDetailsStore.state.showingCategory ?: return

        val isBookmarked = item.isBookmarked
        bookmarkStateLiveData.value =
            BookmarkStateItem(
                title = getBookmarkLabel(isBookmarked),
                isBookmarked = isBookmarked,
                isLoading = isLoading
            )
    }

    /**
     * Passes state.loading as the retryable argument along with the raw error, and lets
     * LoadingErrorTypeHelper.parse decide the result. Unlike the other updates, this one runs even
     * when no category is showing.
     */
    private fun updateLoadingError() {
        val isRetryable = publicPlaceCategoryDetailsStore.state.loading
        val loadingErrorType = publicPlaceCategoryDetailsStore.state.error
        loadingErrorLiveData.value =
            LoadingErrorTypeHelper.parse(loadingErrorType, isRetryable)
    }

    /**
     * Returns without posting anything while showingCategory is null, so the header and list keep
     * their previous values; otherwise the header is posted before the list.
     */
    private fun updateSectionItemsAndHeader() {
        val state = publicPlaceCategoryDetailsStore.state
        val item = state.showingCategory ?: return
        // The count goes through the count format string. The author image and name must be
        // non-null or the !! throws, while a null author id becomes an empty string.
        headerItemLiveData.value = PublicPlaceCategoryDetailsHeaderSectionItem(
            item.name,
            stringMapper.getFormattedString(R.string.public_category_count_format, item.count),
            item.description,
            item.featuredImage,
            item.author.imageUrl!!,
            item.author.fullName!!,
            item.author.id.orEmpty(),
            item.publishTime,
            item.publishedByMe
        )

        // Each place becomes a row chosen by its token, keeping the order of item.places. A
        // non-empty token gives a SavedPlaceItem2 with image and action callbacks. A null or empty
        // token, such as "", gives a SavedPlaceNavigationItem with only click and navigation
        // callbacks.
        sectionItemsLiveData.value =
            item.places.map {
                if (!it.token.isNullOrEmpty())
                    SavedPlaceItem2(
                        savedPlaceEntity = it,
                        savedPlaceClickListener = ::itemClicked,
                        onAddImageClick = ::onAddNewImageClicked,
                        onActionClicked = { actionItem ->
                            handleActionItem(actionItem, it)
                        }
                    )
                else
                    SavedPlaceNavigationItem(
                        entity = it,
                        savedPlaceClickListener = ::itemClicked,
                        onNavigationClick = ::navigateToSavedPlace
                    )
            }

    }

    /**
     * Unregisters from flux so that a cleared view model stops receiving store events.
     */
    override fun onCleared() {
        super.onCleared()
        flux.removeListener(this)
    }

    /**
     * Public full refresh in the order loading error, then header and list, then bookmark, which
     * matches types 1 to 3 in handleLoadingStatus.
     */
    fun updateAll() {
        updateLoadingError()
        updateSectionItemsAndHeader()
        updateBookmarkState()
    }


    /**
     * Built with this view model, which supplies the BehaviorContract properties; itemClicked
     * delegates to it after logging.
     */
    private val itemActionHandler =
        SavedPlaceAction.NavigateToSavedPlace(this)

    /**
     * Logs the category id, the place id and the optional POI id before handing the entity to
     * itemActionHandler.
     */
    fun itemClicked(savedPlaceEntity: SavedPlaceEntity) {
        mapAndroidAnalyticsManager.logSavedPlaceClicked(
            savedPlaceEntity.categoryId,
            savedPlaceEntity.id,
            savedPlaceEntity.poiEntity?.id
        )

        itemActionHandler.execute(savedPlaceEntity)
    }

    /**
     * Logs the navigation analytic, then emits the place, converted by toRoutingPointEntity, on
     * routingPointEvents.
     */
    fun navigateToSavedPlace(savedPlaceEntity: SavedPlaceEntity) {
        mapAndroidAnalyticsManager.logSavedPlaceNavigationClicked(
            savedPlaceEntity.categoryId,
            savedPlaceEntity.id,
            savedPlaceEntity.poiEntity?.id
        )

        routingPointLiveData.value = savedPlaceEntity.toRoutingPointEntity()

    }

    private val _actionItemEvents = SingleLiveEvent<Pair<DynamiteActionItem, String>>()
    val actionItemEvents: LiveData<Pair<DynamiteActionItem, String>>
        get() = _actionItemEvents


    /**
     * Always emits the action paired with the source tag "category" first. Navigation actions then
     * log the navigation analytic and call actions log the click analytic; any other action type
     * is only emitted.
     */
    fun handleActionItem(
        actionItem: DynamiteActionItem,
        savedPlaceEntity: SavedPlaceEntity
    ) {
        _actionItemEvents.value = Pair(actionItem, "category")
        if (actionItem is DynamiteNavigationActionItem) {
            mapAndroidAnalyticsManager.logSavedPlaceNavigationClicked(
                savedPlaceEntity.categoryId,
                savedPlaceEntity.id,
                savedPlaceEntity.poiEntity?.id
            )
        } else if (actionItem is DynamiteCallActionItem) {
            mapAndroidAnalyticsManager.logSavedPlaceClicked(
                savedPlaceEntity.categoryId,
                savedPlaceEntity.id,
                savedPlaceEntity.poiEntity?.id
            )
        }
    }

    /**
     * When signed out, it logs with false, emits 1024 on statusCodeEvents and keeps the entity for
     * replay in handleSavedPlaceChange. When signed in, it logs with true and calls openAddImage
     * with the token, which must be non-null on this path.
     */
    fun onAddNewImageClicked(savedPlaceEntity: SavedPlaceEntity) {
        if (!userAccountStore.isLoggedIn) {
            mapAndroidAnalyticsManager.logAddImageClicked(
                "category",
                savedPlaceEntity.token,
                false
            )
            _statusCodeEvents.value = 1024
            tempSavedPlaceEntityForAddImage = savedPlaceEntity
        } else {
            mapAndroidAnalyticsManager.logAddImageClicked(
                "category",
                savedPlaceEntity.token,
                true
            )
            uploadImageActor.openAddImage(savedPlaceEntity.token!!)
        }

    }

    /**
     * Passes the author id through unchanged, including a null id.
     */
    fun onAuthorClicked(authorId: String?) {
        profileActor.openGeneralProfile(authorId)
    }

    fun onBackClicked() {
        appNavigationActor.navigateBack()
    }

    /**
     * Sends the opposite of the current flag, logging that target value first: a bookmarked
     * category sends false and an unbookmarked one sends true. Needs showingCategory to be set,
     * since the !! throws otherwise.
     */
    fun onBookmarkClicked() {
        val item = publicPlaceCategoryDetailsStore.state.showingCategory!!
        val id = item.category.id
        val title = item.category.name
        val isBookmarked = !item.isBookmarked

        mapAndroidAnalyticsManager.logPublicCategoryBookmarkClicked(id, title, isBookmarked)

        publicPlaceCategoryDetailsActor.changeIsBookmarked(
            categoryId = id,
            isBookmarked = isBookmarked
        )
    }

    /**
     * Re-issues the request stored in state; calling it before any request exists throws on the
     * !!.
     */
    fun loadDetails() {
        publicPlaceCategoryDetailsActor.retryGetCategoryDetails(publicPlaceCategoryDetailsStore.state.request!!)
    }

    /**
     * Routes by store id: 2300 goes to handleSavedPlaceChange and 8500 to handleLoadingStatus,
     * with the event type passed as the status code. Events from any other store are dropped.
     */
    override fun onStoreChanged(storeChangeEvent: StoreChangeEvent) {
        when (storeChangeEvent.storeId) {
            2300 -> {
                handleSavedPlaceChange(storeChangeEvent.type)
            }
            8500 -> {
                handleLoadingStatus(storeChangeEvent.type)
            }
            else -> {
            }

        }
    }

    companion object


}
