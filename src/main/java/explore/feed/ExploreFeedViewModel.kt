/*
 * Turns the explore feed store's state into LiveData for the feed screen, and turns taps on feed
 * items into actor calls and analytics events. The ViewModel registers as a store listener when it
 * is built and unregisters in onCleared. Changes from one store id go through handleStoreEvent,
 * which reads exploreFeedStore.state again each time and publishes the rebuilt item list, the
 * loading or error state, the header title and the empty state. The first call to getFeedState
 * runs an initial refresh through the lazy feedStateLive. Post and ad impressions are reported
 * once per token or ad id for the ViewModel's lifetime. Paging reuses the last request with the
 * last post's token.
 */
package explore.feed

import android.app.Application
import android.os.Parcelable
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.component.AppAccessors
import app.core.NavigationDataSource
import app.core.StoreListener
import app.explore.feed2.ExploreFeedActor
import app.favorite.sync.DeleteSavedPlaceActionCreator
import app.favorite.sync.SavedPlacePresenter
import app.format.DistanceFormatter
import io.reactivex.schedulers.Schedulers
import app.mapui.LocalizedText
import app.mapui.boundsToBoundingBox
import app.poi.image.PoiImageActions
import app.profile.presenter.ProfilePresenter
import app.search.modules.SearchActor
import app.store2.CameraContract
import app.store2.LocationSnapshot
import app.store2.NavigationStatus
import app.store2.RouteStateProvider
import app.store2.StoreChangeEvent
import app.store2.UserAccountStore
import app.support.SingleLiveEvent
import app.util.BaladLogger
import app.util.Validators
import logging.Logger
import explore.ExplorePoiListActor
import analytics.ExploreRegion
import badge.InlineIcon
import commune.action.CommuneActor
import action.poi.PoiActor
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import ir.obredex.R
import ir.obredex.domain.entity.DynamicAction
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.LoadingErrorTypeEntity
import ir.obredex.domain.entity.RoutingPointEntity
import ir.obredex.domain.entity.bundle.BundleRequestEntity
import ir.obredex.domain.entity.bundle.BundleShortcutEntity
import ir.obredex.domain.entity.discover.explore.tab.ExploreFeedHolderEntity
import ir.obredex.domain.entity.discover.explore.tab.ExploreFeedSuggestionEntity
import ir.obredex.domain.entity.exception.NetworkException
import ir.obredex.domain.entity.poi.BundleTriggerOrigin
import ir.obredex.domain.entity.poi.PoiEntity
import ir.obredex.domain.entity.savedplaces.toSavedPlaceEntity

/**
 * Feed content is never cached here. Every branch reads exploreFeedStore.state at the moment it
 * runs, so the values it publishes always match the store's current state.
 */
class ExploreFeedViewModel(
    application: Application,
    private val stringMapper: LocalizedText,
    private val flux: AppAccessors,
    private val exploreFeedStore: RouteStateProvider,
    private val exploreFeedActor: ExploreFeedActor,
    private val analyticsManager: NavigationDataSource,
    private val poiActor: PoiActor,
    private val locationStore: LocationSnapshot,
    private val distanceFormatter: DistanceFormatter,
    private val deleteSavedPlaceActionCreator: DeleteSavedPlaceActionCreator,
    private val cameraStore: CameraContract,
    private val imageActor: PoiImageActions,
    private val explorePoiListActor: ExplorePoiListActor,
    private val profileActor: ProfilePresenter,
    private val savedPlacesActionCreator: SavedPlacePresenter,
    private val connectivityStateStore: NavigationStatus,
    private val baladLogger: BaladLogger,
    private val communeActor: CommuneActor,
    private val userAccountStore: UserAccountStore,
    private val searchActor: SearchActor
) : AndroidViewModel(application), StoreListener {

    /**
     * This is plain MutableLiveData, unlike the SingleLiveEvent fields below, so it keeps its last
     * routing point and hands it to any observer that attaches later.
     */
    private val routingPointEvent = MutableLiveData<RoutingPointEntity>()

    /**
     * Its source value is passed as the source argument of the analytics calls for clicks on POIs,
     * inline icons and listings.
     */
    private val exploreRegion = ExploreRegion.ExploreFeed
    private val feedStateEvent = MutableLiveData<ShowingItemsHolder>()
    /**
     * The first read through getFeedState runs refreshFeed before returning feedStateEvent. That
     * handles event 0, so any items already in the store appear at once, along with the saved
     * scroll position. Later reads return the same object and do not refresh again.
     */
    private val feedStateLive by lazy {
        refreshFeed()
        feedStateEvent
    }

    /**
     * This carries only the items of the latest response page (event 10). feedStateEvent carries
     * the whole list built from every holder.
     */
    private val feedItemsEvent = SingleLiveEvent<List<ExploreFeedItem>>()
    private val loadingErrorEvent = MutableLiveData<LoadingErrorTypeEntity>()
    private val errorMessageEvent = SingleLiveEvent<String>()
    private val toastMessageEvent = SingleLiveEvent<String>()
    private val poiCallEvent = SingleLiveEvent<Pair<String, String>>()
    private val snackbarMessage = MutableLiveData<String>()
    private val emptyStateEvent = MutableLiveData<Boolean>()
    private val chromeTabUrlEvent = SingleLiveEvent<String>()
    private val linkEvent = SingleLiveEvent<String>()
    private val dynamicActionEvent = SingleLiveEvent<DynamicAction>()
    /**
     * While this is true, loadMore logs and refuses to page. setSubmitting uses the same flag to
     * time feed loads.
     */
    private var submitting = false
    private var feedLoadStartTime: Long? = null

    private val loginRequestCodeEvent = SingleLiveEvent<Int>()

    /**
     * Nothing in this class removes entries from these sets, so each post token and each ad id is
     * reported at most once while the ViewModel lives.
     */
    private val seenPostTokens = mutableSetOf<String>()
    private val seenAdIds = mutableSetOf<String>()

    init {
        // This pairs with removeListener in onCleared, so store changes stop reaching this
        // ViewModel once it is cleared.
        flux.addListener(this)
    }

    override fun onCleared() {
        super.onCleared()
        flux.removeListener(this)
    }

    override fun onStoreChanged(storeChangeEvent: StoreChangeEvent) {
        // Only events of the explore feed store are handled here
        if (storeChangeEvent.storeId != 5800) return
        handleStoreEvent(storeChangeEvent.type)
    }

    /**
     * Records the view, then asks for navigation details only if three things hold: the post has
     * none yet, the store has no request recorded for this holder, and a location is known. Once
     * the details reach the store and the list is rebuilt, the post item shows a formatted
     * distance.
     */
    private fun handlePostVisible(exploreFeedItem: PostItem) {
        val postHolder = exploreFeedItem.entity
        analyticsManager.postViewed(postHolder.post.token)
        val needsRouteLoad = !exploreFeedStore.state.isNavigationDetailRequested(postHolder)
        val mylocation = locationStore.latLng
        if (postHolder.post.navigationDetailsEntity == null && needsRouteLoad && mylocation != null) {
            exploreFeedActor.loadNavigationDetails(mylocation, postHolder)
        }
    }


    /**
     * Returns an empty list when there are no holders or no response yet. EmptyItem is appended
     * only when more pages exist and the last item is a post. For example, holders [TextBanner,
     * Post, Post] with isLastPage false give [TextBannerItem, PostItem, PostItem, EmptyItem]. The
     * same holders with isLastPage true, or with a PoiListing at the end, get no EmptyItem.
     */
    private fun buildFeedItems(): List<ExploreFeedItem> {
        val feedItems = exploreFeedStore.state.feedHolders
        val lastResponse = exploreFeedStore.state.lastResponse
        if (feedItems.isEmpty() || lastResponse == null) return listOf()
        val exploreFeedItems = mutableListOf<ExploreFeedItem>()
        exploreFeedItems.addAll(feedItems.toFeedItems())
        if (!lastResponse.isLastPage && exploreFeedItems.isNotEmpty() && exploreFeedItems.last() is PostItem) {
            exploreFeedItems.add(EmptyItem)
        }
        return exploreFeedItems
    }

    /**
     * Maps each holder to exactly one item in the same order. A post's distance text is null until
     * the post has navigation details, and is then formatted with distanceFormatter.
     */
    private fun List<ExploreFeedHolderEntity>.toFeedItems(): List<ExploreFeedItem> = map { holder ->
        when (holder) {
            is ExploreFeedHolderEntity.UpdatesBanner -> UpdatesBannerItem(holder)
            is ExploreFeedHolderEntity.TextBanner ->
                TextBannerItem(holder, shouldShowBadge(holder.action.type))
            is ExploreFeedHolderEntity.AdvertisementImageBanner -> AdvertisementImageBannerItem(holder)
            is ExploreFeedHolderEntity.Post -> PostItem(
                holder,
                holder.post.navigationDetailsEntity?.let { distanceFormatter.format(it.distance).text }
            )
            is ExploreFeedHolderEntity.PoiListing -> PoiListingItem(holder)
            is ExploreFeedHolderEntity.Bundles -> BundlesItem(holder)
            is ExploreFeedHolderEntity.Notice -> NoticeItem(holder)
            is ExploreFeedHolderEntity.Poi -> PoiItem(holder)
        }
    }

    /**
     * Only OPEN_FORUM banners can carry a badge, taken from the store's hasForumBadge flag. Every
     * other action type returns false.
     */
    private fun shouldShowBadge(type: ExploreFeedHolderEntity.ExploreFeedBannerActionType): Boolean =
        when (type) {
            ExploreFeedHolderEntity.ExploreFeedBannerActionType.OPEN_FORUM -> exploreFeedStore.state.hasForumBadge
            else -> false
        }

    /**
     * Runs the event 0 branch directly, without waiting for the store to send an event.
     */
    private fun refreshFeed() {
        handleStoreEvent(0)
    }

    // Event types are the ones sent by the explore feed store
    private fun handleStoreEvent(event: Int) {
        // Branches 7, 12, 14 and 18 publish the full rebuilt list without any scroll instruction.
        // The other branches also set the loading or error state and the header title.
        when (event) {
            13 -> {
                exploreFeedActor.updateFavoritesState(exploreFeedStore.state.feedHolders)
            }
            11 -> {
                errorMessageEvent.value =
                    stringMapper.getErrorMessage(exploreFeedStore.state.error)
            }
            7 -> {
                feedStateEvent.value = ShowingItemsHolder(buildFeedItems())
            }
            12 -> {
                feedStateEvent.value = ShowingItemsHolder(buildFeedItems())
            }
            // The list is cleared before Loading is shown, so old items are not displayed under
            // the loading state.
            1, 4 -> {
                feedStateEvent.value = ShowingItemsHolder(emptyList())
                loadingErrorEvent.value = LoadingErrorTypeEntity.Loading
                snackbarMessage.value = buildHeaderTitle()
            }
            2 -> {
                // The scrollToTop flag asks the list to jump back to its start, and Gone hides the
                // loading or error view.
                feedStateEvent.value = ShowingItemsHolder(buildFeedItems(), scrollToTop = true)
                loadingErrorEvent.value = LoadingErrorTypeEntity.Gone
                snackbarMessage.value = buildHeaderTitle()
            }
            // With items already in the store, the list is restored at the saved scroll state.
            // Without items, only Loading is set and feedStateEvent is left as it was.
            0 -> {
                snackbarMessage.value = buildHeaderTitle()
                val items = buildFeedItems()
                if (items.isNotEmpty()) {
                    val recyclerState = exploreFeedStore.state
                        .scrollState
                    feedStateEvent.value =
                        ShowingItemsHolder(items, retrievedState = recyclerState)
                    loadingErrorEvent.value = LoadingErrorTypeEntity.Gone
                } else {
                    loadingErrorEvent.value = LoadingErrorTypeEntity.Loading
                }
            }
            14 -> {
                feedStateEvent.value = ShowingItemsHolder(buildFeedItems())
            }
            15 -> {
                loadingErrorEvent.value = LoadingErrorTypeEntity.Loading
                snackbarMessage.value = buildHeaderTitle()
            }
            18 -> {
                feedStateEvent.value = ShowingItemsHolder(buildFeedItems())
            }
            3 -> {
                // A NetworkException becomes InternetError. Any other error, including a null one,
                // becomes ServerError.
                loadingErrorEvent.value =
                    if (exploreFeedStore.state.error is NetworkException)
                        LoadingErrorTypeEntity.InternetError
                    else
                        LoadingErrorTypeEntity.ServerError
                feedStateEvent.value = ShowingItemsHolder(emptyList())
                snackbarMessage.value = buildHeaderTitle()
            }
            17 -> {
                loadingErrorEvent.value = LoadingErrorTypeEntity.Gone
                snackbarMessage.value = buildHeaderTitle()
            }
            10 -> {
                // This branch requires lastResponse to be present, or it throws. It applies the
                // same EmptyItem rule as buildFeedItems, but only to the latest page's holders.
                val updatedHolder = exploreFeedStore.state
                    .lastResponse!!
                val items = mutableListOf<ExploreFeedItem>()
                items.addAll(updatedHolder.holders.toFeedItems())
                if (!updatedHolder.isLastPage && items.isNotEmpty() && items.last() is PostItem) {
                    items.add(EmptyItem)
                }
                feedItemsEvent.value = items
            }
        }
    }


    /**
     * Analytics gets the post's POI id. The dynamic action is published only when the icon has
     * one.
     */
    fun onPostInlineIconClicked(exploreFeedPostItem: PostItem, inlineIcon: InlineIcon) {
        analyticsManager.inlineIconClicked(
            inlineIcon.icon,
            exploreRegion.source,
            exploreFeedPostItem.entity.post.poi.id
        )
        inlineIcon.action?.let { dynamicActionEvent.value = it }
    }

    /**
     * Unlike the post version, this only logs the click and publishes no action.
     */
    fun onPoiInlineIconClicked(poiEntity: PoiEntity.Preview, inlineIcon: InlineIcon) {
        analyticsManager.inlineIconClicked(inlineIcon.icon, exploreRegion.source, poiEntity.id)
    }

    /**
     * The POI must have a phone number, or this throws. The pair is the POI id followed by the
     * phone number.
     */
    fun onPoiCallClicked(poi: PoiEntity.Preview) {
        poiCallEvent.value = Pair(poi.id, poi.phone!!)
        analyticsManager.callClicked(poi.id, Values.POI_ITEM)
    }

    fun onPoiClicked(poi: PoiEntity.Preview) {
        analyticsManager.poiClicked(poi.id, exploreRegion.source, Values.POI_ITEM)
        poiActor.showPoiOnMap(poi, locationStore.latLng)
    }
    /**
     * A negative position is ignored. Otherwise the POI's images must be present.
     */
    fun onPoiImageClicked(poi: PoiEntity.Preview, position: Int) {
        if (position < 0) return
        imageActor.onPoiImageClicked(poi.images!!, position)
        analyticsManager.poiImageClicked(poi.id)
    }

    fun onPoiDirectionsClicked(poi: PoiEntity.Preview) {
        routingPointEvent.value = poi.toRoutingPointEntity()
        analyticsManager.directionsClicked(poi.id)
    }

    /**
     * Whether this saves or removes depends on the item's isBookmarked flag. Saving starts
     * category selection for the post's POI. Removing deletes the post's saved place entity, which
     * must be present when the post is bookmarked, and then shows a toast.
     */
    fun onPostSaveClicked(post: PostItem) {
        if (!post.isBookmarked) {
            val postPoi = post.entity.post.poi
            savedPlacesActionCreator.selectCategory(postPoi.toSavedPlaceEntity())
            analyticsManager.savedPlaceAdded()
            analyticsManager.postSaved(post.postToken)
        } else {
            deleteSavedPlaceActionCreator.delete(post.entity.post.savedPlaceEntity!!)
            analyticsManager.postUnsaved(post.postToken)
            toastMessageEvent.value = stringMapper.getString(R.string.message_post_remove_from_saved)
        }
    }

    fun onPostMenuClicked(post: PostItem) {
        analyticsManager.postMenuClicked()
    }

    fun onPostPoiClicked(poi: PoiEntity) {
        analyticsManager.poiClicked(poi.id, exploreRegion.source, Values.POST)
        poiActor.showPoiOnMap(poi, locationStore.latLng)
    }

    fun onPostAuthorClicked(post: PostItem) {
        analyticsManager.postAuthorClicked()
        // The profile is loaded only when the author has an id. The avatar handler below does the
        // same but logs a separate event.
        post.entity.post.author.id?.let(profileActor::loadGeneralProfile)
    }


    fun onPostAuthorAvatarClicked(post: PostItem) {
        analyticsManager.postAuthorAvatarClicked()
        post.entity.post.author.id?.let(profileActor::loadGeneralProfile)
    }

    /**
     * A null isExpanded means the post cannot expand. True and false report the state the post has
     * just moved to.
     */
    fun onPostExpandChanged(item: PostItem, isExpanded: Boolean?) {
        if (isExpanded == null) {
            analyticsManager.postExpandChanged(Values.NON_EXPANDABLE)
        } else {
            analyticsManager.postExpandChanged(if (isExpanded) Values.NEW_EXPANDED else Values.NEW_COLLAPSED)
        }
    }

    private fun dispatchPostItem(postItem: PostItem) {
        handlePostVisible(postItem)
    }


    /**
     * Filtering and marking run per item on the single scheduler, and dispatch runs on the main
     * thread. Because each item is marked before the next one is tested, a token repeated within
     * one list is dispatched once. Tokens stay in seenPostTokens for the ViewModel's lifetime, so
     * a post is not re-dispatched on later scrolls.
     */
    fun trackPostImpressions(holders: List<ExploreFeedItem>) {
        Observable.fromIterable(holders.filterIsInstance<PostItem>())
            .subscribeOn(Schedulers.single())
            .filter { testUnseenPost(it) }
            .doOnNext { markPostSeen(it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { dispatchPostItem(it) }
    }

    /**
     * Works like trackPostImpressions, keyed by adID, with the filter and the insert written
     * inline.
     */
    fun trackAdImpressions(holders: List<ExploreFeedItem>) {
        Observable.fromIterable(holders.filterIsInstance<AdvertisementImageBannerItem>())
            .subscribeOn(Schedulers.single())
            .filter { !seenAdIds.contains(it.entity.adID) }
            .doOnNext { seenAdIds.add(it.entity.adID) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { handleAdVisible(it) }
    }



    private fun testUnseenPost(postItem: PostItem): Boolean =
        !seenPostTokens.contains(postItem.entity.post.token)


    private fun markPostSeen(postItem: PostItem) {
        seenPostTokens.add(postItem.entity.post.token)
    }

    /**
     * Sends the last request again unchanged, with the current connectivity state. lastRequest
     * must already be set, or this throws.
     */
    fun loadNextPage() {
        exploreFeedActor.retryPage(exploreFeedStore.state.lastRequest!!, connectivityStateStore.connectivityState)
    }

    /**
     * Also sends the last request again unchanged, and has the same precondition on lastRequest.
     */
    fun refreshFeed_() {
        exploreFeedActor.retryPage(exploreFeedStore.state.lastRequest!!, connectivityStateStore.connectivityState)
    }

    fun onSuggestionClicked(text: String, suggestion: ExploreFeedSuggestionEntity) {
        // Requires a loaded response, since the region to suggest for comes from lastResponse.
        val originalRegion =
            exploreFeedStore.state.lastResponse!!.regionIdentifier
        exploreFeedActor.submitSuggestion(originalRegion, suggestion.topicSlug, text)
        analyticsManager.regionSuggested(originalRegion, suggestion.topicSlug)
        toastMessageEvent.value = stringMapper.getString(R.string.message_explore_feed_region_suggested)
    }

    fun getDynamicAction(): LiveData<DynamicAction> = dynamicActionEvent

    /**
     * For example, a camera at zoom 14 gives zoom 14 and the camera's centre. No camera gives zoom
     * 16.5 and the centre of latLngBounds. The bound always comes from latLngBounds, and
     * userLocation may be null.
     */
    private fun buildBundleRequest(bundleShortcutEntity: BundleShortcutEntity, latLngBounds: LatLngBounds): BundleRequestEntity {
        var targetZoom = DEFAULT_ZOOM_LEVEL
        // Reading the camera position may throw. On failure, and when there is no position, the
        // zoom stays at DEFAULT_ZOOM_LEVEL and the request is centred on the given bounds.
        val targetLatLng: LatLngEntity? = try {
            cameraStore.currentCamera?.let {
                targetZoom = it.zoom
                LatLngEntity(it.latitude, it.longitude)
            }
        } catch (e: Exception) {
            Logger.e(e)
            targetZoom = DEFAULT_ZOOM_LEVEL
            null
        }
        val myLocation = locationStore.latLng
        val boundingBox = boundsToBoundingBox(latLngBounds)
        return BundleRequestEntity(
            zoom = targetZoom,
            center = targetLatLng ?: latLngBounds.center.let { LatLngEntity(it.latitude, it.longitude) },
            bound = boundingBox,
            userLocation = myLocation,
            triggerOrigin = BundleTriggerOrigin.ExploreFeed,
            bundleSlug = bundleShortcutEntity.slug
        )
    }



    private companion object {
        /**
         * Used when the camera cannot supply a zoom.
         */
        const val DEFAULT_ZOOM_LEVEL = 16.5
    }

    /**
     * The banner type is logged as text_banner, with the action's type and data. The action itself
     * goes to the shared banner handler.
     */
    fun onTextBannerClicked(textBanner: TextBannerItem) {
        val action = textBanner.action
        analyticsManager.bannerClicked(
            "text_banner",
            action.type.toString(),
            action.data
        )
        handleBannerAction(action)
    }

    /**
     * OPEN_FORUM needs a logged-in user. OPEN_CHROME_TAB and OPEN_LINK publish the action's data
     * as the URL to open. Any other type does nothing.
     */
    private fun handleBannerAction(action: ExploreFeedHolderEntity.ExploreFeedBannerAction) {
        when (action.type) {
            ExploreFeedHolderEntity.ExploreFeedBannerActionType.OPEN_FORUM -> {
                if (!userAccountStore.isLoggedIn) {
                    // Request code for asking a signed-out user to log in
                    loginRequestCodeEvent.value = 1017
                } else {
                    communeActor.startDefaultConversation()
                }
            }
            ExploreFeedHolderEntity.ExploreFeedBannerActionType.OPEN_CHROME_TAB -> {
                chromeTabUrlEvent.value = action.data
            }
            ExploreFeedHolderEntity.ExploreFeedBannerActionType.OPEN_LINK -> {
                linkEvent.value = action.data
            }
            else -> {
            }
        }
    }

    fun getLoadingError(): LiveData<LoadingErrorTypeEntity> {
        return loadingErrorEvent
    }

    /**
     * Measures the time from a true call to the next false call. For example, true at 1000 ms and
     * false at 1350 ms reports a load time of 350. A false with no start pending reports nothing,
     * and two true calls in a row restart the timer.
     */
    fun setSubmitting(isSubmitting: Boolean) {
        submitting = isSubmitting
        if (submitting) {
            feedLoadStartTime = System.currentTimeMillis()
        } else {
            feedLoadStartTime?.let {
                val loadedTime = System.currentTimeMillis() - it
                analyticsManager.feedLoadTime(loadedTime)
                feedLoadStartTime = null
            }
        }
    }

    fun getLoginRequestCode(): LiveData<Int> {
        return loginRequestCodeEvent
    }


    /**
     * Same as onTextBannerClicked, but the banner type is logged as image_banner.
     */
    fun onImageBannerClicked(imageBannerItem: UpdatesBannerItem) {
        val action = imageBannerItem.action
        analyticsManager.bannerClicked(
            "image_banner",
            action.type.toString(),
            action.data
        )
        handleBannerAction(action)
    }

    fun getRoutingPoint(): LiveData<RoutingPointEntity> = routingPointEvent


    fun getFeedItems(): LiveData<List<ExploreFeedItem>> = feedItemsEvent

    fun getChromeTabUrl(): LiveData<String> = chromeTabUrlEvent
    fun getLinkUrl(): LiveData<String> = linkEvent

    fun getPoiCall(): LiveData<Pair<String, String>> = poiCallEvent
    fun getSnackbarMessage(): LiveData<String> = snackbarMessage

    /**
     * buildHeaderTitle sets this as a side effect, so it becomes true exactly when the store
     * reports a refresh error.
     */
    fun getEmptyState(): LiveData<Boolean> {
        return emptyStateEvent
    }

    fun getErrorMessage(): LiveData<String> = errorMessageEvent

    fun getFeedState(): LiveData<ShowingItemsHolder> = feedStateLive

    fun getToastMessage(): LiveData<String> = toastMessageEvent

    // Advertisement handling
    private fun handleAdVisible(adItem: AdvertisementImageBannerItem) {
        // The impression URL is sent only when it is non-empty and passes Validators.isWebUrl. A
        // missing or rejected URL still leaves the analytics impression recorded.
        analyticsManager.adImpression(adItem.entity.adID)
        adItem.entity.impressionUrl
            ?.takeIf { it.isNotEmpty() && Validators.isWebUrl(it) }
            ?.let { exploreFeedActor.sendImpression(it) }
    }

    /**
     * Uses the ad badge's action. When the badge or its action is missing, the click is still
     * logged with empty strings and no action runs.
     */
    fun handleBanner(adItem: AdvertisementImageBannerItem) {
        val action = adItem.entity.badge?.action
        analyticsManager.adBadgeClicked(
            adItem.entity.adID,
            action?.type?.toString() ?: "",
            action?.data ?: ""
        )
        action?.let { handleBannerAction(it) }
    }

    /**
     * Same pattern as handleBanner, but it uses the banner's own action and the ad_image_banner
     * label.
     */
    fun onAdBannerActionClicked(adItem: AdvertisementImageBannerItem) {
        val action = adItem.action
        analyticsManager.bannerClicked(
            "ad_image_banner",
            action?.type?.toString() ?: "",
            action?.data ?: ""
        )
        action?.let { handleBannerAction(it) }
    }

    fun onBundleClicked(bundleShortcutEntity: BundleShortcutEntity, latLngBounds: LatLngBounds) {
        analyticsManager.bundleClicked(bundleShortcutEntity.slug)
        // A new search session is created before the bundles are requested, so the bundle results
        // are not tied to the previous session.
        searchActor.generateNewSearchSession()
        exploreFeedActor.showBundles(buildBundleRequest(bundleShortcutEntity, latLngBounds))
    }

    fun onPoiListingPoiClicked(poi: PoiEntity) {
        analyticsManager.poiClicked(poi.id, exploreRegion.source, Values.LISTING)
        poiActor.showPoiOnMap(poi, locationStore.latLng)
    }

    /**
     * This and onListingLastItemClicked open the same list and differ only in the analytics value.
     */
    fun onListingButtonClicked(poiListingItem: PoiListingItem) {
        analyticsManager.poiListingMoreClicked(exploreRegion.source, Values.BUTTON)
        explorePoiListActor.openList(poiListingItem.entity.token)
    }

    fun onListingLastItemClicked(poiListingItem: PoiListingItem) {
        analyticsManager.poiListingMoreClicked(exploreRegion.source, Values.LAST_ITEM)
        explorePoiListActor.openList(poiListingItem.entity.token)
    }


/**
 * Picks the header text in priority order: a refresh error first, then any store error, then the
 * store's header title, then the empty string. It also writes emptyStateEvent, so every branch
 * that calls it updates the empty state too.
 */
private fun buildHeaderTitle(): String {
    val refreshingError = exploreFeedStore.state
        .hasRefreshError
    val isInitialError = exploreFeedStore.state
        .error != null
    emptyStateEvent.value = refreshingError
    return if (refreshingError) {
        stringMapper.getString(R.string.message_explore_feed_page_news_error)
    } else if (isInitialError) {
        stringMapper.getString(R.string.message_explore_feed_page_news_may_available)
    } else {
        exploreFeedStore.state.headerTitle ?: ""
    }
}

    /**
     * These string labels are passed to analytics to say which part of the feed an event came
     * from.
     */
    object Values {
        const val POI_ITEM = "poiItem"
        const val POST = "post"
        const val NON_EXPANDABLE = "non-expandable"
        const val NEW_EXPANDED = "new-expanded"
        const val NEW_COLLAPSED = "new-collapsed"
        const val LISTING = "listing"
        const val BUTTON = "button"
        const val LAST_ITEM = "last_item"
    }


    /**
     * Stops quietly when a load is already running. It logs without throwing when a submit is in
     * progress or when the last holder is not a post. It still needs lastRequest to be set and
     * feedHolders to be non-empty, since both are read without checks. The post check matches
     * buildFeedItems, which adds a trailing EmptyItem only after a post.
     */
    fun loadMore() {
        if (exploreFeedStore.state.isLoadingMore) return
        if (submitting) {
            val exception = IllegalStateException("ExploreFeedAdapter is submitting, don't call onLoadMore")
            baladLogger.log(exception)
            return
        }
        val lastRequest = exploreFeedStore.state.lastRequest!!
        val lastPost = exploreFeedStore.state.feedHolders.last()
        if (lastPost !is ExploreFeedHolderEntity.Post) {
            val exception = IllegalStateException("Last item must be a post holder, we need it to paginate")
            baladLogger.log(exception)
            return
        }
        // Only lastToken changes, and the rest of the last request is reused unchanged.
        exploreFeedActor.loadMore(
            lastRequest.copy(
                lastToken = lastPost.post.token
            )
        )

        analyticsManager.feedLoadMoreRequested()

    }

    /**
     * The actor keeps this state, and event 0 hands it back as retrievedState when the feed is
     * rebuilt.
     */
    fun saveScrollState(scrollState: Parcelable) {
        exploreFeedActor.saveScrollState(scrollState)
    }

    /**
     * Back at the top of the list, the saved scroll state no longer applies and is dropped.
     */
    fun resetFeed() {
        exploreFeedActor.clearScrollState()
    }


    /**
     * The post must have a phone number, or this throws. Analytics records the post token rather
     * than the POI id.
     */
    fun onPostCallClicked(post: PostItem) {
        poiCallEvent.value = Pair(post.entity.poi.id, post.phone!!)
        analyticsManager.callClicked(post.postToken, Values.POST)
    }
}
