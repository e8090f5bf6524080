/*
 * Turns app state changes into lists of callbacks that drive fragments through a Navigator, and
 * publishes each list to observers of getNavigationActions. Flux calls onStoreChanged with a store
 * id and an event type. For the app state store, actions for the state now on top (from peekState)
 * are paired with actions for the item popState returns. For the transport and discover stores,
 * actions come from the route index or the result count. Each NavigationAction receives the
 * Navigator only when an observer invokes it, so state read inside an action is read at that
 * moment. The analytics and poiActor calls, by contrast, run while the list is built. Screens are
 * found again by string tags, so every call that opens, hides or removes one screen must use the
 * same tag.
 */
package app.navigation

import action.poi.PoiActor
import android.app.Activity
import android.os.Looper
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import androidx.lifecycle.LiveData
import app.appstate.AppStateItem
import app.appstate.AppStateStore
import app.savedplaces.SavedPlaceCategoriesFragment as CategoryPlacesEditFragment
import app.savedplaces.SavedPlacesFragment as CategoryPlacesFragment
import discover.DiscoverFragment as ExploreCityListingFragment
import app.commune.ui.CommuneFragment as CommuneMessageFragment
import app.contribute2.ContributionsFragment
import app.contribute2.ContributeYesNoFragment
import contribute2.ContributeMoreFragment
import app.contribute.ContributionFragment as ContributeTabFragment
import contributetutorial.ContributeTutorialFragment
import app.core.NavigationDataSource
import app.core.StoreListener
import explore.feed.ExploreFeedFragment
import app.explore.poilist.ExplorePoiListFragment
import app.poi.facilities.FacilitiesFragment as PoiFacilitiesFragment
import app.discover.filters.FilterFragment as FiltersFragment
import app.component.AppAccessors
import gallery.GalleryFragment
import app.navigation.recent.NavigationSearchFragment as GoNavigateFragment
import history2.HistoryFragment
import app.di3.PoiImagesFragment as ImageFragment
import ir.obredex.R
import ir.obredex.domain.store.appnavigation.AppState
import ir.obredex.presentation.poi.addmissingplace.AddEditMissingPlaceFragment
import ir.obredex.presentation.poi.editdelete.delete.RemovePoiFragment
import ir.obredex.presentation.taxi.OnlineTaxiFragment
import ir.obredex.presentation.webview.GenericWebViewFragment
import app.support.SingleLiveEvent
import logging.Logger
import app.ui.notifications.NotificationsFragment as NotificationsPageFragment
import poi.details.PoiDetailsFragment as PoiFragment
import poi.categories.PoiCategoriesFragment
import app.di.feature.PoiProductMenuFragment
import app.profile.EditProfileFragment
import app.profile.ProfileFragment as GeneralProfileFragment
import pt.navigation.PtNavigationFragment as PtRouteDetailBottomSheet
import app.pt.routes.RoutesFragment as PtRoutesFragment
import app.poi.pttrips.PtTripsFragment
import app.favorite.publiccategory.PublicCategoriesFragment as PublicPlaceCategoriesFragment
import placedetails.PublicPlaceCategoryDetailsFragment
import app.poi.questionanswer.PoiQuestionFragment as PoiQuestionDetailFragment
import poi.questions.PoiQuestionsFragment
import obbevia.ui.ObbeViaFragment as SuggestedRestaurantsBottomSheet
import app.poi.reviews.ReviewsFragment
import app.navigation.walk.WalkNavigationFragment as RouteDetailBottomSheet
import app.favorites.SavedPlaceCategoryFragment as SavedPlaceCategoriesFragment
import app.favorites.FavoritesFragment as SavedPlaceCategorySelectorFragment
import app.search.action.SearchFragment
import search.SearchFragment as SearchPoiFragment
import search.results.SearchResultsFragment as SearchResultBottomSheet
import app.navigation.preview.PoiDetailsFragment as SelectedPointFragment
import app.store2.PoiBundleStore
import app.store2.StoreChangeEvent
import app.poi.questionanswer2.PoiQuestionAnswerFragment as PoiSubmitAnswerFragment
import app.poi.question.PoiQuestionFragment as PoiSubmitQuestionFragment
import raldatia.RaldaTiaFragment as SubmitReviewFragment
import support.chat.SupportChatFragment
import ir.weldazo.upload.UploadImagesFragment as UploadImageFragment
import C8.Navigator
import C8.NavigationAction

/**
 * Builds and publishes navigation action lists, and is both a BaseNavigationStore and a
 * StoreListener that flux calls back through onStoreChanged. Each collaborator is read at a fixed
 * point. appNavigationStore supplies peekState, popState and isEmpty while a list is built, and
 * peekState again inside showPoiFragmentIfNotDetails when that action runs. discoverStore supplies
 * resultCount for store 4400 events. poiActor and analyticsManager receive side calls made during
 * building. flux supplies listener registration and the transport route index.
 */
class NavigationActionsStore(
    private val flux: AppAccessors,
    private val appNavigationStore: AppStateStore,
    private val discoverStore: PoiBundleStore,
    private val poiActor: PoiActor,
    private val analyticsManager: NavigationDataSource
) :
    BaseNavigationStore(), StoreListener {

    /**
     * Holds the newest action list for observers. A list is written only when it has at least one
     * action. Each element takes the Navigator as its one argument.
     */
    private val navigationActions = SingleLiveEvent<List<NavigationAction>>()

    /**
     * Undoes the addListener call made in init; nothing else in this class removes the listener.
     * The navigationActions value is not cleared here.
     */
    fun stopListening() {
        flux.removeListener(this)
    }

    /**
     * Exposed as read-only LiveData so that only onStoreChanged writes the list; callers observe
     * it and run each action with their own Navigator.
     */
    fun getNavigationActions(): LiveData<List<NavigationAction>> = navigationActions

    /**
     * This block must stay below the navigationActions property. Kotlin runs property initializers
     * and init blocks in declaration order, so moving it up would make storeChanged write to a
     * field that is still null. The event of store 20 with type 0 emits actions for the current
     * state before the listener is added, so observers get a first list without waiting for a real
     * change. Type 0 is not 1002, so the current top state is included.
     */
    init {
        onStoreChanged(StoreChangeEvent(20, 0))
        flux.addListener(this)
    }

    /**
     * Dispatches on event.storeId. Store 20 reads the app state store, store 200 depends on the
     * transport page, and store 4400 depends on the discover bundle result count. Every event is
     * logged before it is dispatched.
     */
    override fun onStoreChanged(event: StoreChangeEvent) {
        Logger.log("storeChanged() called with: storeChangeEvent = [$event]")
        // Filled by exactly one branch below, and the order of additions is the order in which the
        // list reaches observers.
        val actions = mutableListOf<NavigationAction>()
        when (event.storeId) {
            // The state builder runs first and the popped-state builder second, so actions for the
            // new top come before those for the item being left. Example: top
            // PoiBottomSheetDetails with popped PoiBottomSheetPreview gives the thirteen details
            // actions, then the search actions from buildNavigationActions, then
            // showPoiFragmentIfNotDetails.
            20 -> {
                // Type 1002 skips the top state's actions but not the popped-state ones, so such
                // an event can only yield actions for the item popState returns. If that item is
                // null too, the list is empty and nothing is published.
                if (event.type != 1002) {
                    actions.addAll(buildStateNavigationActions(appNavigationStore.peekState()))
                }
                // popState() is read here once per store 20 event. When the top state is
                // DiscoverBundleResult, buildStateNavigationActions has already called it as well.
                actions.addAll(
                    buildNavigationActionsForState(
                        appNavigationStore.popState()
                    )
                )
            }
            // Only event types 6 and 14 yield actions for this store; any other type leaves the
            // list empty.
            200 -> {
                actions.addAll(buildDiscoverActions(event.type))
            }
            // The event type is passed through as the value checked against 6, 14, 15 and 16.
            4400 -> {
                actions.addAll(buildDiscoverBundleActions(event.type))
            }
        }
        // An unknown store id, or a branch that produced nothing, ends here without touching
        // navigationActions, so LiveData notifies no observer for that event.
        if (actions.isEmpty()) return

        // LiveData's setValue may be called only on the main thread, which this check tests by
        // thread identity. From any other thread, postValue hands the list to the main thread
        // instead. There, LiveData delivers only the latest of several lists posted before it
        // runs.
        if (Looper.getMainLooper().thread == Thread.currentThread()) {
            navigationActions.value = actions
        } else {
            navigationActions.postValue(actions)
        }
    }

    /**
     * Builds the search-layer actions that are appended to the end of every
     * buildStateNavigationActions result. When appNavigationStore.isEmpty() is true, it queues
     * SearchFragment through showOrAddFragment and tag calls for the explore feed, category places
     * and public category details. It adds GO_NAVIGATE_FRAGMENT only when the top state is
     * SearchState. A non-empty store yields the single showSearchDefault action, so this method
     * always returns at least one action.
     */
    private fun buildNavigationActions(): List<NavigationAction> {
        val actions = mutableListOf<NavigationAction>()
        if (appNavigationStore.isEmpty()) {
            // Read while the list is built. Example: an empty store whose top state is
            // SearchFavoritePlace gives true, so showSearchFragment passes addToBackStack = false;
            // any other top state passes true.
            val isPickForFavoritePlace =
                appNavigationStore.peekState().state == AppState.SearchFavoritePlace
            actions.add(NavigationAction { showSearchFragment(isPickForFavoritePlace, it) })
            actions.add(NavigationAction { showExploreFeedCompact(it) })
            actions.add(NavigationAction { showCategoryPlaces(it) })
            actions.add(NavigationAction { showPublicPlaceCategoryDetailsCompact(it) })
            // The favorite-place flag and this check both read the same peekState item, so at most
            // one of them can apply to a given list.
            if (appNavigationStore.peekState().state == AppState.SearchState) {
                actions.add(NavigationAction { showGoNavigateOnSearch(it) })
            }
        } else {
            // The non-empty case queues only a tag call, with no class, so it has nothing to
            // create SearchFragment from. It can reach only an instance that showSearchFragment
            // already added.
            actions.add(NavigationAction { showSearchDefault(it) })
        }
        return actions
    }

    /**
     * Builds the actions for the state being left, given the item popState returns. Most branches
     * queue one tag call for the fragment the state opened, using the same tag as that state's
     * opener in buildStateNavigationActions. For example, leaving PoiCategories targets
     * POI_CATEGORIES_FRAGMENT, which openPoiCategoriesOnPoiCategories added. States with no
     * branch, such as FreeRoam or SearchState, give an empty list.
     */
    private fun buildNavigationActionsForState(state: AppStateItem?): List<NavigationAction> {
        // A null item means popState returned nothing, so the caller adds no actions for a left
        // state.
        if (state == null) {
            return emptyList()
        }
        val actions = mutableListOf<NavigationAction>()
        when (state.state) {
            AppState.SavedPlaces -> {
                actions.add(NavigationAction { showSavedPlaceCategoriesAfterSavedPlaces(it) })
            }
            // All four pick and name states share the selector's tag, so leaving any of them
            // queues the same call.
            AppState.FavoriteNamePick,
            AppState.PickLocationForSavedPlaces,
            AppState.PickLocationForHomeFavoritePlaces,
            AppState.PickLocationForWorkFavoritePlaces -> {
                actions.add(NavigationAction { showCategorySelectorAfterPickLocation(it) })
            }
            // Leaving the favorite pick queues two calls, the list page's tag first and then the
            // edit page's tag.
            AppState.GoNavigateFavoritePick -> {
                actions.add(NavigationAction { showCategoryPlacesAfterFavoritePick(it) })
                actions.add(NavigationAction { showCategoryPlacesEditAfterFavoritePick(it) })
            }
            AppState.SelectFavoriteCategory,
            AppState.SearchFavoritePlace -> {
                actions.add(NavigationAction { showCategorySelectorAfterFavoriteSearch(it) })
            }
            // Both POI sheet states share one action whose check runs later, when an observer
            // invokes it; see showPoiFragmentIfNotDetails. The store is passed as this because
            // companion functions have no outer instance.
            AppState.PoiBottomSheetPreview,
            AppState.PoiBottomSheetDetails -> {
                actions.add(NavigationAction { showPoiFragmentIfNotDetails(this, it) })
            }
            // Both dashboards share the GenericWebviewFragment tag, so leaving either queues the
            // same call.
            AppState.CarServicesDashboard,
            AppState.BusinessDashboard -> {
                actions.add(NavigationAction { showGenericWebViewAfterDashboard(it) })
            }
            // Leaving the place form, or the initial pick that precedes it, hides the form with
            // its animation rather than removing it. showAddEditMissingPlaceFragment can therefore
            // find the same instance by tag and show it again.
            AppState.AddEditMissingPlace,
            AppState.PickLocationForAddMissingPlaceInitialize -> {
                actions.add(NavigationAction { hideAddEditMissingPlaceFromNavigator(this, it) })
            }
            AppState.PoiRemove -> {
                actions.add(NavigationAction { showRemovePoiAfterPoiRemove(it) })
            }
            AppState.ShowReviews -> {
                actions.add(NavigationAction { showReviewsAfterShowReviews(it) })
            }
            AppState.AddReview -> {
                actions.add(NavigationAction { showSubmitReviewAfterAddReview(it) })
            }
            AppState.DiscoverGeometryResult,
            AppState.PinSelected -> {
                actions.add(NavigationAction { showSelectedPointAfterPinSelected(it) })
            }
            AppState.GoNavigate -> {
                actions.add(NavigationAction { showGoNavigateAfterGoNavigate(it) })
            }
            // Leaving NavigationInfo hides PtRoutesFragment through the same member helper that
            // store 200 events use when the route index is not 1.
            AppState.NavigationInfo -> {
                actions.add(NavigationAction { removePtRoutesAfterNavigationInfo(this, it) })
            }
            AppState.PoiCategories -> {
                actions.add(NavigationAction { showPoiCategoriesAfterPoiCategories(it) })
            }
            // Leaving the results ends with the results sheet's BottomSheetBehavior set to hidden.
            // SearchState as the top state queues the same call.
            AppState.DiscoverBundleResult -> {
                actions.add(NavigationAction { showSearchResultAfterBundleResult(it) })
            }
            // logContributeTabShown runs here while the list is built, once for each event whose
            // popped item is ContributeTab, whether or not an observer later runs the queued
            // action.
            AppState.ContributeTab -> {
                actions.add(NavigationAction { showContributeTabAfterContributeTab(it) })
                analyticsManager.logContributeTabShown()
            }
            // The same build-time logging applies to EditProfile here and to Contributions in the
            // next branch.
            AppState.EditProfile -> {
                actions.add(NavigationAction { showEditProfileAfterEditProfile(it) })
                analyticsManager.logEditProfileShown()
            }
            AppState.Contributions -> {
                actions.add(NavigationAction { showContributeAfterContributions(it) })
                analyticsManager.logContributionsShown()
            }
            AppState.MoreContribution -> {
                actions.add(NavigationAction { showContributeMoreAfterMoreContribution(it) })
            }
            AppState.PtIncomingTrips -> {
                actions.add(NavigationAction { showPtTripsAfterPtTrips(it) })
            }
            AppState.ExploreRegionCityListings -> {
                actions.add(NavigationAction { showCityListingAfterCityListings(it) })
            }
            AppState.ShowImage -> {
                actions.add(NavigationAction { showImageAfterShowImage(it) })
            }
            AppState.FiltersPage -> {
                actions.add(NavigationAction { showFiltersAfterFilters(it) })
            }
            AppState.Notifications -> {
                actions.add(NavigationAction { showNotificationsAfterNotifications(it) })
            }
            AppState.SupportChat -> {
                actions.add(NavigationAction { showSupportChatAfterSupportChat(it) })
            }
            AppState.ContributeTutorial -> {
                actions.add(NavigationAction { showContributeTutorialAfterContributeTutorial(it) })
            }
            AppState.ExploreFeed -> {
                actions.add(NavigationAction { showExploreFeedAfterExploreFeed(it) })
            }
            AppState.AddImage -> {
                actions.add(NavigationAction { showUploadImageAfterAddImage(it) })
            }
            AppState.AllHistory -> {
                actions.add(NavigationAction { showHistoryAfterAllHistory(it) })
            }
            AppState.ExplorePoiList -> {
                actions.add(NavigationAction { showExplorePoiListAfterExplorePoiList(it) })
            }
            AppState.YesNoQuestion -> {
                actions.add(NavigationAction { showYesNoQuestionAfterYesNoQuestion(it) })
            }
            AppState.ShowMenu -> {
                actions.add(NavigationAction { showProductMenuAfterShowMenu(it) })
            }
            AppState.ShowFacilities -> {
                actions.add(NavigationAction { showFacilitiesAfterShowFacilities(it) })
            }
            AppState.ShowGallery -> {
                actions.add(NavigationAction { showGalleryAfterShowGallery(it) })
            }
            AppState.PoiSubmitQuestion -> {
                actions.add(NavigationAction { showSubmitQuestionAfterSubmitQuestion(it) })
            }
            AppState.PoiSubmitAnswer -> {
                actions.add(NavigationAction { showSubmitAnswerAfterSubmitAnswer(it) })
            }
            AppState.PoiQuestions -> {
                actions.add(NavigationAction { showPoiQuestionsAfterPoiQuestions(it) })
            }
            AppState.PoiQuestionDetail -> {
                actions.add(NavigationAction { showQuestionDetailAfterQuestionDetail(it) })
            }
            AppState.SearchPoi -> {
                actions.add(NavigationAction { showSearchPoiAfterSearchPoi(it) })
            }
            AppState.GeneralProfile -> {
                actions.add(NavigationAction { showGeneralProfileAfterGeneralProfile(it) })
            }
            AppState.CommuneMessages -> {
                actions.add(NavigationAction { showCommuneMessageAfterCommuneMessages(it) })
            }
            AppState.PublicPlaceCategories -> {
                actions.add(NavigationAction { showPublicCategoriesAfterPublicCategories(it) })
            }
            AppState.PublicPlaceCategoryDetails -> {
                actions.add(NavigationAction { showPublicCategoryDetailsAfterPublicCategoryDetails(it) })
            }
            // The restaurants sheet's tag is SuggestedRestaurantsBottomSheet, and it must match
            // openObbeViaOnObbeVia exactly.
            AppState.ShowObbeVia -> {
                actions.add(NavigationAction { showObbeViaAfterObbeVia(it) })
            }
            // The walk route sheet from openRouteDetailSheet uses this same tag, so this call
            // reaches whichever fragment is registered under PtRouteDetailBottomSheet.
            AppState.NavigationPtDetails -> {
                actions.add(NavigationAction { showPtRouteDetailAfterPtDetails(it) })
            }
            else -> {
            }
        }
        return actions
    }

    /**
     * Builds the actions for the state now on top. Most branches queue tag calls for screens other
     * than this state's own, plus one showOrAddFragment opener for the state's fragment, often
     * placed last. Branches such as PoiBottomSheetDetails and GoNavigate put the opener earlier.
     * buildNavigationActions is appended in every case, including states with no branch, so the
     * result is never empty. As a result, every store 20 event not of type 1002 publishes a list.
     */
    private fun buildStateNavigationActions(state: AppStateItem): List<NavigationAction> {
        val actions = mutableListOf<NavigationAction>()
        when (state.state) {
            // Entering the saved places page queues tag calls for the three contribution screens
            // and the selector, then removes both list pages, then opens the page itself in
            // locationFragmentContainer.
            AppState.SavedPlaces -> {
                actions.add(NavigationAction { showContributeTutorialOnSavedPlaces(it) })
                actions.add(NavigationAction { showContributeOnSavedPlaces(it) })
                actions.add(NavigationAction { showContributeTabOnSavedPlaces(it) })
                actions.add(NavigationAction { showCategorySelectorOnSavedPlaces(it) })
                actions.add(NavigationAction { showCategoryPlacesOnSavedPlaces(it) })
                actions.add(NavigationAction { showCategoryPlacesEditOnSavedPlaces(it) })
                actions.add(NavigationAction { openSavedPlaceCategoriesOnSavedPlaces(it) })
            }
            // A single opener; the selector is added with showOrAddFragment's default container.
            AppState.FavoriteNamePick -> {
                actions.add(NavigationAction { openCategorySelectorOnFavoriteNamePick(it) })
            }
            // Like SavedPlaces, this removes both list pages before opening the saved places page.
            // It passes no containerId, whereas the SavedPlaces opener names
            // locationFragmentContainer.
            AppState.GoNavigateFavoritePick -> {
                actions.add(NavigationAction { showCategoryPlacesOnFavoritePick(it) })
                actions.add(NavigationAction { showCategoryPlacesEditOnFavoritePick(it) })
                actions.add(NavigationAction { openSavedPlaceCategoriesOnFavoritePick(it) })
                actions.add(NavigationAction { showExploreFeedOnFavoritePick(it) })
                actions.add(NavigationAction { showHistoryOnFavoritePick(it) })
            }
            AppState.SelectFavoriteCategory -> {
                actions.add(NavigationAction { showSelectedPointOnSelectFavoriteCategory(it) })
                actions.add(NavigationAction { showPoiOnSelectFavoriteCategory(it) })
                actions.add(NavigationAction { openCategorySelectorOnSelectFavoriteCategory(it) })
            }
            // Both category views remove only the edit page and then open the list page with
            // CategoryPlacesFragment under its own tag.
            AppState.ShowFavoritePickForCategory,
            AppState.ShowFavoriteListForCategory -> {
                actions.add(NavigationAction { showCategoryPlacesEditOnFavoriteCategory(it) })
                actions.add(NavigationAction { showSavedPlaceCategoriesOnFavoriteCategory(it) })
                actions.add(NavigationAction { openCategoryPlacesOnFavoriteCategory(it) })
            }
            // The reverse of the previous case: the list page is targeted by tag and the edit page
            // is opened.
            AppState.ShowSavedPlaceEditCategory -> {
                actions.add(NavigationAction { showCategoryPlacesOnEditCategory(it) })
                actions.add(NavigationAction { openCategoryPlacesEditOnEditCategory(it) })
            }
            // The three pick-location states share the same five tag calls and queue no
            // showOrAddFragment opener.
            AppState.PickLocationForSavedPlaces,
            AppState.PickLocationForHomeFavoritePlaces,
            AppState.PickLocationForWorkFavoritePlaces -> {
                actions.add(NavigationAction { showSavedPlaceCategoriesOnPickLocation(it) })
                actions.add(NavigationAction { showCategorySelectorOnPickLocation(it) })
                actions.add(NavigationAction { showCategoryPlacesOnPickLocation(it) })
                actions.add(NavigationAction { showCategoryPlacesEditOnPickLocation(it) })
                actions.add(NavigationAction { showGoNavigateOnPickLocation(it) })
            }
            // The longest list, with nineteen actions. It makes tag calls for the screens that can
            // sit over the map, then opens PoiFragment with addToBackStack true as the last
            // action. ExploreFeedFragment gets the only four-argument showFragment call.
            AppState.PoiBottomSheetPreview -> {
                actions.add(NavigationAction { showExploreFeedOnPoiPreview(it) })
                actions.add(NavigationAction { showNotificationsOnPoiPreview(it) })
                actions.add(NavigationAction { showPublicCategoryDetailsOnPoiPreview(it) })
                actions.add(NavigationAction { showCityListingOnPoiPreview(it) })
                actions.add(NavigationAction { showSelectedPointOnPoiPreview(it) })
                actions.add(NavigationAction { showSavedPlaceCategoriesOnPoiPreview(it) })
                actions.add(NavigationAction { showCategorySelectorOnPoiPreview(it) })
                actions.add(NavigationAction { showCategoryPlacesOnPoiPreview(it) })
                actions.add(NavigationAction { showCategoryPlacesEditOnPoiPreview(it) })
                actions.add(NavigationAction { showContributeMoreOnPoiPreview(it) })
                actions.add(NavigationAction { showContributeTabOnPoiPreview(it) })
                actions.add(NavigationAction { showContributeOnPoiPreview(it) })
                actions.add(NavigationAction { showExplorePoiListOnPoiPreview(it) })
                actions.add(NavigationAction { showCommuneMessageOnPoiPreview(it) })
                // ExploreCityListingFragment appears twice in this list: first with false as the
                // third argument, here with showFragment's default.
                actions.add(NavigationAction { showCityListingAgainOnPoiPreview(it) })
                actions.add(NavigationAction { showHistoryOnPoiPreview(it) })
                // Identical to showCommuneMessageOnPoiPreview, so the same CommuneMessageFragment
                // tag call is queued twice in this list.
                actions.add(NavigationAction { showCommuneMessageAgainOnPoiPreview(it) })
                actions.add(NavigationAction { showGoNavigateOnPoiPreview(it) })
                actions.add(NavigationAction { openPoiOnPoiPreview(it) })
                // Called synchronously while the list is built, so it happens before the list is
                // published to any observer.
                poiActor.onPoiPreviewShowing()
            }
            // PoiFragment is opened first, with addToBackStack false, and the other screens are
            // then targeted by tag. The form hide gets the store because it goes through a member
            // helper.
            AppState.PoiBottomSheetDetails -> {
                actions.add(NavigationAction { openPoiOnPoiDetails(it) })
                actions.add(NavigationAction { showExploreFeedOnPoiDetails(it) })
                actions.add(NavigationAction { showPublicCategoryDetailsOnPoiDetails(it) })
                actions.add(NavigationAction { showCategorySelectorOnPoiDetails(it) })
                actions.add(NavigationAction { showSavedPlaceCategoriesOnPoiDetails(it) })
                actions.add(NavigationAction { showCategoryPlacesOnPoiDetails(it) })
                actions.add(NavigationAction { showCategoryPlacesEditOnPoiDetails(it) })
                actions.add(NavigationAction { showContributeMoreOnPoiDetails(it) })
                actions.add(NavigationAction { showCityListingOnPoiDetails(it) })
                actions.add(NavigationAction { hideAddEditMissingPlaceOnPoiDetails(this, it) })
                actions.add(NavigationAction { showExplorePoiListOnPoiDetails(it) })
                actions.add(NavigationAction { showCommuneMessageOnPoiDetails(it) })
                actions.add(NavigationAction { showGoNavigateOnPoiDetails(it) })
            }
            // Both dashboards open GenericWebViewFragment under one tag with the default
            // container.
            AppState.CarServicesDashboard,
            AppState.BusinessDashboard -> {
                actions.add(NavigationAction { openGenericWebViewOnDashboard(it) })
            }
            // Order: the selected point by tag, then the form shown or added in
            // locationFragmentGenericContainer by the member helper, then contributeMoreFragment
            // by tag.
            AppState.AddEditMissingPlace -> {
                actions.add(NavigationAction { showSelectedPointOnAddEditMissingPlace(it) })
                actions.add(NavigationAction { showAddEditMissingPlaceFromNavigator(this, it) })
                actions.add(NavigationAction { showContributeMoreOnAddEditMissingPlace(it) })
            }
            // Updating the place's location removes the form outright, with no animation, unlike
            // the hide used when AddEditMissingPlace is left. The next form entry then finds no
            // fragment under the tag and adds a new AddEditMissingPlaceFragment.
            AppState.PickLocationForAddMissingPlaceUpdate -> {
                actions.add(NavigationAction { removeAddEditMissingPlaceOnPickLocationUpdate(this, it) })
                actions.add(NavigationAction { showSelectedPointOnPickLocationUpdate(it) })
            }
            AppState.PoiRemove -> {
                actions.add(NavigationAction { openRemovePoiOnPoiRemove(it) })
            }
            AppState.ShowReviews -> {
                actions.add(NavigationAction { openReviewsOnShowReviews(it) })
            }
            // logAddReviewShown runs while the list is built, before the opener is queued, once
            // for each event whose top state is AddReview.
            AppState.AddReview -> {
                analyticsManager.logAddReviewShown()
                actions.add(NavigationAction { openSubmitReviewOnAddReview(it) })
            }
            // Twelve actions. SavedPlaceCategoriesFragment is targeted first and sixth, and
            // HistoryFragment second and eleventh, each time with identical arguments.
            // SelectedPointFragment is opened tenth, in bottomSheetSelectedPointWrapper, with
            // addToBackStack false.
            AppState.DiscoverGeometryResult,
            AppState.PinSelected -> {
                actions.add(NavigationAction { showSavedPlaceCategoriesOnPinSelected(it) })
                actions.add(NavigationAction { showHistoryOnPinSelected(it) })
                actions.add(NavigationAction { showExploreFeedOnPinSelected(it) })
                actions.add(NavigationAction { showNotificationsOnPinSelected(it) })
                actions.add(NavigationAction { showCommuneMessageOnPinSelected(it) })
                actions.add(NavigationAction { showSavedPlaceCategoriesAgainOnPinSelected(it) })
                actions.add(NavigationAction { showCategorySelectorOnPinSelected(it) })
                actions.add(NavigationAction { showCategoryPlacesOnPinSelected(it) })
                actions.add(NavigationAction { showCategoryPlacesEditOnPinSelected(it) })
                actions.add(NavigationAction { openSelectedPointOnPinSelected(it) })
                actions.add(NavigationAction { showHistoryAgainOnPinSelected(it) })
                actions.add(NavigationAction { showPublicCategoryDetailsOnPinSelected(it) })
            }
            // SelectedPointFragment is targeted with no flag, then GO_NAVIGATE_FRAGMENT is opened
            // second of eleven, and tag calls for the other screens follow.
            AppState.GoNavigate -> {
                actions.add(NavigationAction { showSelectedPointOnGoNavigate(it) })
                actions.add(NavigationAction { openGoNavigateOnGoNavigate(it) })
                actions.add(NavigationAction { showSavedPlaceCategoriesOnGoNavigate(it) })
                actions.add(NavigationAction { showCategorySelectorOnGoNavigate(it) })
                actions.add(NavigationAction { showCategoryPlacesOnGoNavigate(it) })
                actions.add(NavigationAction { showCategoryPlacesEditOnGoNavigate(it) })
                actions.add(NavigationAction { showExploreFeedOnGoNavigate(it) })
                actions.add(NavigationAction { showPublicCategoryDetailsOnGoNavigate(it) })
                actions.add(NavigationAction { showHistoryOnGoNavigate(it) })
                actions.add(NavigationAction { showCommuneMessageOnGoNavigate(it) })
                actions.add(NavigationAction { showExplorePoiListOnGoNavigate(it) })
            }
            // The five route-editing states remove GO_NAVIGATE_FRAGMENT first. A later GoNavigate
            // top state therefore goes through openGoNavigateOnGoNavigate, which passes the class
            // to create it from.
            AppState.OriginModify,
            AppState.DestinationModify,
            AppState.FavoritePlaceModify,
            AppState.SearchDestination,
            AppState.SearchOrigin -> {
                actions.add(NavigationAction { removeGoNavigateOnRouteSearch(it) })
                actions.add(NavigationAction { showSelectedPointOnRouteSearch(it) })
                actions.add(NavigationAction { showSavedPlaceCategoriesOnRouteSearch(it) })
                actions.add(NavigationAction { showCategorySelectorOnRouteSearch(it) })
            }
            // The search opened from the results (a shortcut's too, whose leaving no popped state tells) leaves them.
            AppState.SearchState -> actions.add(NavigationAction { showSearchResultAfterBundleResult(it) })
            AppState.SearchFavoritePlace -> {
                actions.add(NavigationAction { showCategoryPlacesOnSearchFavoritePlace(it) })
                actions.add(NavigationAction { showSavedPlaceCategoriesOnSearchFavoritePlace(it) })
            }
            // Eleven actions and no opener for the loading state. SavedPlaceCategoriesFragment
            // appears twice with identical calls, and the last action is the tag-only call for the
            // results sheet.
            AppState.RouteLoading -> {
                actions.add(NavigationAction { showSavedPlaceCategoriesOnRouteLoading(it) })
                actions.add(NavigationAction { showCategorySelectorOnRouteLoading(it) })
                actions.add(NavigationAction { showCategoryPlacesOnRouteLoading(it) })
                actions.add(NavigationAction { showCategoryPlacesEditOnRouteLoading(it) })
                actions.add(NavigationAction { showGoNavigateOnRouteLoading(it) })
                actions.add(NavigationAction { showSavedPlaceCategoriesAgainOnRouteLoading(it) })
                actions.add(NavigationAction { showExplorePoiListOnRouteLoading(it) })
                actions.add(NavigationAction { showCommuneMessageOnRouteLoading(it) })
                actions.add(NavigationAction { showPoiOnRouteLoading(it) })
                actions.add(NavigationAction { showPublicCategoryDetailsOnRouteLoading(it) })
                actions.add(NavigationAction { showSearchResultBottomSheet(it) })
            }
            AppState.NavigationInfo -> {
                actions.add(NavigationAction { showSelectedPointOnNavigationInfo(it) })
            }
            AppState.PoiCategories -> {
                actions.add(NavigationAction { openPoiCategoriesOnPoiCategories(it) })
            }
            // Three tag calls and no opener while the bundle loads. Results-sheet actions from
            // store 4400 events are queued only once the top state is DiscoverBundleResult.
            AppState.DiscoverBundleLoading -> {
                actions.add(NavigationAction { showSavedPlaceCategoriesOnBundleLoading(it) })
                actions.add(NavigationAction { showExploreFeedOnBundleLoading(it) })
                actions.add(NavigationAction { showHistoryOnBundleLoading(it) })
            }
            // Tag calls for the screens that can sit over the results, including
            // SuggestedRestaurantsBottomSheet and POI_CATEGORIES_FRAGMENT. The results sheet
            // itself is reopened only in the ShowObbeVia case below or by store 4400 events.
            AppState.DiscoverBundleResult -> {
                actions.add(NavigationAction { showSavedPlaceCategoriesOnBundleResult(it) })
                actions.add(NavigationAction { showPoiOnBundleResult(it) })
                actions.add(NavigationAction { showNotificationsOnBundleResult(it) })
                actions.add(NavigationAction { showCommuneMessageOnBundleResult(it) })
                actions.add(NavigationAction { showObbeViaOnBundleResult(it) })
                actions.add(NavigationAction { showPoiCategoriesOnBundleResult(it) })
                // Back from the restaurants list brings back the results that the list's opening detached.
                if (appNavigationStore.popState()?.state == AppState.ShowObbeVia) actions.add(NavigationAction { showSearchResultSheet(it) })
            }
            // contribute_tab_Fragment is opened fourth of seven, so the explore feed, history and
            // tutorial tag calls come after the opener in the list.
            AppState.ContributeTab -> {
                actions.add(NavigationAction { showSavedPlaceCategoriesOnContributeTab(it) })
                actions.add(NavigationAction { showNotificationsOnContributeTab(it) })
                actions.add(NavigationAction { showCommuneMessageOnContributeTab(it) })
                actions.add(NavigationAction { openContributeTabOnContributeTab(it) })
                actions.add(NavigationAction { showExploreFeedOnContributeTab(it) })
                actions.add(NavigationAction { showHistoryOnContributeTab(it) })
                actions.add(NavigationAction { showContributeTutorialOnContributeTab(it) })
            }
            // The opener comes first, then a tag call for contribute_tab_Fragment.
            AppState.EditProfile -> {
                actions.add(NavigationAction { openEditProfileOnEditProfile(it) })
                actions.add(NavigationAction { showContributeTabOnEditProfile(it) })
            }
            // ContributionsFragment is opened under the tag contributeFragment, the same tag that
            // the SavedPlaces and PoiBottomSheetPreview lists target by name.
            AppState.Contributions -> {
                actions.add(NavigationAction { showSavedPlaceCategoriesOnContributions(it) })
                actions.add(NavigationAction { openContributeOnContributions(it) })
            }
            AppState.PickLocationForAddMissingPlaceInitialize -> {
                actions.add(NavigationAction { showSavedPlaceCategoriesOnPickLocationInit(it) })
                actions.add(NavigationAction { showCategorySelectorOnPickLocationInit(it) })
                actions.add(NavigationAction { showContributeTabOnPickLocationInit(it) })
            }
            AppState.MoreContribution -> {
                actions.add(NavigationAction { openContributeMoreOnMoreContribution(it) })
            }
            AppState.PtIncomingTrips -> {
                actions.add(NavigationAction { openPtTripsOnPtTrips(it) })
            }
            // ExploreCityListingFragment is opened last, in bottomSheetPoiWrapper, the container
            // PoiFragment also uses; the PoiFragment tag call comes just before it.
            AppState.ExploreRegionCityListings -> {
                actions.add(NavigationAction { showExploreFeedOnCityListings(it) })
                actions.add(NavigationAction { showHistoryOnCityListings(it) })
                actions.add(NavigationAction { showPoiOnCityListings(it) })
                actions.add(NavigationAction { showSavedPlaceCategoriesOnCityListings(it) })
                actions.add(NavigationAction { openCityListingOnCityListings(it) })
            }
            AppState.ShowImage -> {
                actions.add(NavigationAction { openImageOnShowImage(it) })
            }
            AppState.FiltersPage -> {
                actions.add(NavigationAction { openFiltersOnFilters(it) })
            }
            AppState.Notifications -> {
                actions.add(NavigationAction { showExploreFeedOnNotifications(it) })
                actions.add(NavigationAction { openNotificationsOnNotifications(it) })
            }
            AppState.SupportChat -> {
                actions.add(NavigationAction { openSupportChatOnSupportChat(it) })
            }
            AppState.ContributeTutorial -> {
                actions.add(NavigationAction { showSavedPlaceCategoriesOnContributeTutorial(it) })
                actions.add(NavigationAction { openContributeTutorialOnContributeTutorial(it) })
            }
            // Apart from the search actions, the map feedback pick queues only a
            // contribute_tab_Fragment tag call.
            AppState.PickLocationForMapFeedback -> {
                actions.add(NavigationAction { showContributeTabOnMapFeedback(it) })
            }
            // FreeRoam targets the selected point and POI tags and opens nothing of its own. It
            // has no case in buildNavigationActionsForState, so leaving it adds nothing.
            AppState.FreeRoam -> {
                actions.add(NavigationAction { showSelectedPointOnFreeRoam(it) })
                actions.add(NavigationAction { showPoiOnFreeRoam(it) })
            }
            // The feed is opened last, in bottomSheetPoiWrapper with addToBackStack false, after
            // tag calls for the selected point and PoiFragment.
            AppState.ExploreFeed -> {
                actions.add(NavigationAction { showContributeMoreOnExploreFeed(it) })
                actions.add(NavigationAction { showSavedPlaceCategoriesOnExploreFeed(it) })
                actions.add(NavigationAction { showSelectedPointOnExploreFeed(it) })
                actions.add(NavigationAction { showPoiOnExploreFeed(it) })
                actions.add(NavigationAction { openExploreFeedOnExploreFeed(it) })
            }
            AppState.AddImage -> {
                actions.add(NavigationAction { openUploadImageOnAddImage(it) })
            }
            AppState.AllHistory -> {
                actions.add(NavigationAction { openHistoryOnAllHistory(it) })
            }
            AppState.ExplorePoiList -> {
                actions.add(NavigationAction { openExplorePoiListOnExplorePoiList(it) })
            }
            AppState.YesNoQuestion -> {
                actions.add(NavigationAction { openYesNoQuestionOnYesNoQuestion(it) })
            }
            AppState.ShowMenu -> {
                actions.add(NavigationAction { showPublicCategoryDetailsOnShowMenu(it) })
                actions.add(NavigationAction { openProductMenuOnShowMenu(it) })
            }
            AppState.ShowFacilities -> {
                actions.add(NavigationAction { openFacilitiesOnShowFacilities(it) })
            }
            AppState.ShowGallery -> {
                actions.add(NavigationAction { openGalleryOnShowGallery(it) })
            }
            AppState.PoiSubmitQuestion -> {
                actions.add(NavigationAction { openSubmitQuestionOnSubmitQuestion(it) })
            }
            AppState.PoiSubmitAnswer -> {
                actions.add(NavigationAction { openSubmitAnswerOnSubmitAnswer(it) })
            }
            // The list screen is opened first and the submit screen's tag is targeted after it;
            // the question detail case below does the same for answers.
            AppState.PoiQuestions -> {
                actions.add(NavigationAction { openPoiQuestionsOnPoiQuestions(it) })
                actions.add(NavigationAction { showSubmitQuestionOnPoiQuestions(it) })
            }
            AppState.PoiQuestionDetail -> {
                actions.add(NavigationAction { openQuestionDetailOnQuestionDetail(it) })
                actions.add(NavigationAction { showSubmitAnswerOnQuestionDetail(it) })
            }
            AppState.SearchPoi -> {
                actions.add(NavigationAction { openSearchPoiOnSearchPoi(it) })
            }
            AppState.GeneralProfile -> {
                actions.add(NavigationAction { showExploreFeedOnGeneralProfile(it) })
                actions.add(NavigationAction { showPublicCategoryDetailsOnGeneralProfile(it) })
                actions.add(NavigationAction { openGeneralProfileOnGeneralProfile(it) })
            }
            AppState.CommuneMessages -> {
                actions.add(NavigationAction { showExploreFeedOnCommuneMessages(it) })
                actions.add(NavigationAction { openCommuneMessageOnCommuneMessages(it) })
            }
            AppState.PublicPlaceCategories -> {
                actions.add(NavigationAction { showSavedPlaceCategoriesOnPublicCategories(it) })
                actions.add(NavigationAction { openPublicCategoriesOnPublicCategories(it) })
            }
            AppState.PublicPlaceCategoryDetails -> {
                actions.add(NavigationAction { showSavedPlaceCategoriesOnPublicCategoryDetails(it) })
                actions.add(NavigationAction { showPublicCategoriesOnPublicCategoryDetails(it) })
                actions.add(NavigationAction { openPublicCategoryDetailsOnPublicCategoryDetails(it) })
            }
            // The results sheet tag call is queued before the restaurants sheet opens in the
            // container both sheets share. The DiscoverBundleResult case handles the way back.
            AppState.ShowObbeVia -> {
                actions.add(NavigationAction { showSearchResultOnObbeVia(it) })
                actions.add(NavigationAction { openObbeViaOnObbeVia(it) })
            }
            AppState.NavigationPtDetails -> {
                actions.add(NavigationAction { openPtRouteDetailOnPtDetails(it) })
            }
            else -> {
            }
        }
        // Appended last, so the search-layer actions come after the state's own actions in every
        // list.
        actions.addAll(buildNavigationActions())
        return actions
    }

    /**
     * Acts only on values 6, 14, 15 and 16, and only while the top state is DiscoverBundleResult.
     * A list type (resultCount) of 0 or 1, the results sheet open, shows or adds the sheet, and 2
     * to 4, the sheet closed, only shows it by tag. Any other value adds nothing, so storeChanged
     * publishes nothing for that event.
     */
    private fun buildDiscoverBundleActions(value: Int): List<NavigationAction> {
        val actions = mutableListOf<NavigationAction>()
        when (value) {
            6, 14, 15, 16 -> {
                if (appNavigationStore.peekState().state == AppState.DiscoverBundleResult) {
                    // Example: a list type of 3 queues showFragment for "SearchResultBottomSheet".
                    // That call passes no class, so it has nothing to create a sheet from. A count
                    // of 1 goes through showOrAddFragment, which is given
                    // SearchResultBottomSheet::class.java.
                    when (discoverStore.resultCount) {
                        // A resultCount outside 0 to 4, such as 5 or -1, matches neither branch.
                        // An event of type 6 on the results state then publishes nothing.
                        0, 1 -> actions.add(
                            NavigationAction { showSearchResultSheet(it) }
                        )
                        2, 3, 4 -> actions.add(
                            NavigationAction { showSearchResultBottomSheet(it) }
                        )
                    }
                }
            }
        }
        return actions
    }

    /**
     * Handles store 200 events. Types 6 and 14 read flux.transport.getRouteIndex() once, while the
     * list is built, and addLocationNavigators turns that index into two or three actions. Any
     * other type returns an empty list, so onStoreChanged publishes nothing.
     */
    private fun buildDiscoverActions(event: Int): List<NavigationAction> {
        val actions = mutableListOf<NavigationAction>()
        if (event == 6 || event == 14) {
            addLocationNavigators(actions, flux.transport.getRouteIndex())
        }
        return actions
    }

    /**
     * Adds one action from each pair. PtRoutesFragment and the online taxi
     * fragment are each shown or hidden on every call, and never left untouched. Example:
     * selectedTransport 3 gives hide PtRoutesFragment, show or add the online taxi fragment, then
     * remove "PtRouteDetailBottomSheet", so a transit detail later added under that tag is not
     * handed the walk sheet. Only 6 goes through showOrAddFragment for the route detail sheet; 2
     * (the transit detail, which its state has just opened) leaves it as it is.
     */
    private fun addLocationNavigators(
        actions: MutableList<NavigationAction>,
        selectedTransport: Int
    ) {
        // Example: index 1 gives show-or-add PtRoutesFragment, hide the online taxi fragment, then
        // remove PtRouteDetailBottomSheet, for three actions in all.
        if (selectedTransport == 1) {
            actions.add(NavigationAction { showPtRoutesFromNavigator(this, it) })
        } else {
            actions.add(NavigationAction { removePtRoutesFromNavigator(this, it) })
        }
        // Index 3 is the only value that shows or adds the taxi fragment; every other index hides
        // it.
        if (selectedTransport == 3) {
            actions.add(NavigationAction { showOnlineTaxiFromNavigator(this, it) })
        } else {
            actions.add(NavigationAction { removeOnlineTaxiFromNavigator(this, it) })
        }
        // Index 2 is the only value that skips this third action and so yields two actions. Index
        // 6 yields a show-or-add of the walk sheet instead of a removal.
        if (selectedTransport == 6) {
            actions.add(NavigationAction { openRouteDetailSheet(it) })
        } else if (selectedTransport != 2) {
            actions.add(NavigationAction { removeRouteDetailSheet(it) })
        }
    }

    /**
     * Removes, rather than hides, the form found under AddEditMissingPlaceFragment, with no
     * animation; if nothing is under that tag it does nothing. Once this commit has run,
     * showAddEditMissingPlaceFragment finds no fragment and adds a new one.
     */
    private fun removeAddEditMissingPlaceFragment(navigator: Navigator) {
        val fragment = navigator.navigatorFragmentManager.findFragmentByTag("AddEditMissingPlaceFragment")
        if (fragment != null) {
            navigator.navigatorFragmentManager.beginTransaction().remove(fragment).commit()
        }
    }

    /**
     * Hides the form with the same animation pair that showAddEditMissingPlaceFragment sets. In a
     * hide transaction the fragment manager plays the exit resource and in a show transaction the
     * enter resource, so the two pairs must stay in step. A missing fragment is skipped.
     */
    private fun hideAddEditMissingPlaceFragment(navigator: Navigator) {
        val fragment = navigator.navigatorFragmentManager.findFragmentByTag("AddEditMissingPlaceFragment")
        if (fragment != null) {
            navigator.navigatorFragmentManager.beginTransaction()
                .setCustomAnimations(
                    R.anim.anim_missing_place_in,
                    R.anim.anim_missing_place_out
                )
                .hide(fragment).commit()
        }
    }

    /**
     * Hides rather than removes the taxi fragment, so showOnlineTaxiFragment can show the same
     * instance again. It alone commits with commitAllowingStateLoss, which does not throw after
     * the activity state is saved, though the hide may be lost on restore. The other helpers use
     * commit, which throws IllegalStateException in that case.
     */
    private fun removeOnlineTaxiFragment(navigator: Navigator) {
        val fragment = navigator.navigatorFragmentManager.findFragmentByTag("ONLINE_TAXI_FRAGMENT")
        if (fragment != null) {
            navigator.navigatorFragmentManager.beginTransaction().hide(fragment).commitAllowingStateLoss()
        }
    }

    /**
     * Also hides rather than removes. It runs for store 200 events whose route index is not 1 and
     * when NavigationInfo is left, so PtRoutesFragment keeps one instance across transport
     * changes.
     */
    private fun removePtRoutesFragment(navigator: Navigator) {
        val fragment = navigator.navigatorFragmentManager.findFragmentByTag("PtRoutesFragment")
        if (fragment != null) {
            navigator.navigatorFragmentManager.beginTransaction().hide(fragment).commit()
        }
    }

    /**
     * Shows an existing form with the enter animation. Otherwise it adds a new
     * AddEditMissingPlaceFragment to locationFragmentGenericContainer under the tag the other form
     * helpers look up. No back stack entry is added, so popping the fragment manager's back stack
     * does not undo this transaction.
     */
    private fun showAddEditMissingPlaceFragment(navigator: Navigator) {
        val addEditMissingPlaceFragment =
            navigator.navigatorFragmentManager.findFragmentByTag("AddEditMissingPlaceFragment")
        if (addEditMissingPlaceFragment != null) {
            navigator.navigatorFragmentManager.beginTransaction()
                .setCustomAnimations(
                    R.anim.anim_missing_place_in,
                    R.anim.anim_missing_place_out
                )
                .show(addEditMissingPlaceFragment).commit()
        } else {
            val newInstance = AddEditMissingPlaceFragment()
            navigator.navigatorFragmentManager.beginTransaction()
                .setCustomAnimations(
                    R.anim.anim_missing_place_in,
                    R.anim.anim_missing_place_out
                )
                .add(
                    R.id.locationFragmentGenericContainer,
                    newInstance,
                    "AddEditMissingPlaceFragment"
                )
                .commit()
        }
    }

    /**
     * Shows the tagged taxi fragment, or adds one from OnlineTaxiFragment.create() to
     * onlineTaxiFragmentContainer. The tag ONLINE_TAXI_FRAGMENT must match the lookup in
     * removeOnlineTaxiFragment.
     */
    private fun showOnlineTaxiFragment(navigator: Navigator) {
        val onlineTaxiFragment =
            navigator.navigatorFragmentManager.findFragmentByTag("ONLINE_TAXI_FRAGMENT")
        if (onlineTaxiFragment != null) {
            navigator.navigatorFragmentManager.beginTransaction().show(onlineTaxiFragment).commit()
        } else {
            val newInstance = OnlineTaxiFragment.create()
            navigator.navigatorFragmentManager.beginTransaction()
                .add(
                    R.id.onlineTaxiFragmentContainer,
                    newInstance,
                    "ONLINE_TAXI_FRAGMENT"
                ).commit()
        }
    }

    /**
     * The same show-or-add pattern for PtRoutesFragment, added to ptRoutesFragmentContainer. It is
     * the counterpart of removePtRoutesFragment, and both key on the tag PtRoutesFragment.
     */
    private fun showPtRoutesFragment(navigator: Navigator) {
        val fragment = navigator.navigatorFragmentManager.findFragmentByTag("PtRoutesFragment")
        if (fragment != null) {
            navigator.navigatorFragmentManager.beginTransaction().show(fragment).commit()
        } else {
            val newInstance = PtRoutesFragment.newInstance()
            navigator.navigatorFragmentManager.beginTransaction()
                .add(
                    R.id.ptRoutesFragmentContainer,
                    newInstance,
                    "PtRoutesFragment"
                ).commit()
        }
    }

    /**
     * Static helpers referenced by the action lambdas. They have no outer instance, so the few
     * that need a member helper or appNavigationStore take the store as a parameter, which the
     * builders pass as this. Most forward to FragmentNavigation: showFragment and removeFragment
     * get only a tag, while showOrAddFragment also gets a class and sometimes a container and a
     * back stack flag.
     */
    companion object {
        private fun showSearchFragment(
            isPickForFavoritePlace: Boolean,
            navigator: Navigator
        ) {
            // Adds SearchFragment to locationFragmentContainer; the back stack flag is the inverse
            // of isPickForFavoritePlace, which buildNavigationActions computes.
            FragmentNavigation.showOrAddFragment(
                navigator,
                SearchFragment::class.java,
                "SearchFragment",
                containerId = R.id.locationFragmentContainer,
                addToBackStack = !isPickForFavoritePlace
            )
        }

        /**
         * This and the next two tag calls pass false as showFragment's third argument;
         * showGoNavigateOnSearch and showSearchDefault leave it at its default.
         */
        private fun showExploreFeedCompact(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "ExploreFeedFragment", false)
        }

        private fun showCategoryPlaces(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "CategoryPlacesFragment", false)
        }

        private fun showPublicPlaceCategoryDetailsCompact(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "PublicPlaceCategoryDetailsFragment", false)
        }

        /**
         * Queued only when the store is empty and its top state is SearchState.
         */
        private fun showGoNavigateOnSearch(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "GO_NAVIGATE_FRAGMENT")
        }

        /**
         * The non-empty counterpart of showSearchFragment: a tag only, with no class or container.
         */
        private fun showSearchDefault(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "SearchFragment")
        }

        /**
         * This and the next three forward to private member helpers on the store passed in.
         * addLocationNavigators passes this, so each call acts through that store's own members.
         */
        private fun showPtRoutesFromNavigator(
            navigationActionsStore: NavigationActionsStore,
            navigator: Navigator
        ) {
            navigationActionsStore.showPtRoutesFragment(navigator)
        }

        private fun removePtRoutesFromNavigator(
            navigationActionsStore: NavigationActionsStore,
            navigator: Navigator
        ) {
            navigationActionsStore.removePtRoutesFragment(navigator)
        }

        private fun showOnlineTaxiFromNavigator(
            navigationActionsStore: NavigationActionsStore,
            navigator: Navigator
        ) {
            navigationActionsStore.showOnlineTaxiFragment(navigator)
        }

        private fun removeOnlineTaxiFromNavigator(
            navigationActionsStore: NavigationActionsStore,
            navigator: Navigator
        ) {
            navigationActionsStore.removeOnlineTaxiFragment(navigator)
        }

        /**
         * Adds RouteDetailBottomSheet under the tag "PtRouteDetailBottomSheet" in
         * bottomSheetPoiWrapper. removeRouteDetailSheet and openPtRouteDetailOnPtDetails remove or
         * look up or add under that same tag.
         */
        private fun openRouteDetailSheet(navigator: Navigator) {
            FragmentNavigation.showOrAddFragment(
                navigator,
                RouteDetailBottomSheet::class.java,
                "PtRouteDetailBottomSheet",
                containerId = R.id.bottomSheetPoiWrapper
            )
        }

        /**
         * Removes by tag whatever class is registered there, so this call clears both
         * RouteDetailBottomSheet and PtRouteDetailBottomSheet, since they share the tag.
         */
        private fun removeRouteDetailSheet(navigator: Navigator) {
            FragmentNavigation.removeFragment(navigator, "PtRouteDetailBottomSheet")
        }

        /**
         * The only helper that reopens the results sheet with its class. It is used for result
         * counts 0 and 1 and on returning from the restaurants list, always in
         * bottomSheetSearchResultsWrapper and never on the back stack.
         */
        private fun showSearchResultSheet(navigator: Navigator) {
            FragmentNavigation.showOrAddFragment(
                navigator,
                SearchResultBottomSheet::class.java,
                "SearchResultBottomSheet",
                containerId = R.id.bottomSheetSearchResultsWrapper,
                addToBackStack = false
            )
        }

        /**
         * A tag-only call for the results sheet, queued for result counts 2 to 4 and in the
         * RouteLoading list; unlike showSearchResultSheet, it gets no class.
         */
        private fun showSearchResultBottomSheet(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "SearchResultBottomSheet", false)
        }

        /**
         * The wrapper for the member show-or-add of the form, queued when AddEditMissingPlace is
         * the top state.
         */
        private fun showAddEditMissingPlaceFromNavigator(
            navigationActionsStore: NavigationActionsStore,
            navigator: Navigator
        ) {
            navigationActionsStore.showAddEditMissingPlaceFragment(navigator)
        }

        /**
         * This wrapper and hideAddEditMissingPlaceOnPoiDetails have identical bodies. This one is
         * queued when the form or its initial pick is left, the other when PoiBottomSheetDetails
         * becomes the top state.
         */
        private fun hideAddEditMissingPlaceFromNavigator(
            navigationActionsStore: NavigationActionsStore,
            navigator: Navigator
        ) {
            navigationActionsStore.hideAddEditMissingPlaceFragment(navigator)
        }

        private fun hideAddEditMissingPlaceOnPoiDetails(
            navigationActionsStore: NavigationActionsStore,
            navigator: Navigator
        ) {
            navigationActionsStore.hideAddEditMissingPlaceFragment(navigator)
        }

        /**
         * Queued when PickLocationForAddMissingPlaceUpdate is on top; it is the only path that
         * removes the form rather than hiding it.
         */
        private fun removeAddEditMissingPlaceOnPickLocationUpdate(
            navigationActionsStore: NavigationActionsStore,
            navigator: Navigator
        ) {
            navigationActionsStore.removeAddEditMissingPlaceFragment(navigator)
        }

        /**
         * Hides PtRoutesFragment through the member helper when NavigationInfo is left.
         */
        private fun removePtRoutesAfterNavigationInfo(
            navigationActionsStore: NavigationActionsStore,
            navigator: Navigator
        ) {
            navigationActionsStore.removePtRoutesFragment(navigator)
        }

        /**
         * Runs its check when an observer invokes the action, not when the list was built, so it
         * sees the top state at that moment. Example: going from preview to details, the list
         * holds openPoiOnPoiDetails and, later, this action for the popped preview. With details
         * on top, the condition is false and PoiFragment is left alone. Only when the top is
         * neither POI state does PoiFragment get the tag call.
         */
        private fun showPoiFragmentIfNotDetails(
            navigationActionsStore: NavigationActionsStore,
            navigator: Navigator
        ) {
            if (navigationActionsStore.appNavigationStore.peekState().state != AppState.PoiBottomSheetDetails &&
                navigationActionsStore.appNavigationStore.peekState().state != AppState.PoiBottomSheetPreview
            ) {
                FragmentNavigation.showFragment(navigator, "PoiFragment", false)
            }
        }

        /**
         * The After helpers from here to showPtRouteDetailAfterPtDetails are queued by
         * buildNavigationActionsForState when their state is left. Each targets, with no class,
         * the tag its state's opener used.
         */
        private fun showSavedPlaceCategoriesAfterSavedPlaces(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "SavedPlaceCategoriesFragment")
        }

        private fun showCategorySelectorAfterPickLocation(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "SavedPlaceCategorySelectorFragment")
        }

        private fun showCategoryPlacesAfterFavoritePick(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "CategoryPlacesFragment")
        }

        private fun showCategoryPlacesEditAfterFavoritePick(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "CategoryPlacesEditFragment")
        }

        private fun showCategorySelectorAfterFavoriteSearch(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "SavedPlaceCategorySelectorFragment")
        }

        /**
         * The tag spells Webview with a lower-case v, while the class is GenericWebViewFragment.
         * Tags compare as exact strings, so this call and openGenericWebViewOnDashboard must keep
         * the same spelling.
         */
        private fun showGenericWebViewAfterDashboard(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "GenericWebviewFragment")
        }

        /**
         * Uses the RemovePoiFragment.TAG constant, as openRemovePoiOnPoiRemove does, rather than a
         * string literal.
         */
        private fun showRemovePoiAfterPoiRemove(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, RemovePoiFragment.TAG)
        }

        private fun showReviewsAfterShowReviews(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "ReviewsFragment")
        }

        /**
         * The tag submitReviewFragment starts lower-case and must match
         * openSubmitReviewOnAddReview, which adds the class imported under the alias
         * SubmitReviewFragment.
         */
        private fun showSubmitReviewAfterAddReview(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "submitReviewFragment")
        }

        /**
         * Passes false, like every SelectedPointFragment tag call except
         * showSelectedPointOnGoNavigate.
         */
        private fun showSelectedPointAfterPinSelected(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "SelectedPointFragment", false)
        }

        private fun showGoNavigateAfterGoNavigate(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "GO_NAVIGATE_FRAGMENT")
        }

        /**
         * POI_CATEGORIES_FRAGMENT is the tag openPoiCategoriesOnPoiCategories adds
         * PoiCategoriesFragment under; showPoiCategoriesOnBundleResult targets it too.
         */
        private fun showPoiCategoriesAfterPoiCategories(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "POI_CATEGORIES_FRAGMENT")
        }

        private fun showSearchResultAfterBundleResult(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "SearchResultBottomSheet", false)
            // The sheet's container stands in the activity over the map and the bottom bar: left
            // with the results, it is hidden after the sheet's view has gone (whose callback would
            // turn the hiding into a list type).
            navigator.navigatorFragmentManager.executePendingTransactions()
            // Precondition: the navigator's context must be an Activity, or the cast throws
            // ClassCastException. The activity must also contain R.id.search_result_bottom_sheet
            // with a BottomSheetBehavior attached, or BottomSheetBehavior.from throws.
            BottomSheetBehavior.from((navigator.getContext() as Activity).findViewById<View>(R.id.search_result_bottom_sheet))
                .setState(BottomSheetBehavior.STATE_HIDDEN)
        }

        /**
         * contribute_tab_Fragment is the tag for ContributeTabFragment, an alias of
         * app.contribute.ContributionFragment, and several helpers here target it by name.
         */
        private fun showContributeTabAfterContributeTab(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "contribute_tab_Fragment")
        }

        private fun showEditProfileAfterEditProfile(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "EditProfileFragment")
        }

        /**
         * contributeFragment is the tag for ContributionsFragment, set in
         * openContributeOnContributions.
         */
        private fun showContributeAfterContributions(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "contributeFragment")
        }

        private fun showContributeMoreAfterMoreContribution(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "contributeMoreFragment")
        }

        private fun showPtTripsAfterPtTrips(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "PtTripsFragment")
        }

        /**
         * Targets the tag with no flag, as showCityListingOnPoiDetails does, whereas
         * showCityListingOnPoiPreview passes false.
         */
        private fun showCityListingAfterCityListings(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "ExploreCityListingFragment")
        }

        /**
         * The tags imageFragment, filtersFragment and uploadImageFragment begin lower-case, and
         * each must match its opener in buildStateNavigationActions exactly.
         */
        private fun showImageAfterShowImage(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "imageFragment")
        }

        private fun showFiltersAfterFilters(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "filtersFragment")
        }

        private fun showNotificationsAfterNotifications(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "NotificationsPageFragment")
        }

        private fun showSupportChatAfterSupportChat(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "SupportChatFragment")
        }

        private fun showContributeTutorialAfterContributeTutorial(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "contributeTutorialFragment")
        }

        /**
         * Passes false, unlike the ExploreFeedFragment calls queued for the contribute tab,
         * notifications, general profile and commune messages, which take the default.
         */
        private fun showExploreFeedAfterExploreFeed(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "ExploreFeedFragment", false)
        }

        private fun showUploadImageAfterAddImage(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "uploadImageFragment")
        }

        private fun showHistoryAfterAllHistory(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "HistoryFragment")
        }

        private fun showExplorePoiListAfterExplorePoiList(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "ExplorePoiListFragment")
        }

        /**
         * YesNoQuestionFragment is the tag for ContributeYesNoFragment, added by
         * openYesNoQuestionOnYesNoQuestion.
         */
        private fun showYesNoQuestionAfterYesNoQuestion(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "YesNoQuestionFragment")
        }

        private fun showProductMenuAfterShowMenu(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "PoiProductMenuFragment")
        }

        private fun showFacilitiesAfterShowFacilities(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "PoiFacilitiesFragment")
        }

        private fun showGalleryAfterShowGallery(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "GalleryFragment")
        }

        private fun showSubmitQuestionAfterSubmitQuestion(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "PoiSubmitQuestionFragment")
        }

        private fun showSubmitAnswerAfterSubmitAnswer(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "PoiSubmitAnswerFragment")
        }

        private fun showPoiQuestionsAfterPoiQuestions(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "PoiQuestionsFragment")
        }

        private fun showQuestionDetailAfterQuestionDetail(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "PoiQuestionDetailFragment")
        }

        private fun showSearchPoiAfterSearchPoi(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "SearchPoiFragment")
        }

        private fun showGeneralProfileAfterGeneralProfile(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "GeneralProfileFragment")
        }

        private fun showCommuneMessageAfterCommuneMessages(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "CommuneMessageFragment")
        }

        private fun showPublicCategoriesAfterPublicCategories(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "PublicPlaceCategoriesFragment")
        }

        private fun showPublicCategoryDetailsAfterPublicCategoryDetails(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "PublicPlaceCategoryDetailsFragment")
        }

        /**
         * The restaurants sheet's tag; openObbeViaOnObbeVia adds that sheet to
         * bottomSheetSearchResultsWrapper alongside the results sheet.
         */
        private fun showObbeViaAfterObbeVia(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "SuggestedRestaurantsBottomSheet")
        }

        /**
         * Targets the tag that the transit detail shares with the walk route sheet; see
         * openRouteDetailSheet.
         */
        private fun showPtRouteDetailAfterPtDetails(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "PtRouteDetailBottomSheet")
        }

        /**
         * The On helpers below are queued by buildStateNavigationActions when the named state
         * becomes the top state. Those starting with open add the state's own fragment through
         * showOrAddFragment; the rest target other screens by tag.
         */
        private fun showContributeTutorialOnSavedPlaces(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "contributeTutorialFragment")
        }

        private fun showContributeOnSavedPlaces(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "contributeFragment")
        }

        private fun showContributeTabOnSavedPlaces(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "contribute_tab_Fragment")
        }

        private fun showCategorySelectorOnSavedPlaces(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "SavedPlaceCategorySelectorFragment")
        }

        // A list's page and its edit page, left for the lists, are removed (not detached), so the next list opened
        // gets pages, and view models, made for it.
        private fun showCategoryPlacesOnSavedPlaces(navigator: Navigator) {
            FragmentNavigation.removeFragment(navigator, "CategoryPlacesFragment")
        }

        private fun showCategoryPlacesEditOnSavedPlaces(navigator: Navigator) {
            FragmentNavigation.removeFragment(navigator, "CategoryPlacesEditFragment")
        }

        /**
         * SavedPlaceCategoriesFragment here is the alias for
         * app.favorites.SavedPlaceCategoryFragment, not
         * app.savedplaces.SavedPlaceCategoriesFragment, which is aliased as
         * CategoryPlacesEditFragment. This opener names locationFragmentContainer, unlike
         * openSavedPlaceCategoriesOnFavoritePick.
         */
        private fun openSavedPlaceCategoriesOnSavedPlaces(navigator: Navigator) {
            FragmentNavigation.showOrAddFragment(
                navigator,
                SavedPlaceCategoriesFragment::class.java,
                "SavedPlaceCategoriesFragment",
                containerId = R.id.locationFragmentContainer
            )
        }

        /**
         * SavedPlaceCategorySelectorFragment is the alias for app.favorites.FavoritesFragment. The
         * same opener is queued for FavoriteNamePick and SelectFavoriteCategory, both with the
         * default container.
         */
        private fun openCategorySelectorOnFavoriteNamePick(navigator: Navigator) {
            FragmentNavigation.showOrAddFragment(
                navigator,
                SavedPlaceCategorySelectorFragment::class.java,
                "SavedPlaceCategorySelectorFragment"
            )
        }

        /**
         * Removes the list page on entering the favorite pick, as showCategoryPlacesOnSavedPlaces
         * does for the saved places page.
         */
        private fun showCategoryPlacesOnFavoritePick(navigator: Navigator) {
            FragmentNavigation.removeFragment(navigator, "CategoryPlacesFragment")
        }

        private fun showCategoryPlacesEditOnFavoritePick(navigator: Navigator) {
            FragmentNavigation.removeFragment(navigator, "CategoryPlacesEditFragment")
        }

        /**
         * Same tag and class as openSavedPlaceCategoriesOnSavedPlaces, but with no containerId, so
         * showOrAddFragment's default container applies.
         */
        private fun openSavedPlaceCategoriesOnFavoritePick(navigator: Navigator) {
            FragmentNavigation.showOrAddFragment(
                navigator,
                SavedPlaceCategoriesFragment::class.java,
                "SavedPlaceCategoriesFragment"
            )
        }

        private fun showExploreFeedOnFavoritePick(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "ExploreFeedFragment", false)
        }

        private fun showHistoryOnFavoritePick(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "HistoryFragment")
        }

        private fun showSelectedPointOnSelectFavoriteCategory(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "SelectedPointFragment", false)
        }

        private fun showPoiOnSelectFavoriteCategory(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "PoiFragment")
        }

        private fun openCategorySelectorOnSelectFavoriteCategory(navigator: Navigator) {
            FragmentNavigation.showOrAddFragment(
                navigator,
                SavedPlaceCategorySelectorFragment::class.java,
                "SavedPlaceCategorySelectorFragment"
            )
        }

        /**
         * Removes only the edit page; the list page that openCategoryPlacesOnFavoriteCategory
         * opens next keeps its tag.
         */
        private fun showCategoryPlacesEditOnFavoriteCategory(navigator: Navigator) {
            FragmentNavigation.removeFragment(navigator, "CategoryPlacesEditFragment")
        }

        private fun showSavedPlaceCategoriesOnFavoriteCategory(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "SavedPlaceCategoriesFragment")
        }

        /**
         * CategoryPlacesFragment is the alias for app.savedplaces.SavedPlacesFragment, opened with
         * the default container.
         */
        private fun openCategoryPlacesOnFavoriteCategory(navigator: Navigator) {
            FragmentNavigation.showOrAddFragment(
                navigator,
                CategoryPlacesFragment::class.java,
                "CategoryPlacesFragment"
            )
        }

        private fun showCategoryPlacesOnEditCategory(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "CategoryPlacesFragment")
        }

        /**
         * CategoryPlacesEditFragment is the alias for
         * app.savedplaces.SavedPlaceCategoriesFragment, opened under its own tag with the default
         * container.
         */
        private fun openCategoryPlacesEditOnEditCategory(navigator: Navigator) {
            FragmentNavigation.showOrAddFragment(
                navigator,
                CategoryPlacesEditFragment::class.java,
                "CategoryPlacesEditFragment"
            )
        }

        private fun showSavedPlaceCategoriesOnPickLocation(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "SavedPlaceCategoriesFragment")
        }

        private fun showCategorySelectorOnPickLocation(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "SavedPlaceCategorySelectorFragment")
        }

        private fun showCategoryPlacesOnPickLocation(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "CategoryPlacesFragment")
        }

        private fun showCategoryPlacesEditOnPickLocation(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "CategoryPlacesEditFragment")
        }

        private fun showGoNavigateOnPickLocation(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "GO_NAVIGATE_FRAGMENT")
        }

        private fun showExploreFeedOnPoiPreview(navigator: Navigator) {
            // The only showFragment call in this class with a fourth argument, true; the other
            // ExploreFeedFragment calls pass at most false.
            FragmentNavigation.showFragment(navigator, "ExploreFeedFragment", false, true)
        }

        private fun showNotificationsOnPoiPreview(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "NotificationsPageFragment", false)
        }

        private fun showPublicCategoryDetailsOnPoiPreview(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "PublicPlaceCategoryDetailsFragment", false)
        }

        private fun showCityListingOnPoiPreview(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "ExploreCityListingFragment", false)
        }

        private fun showSelectedPointOnPoiPreview(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "SelectedPointFragment", false)
        }

        private fun showSavedPlaceCategoriesOnPoiPreview(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "SavedPlaceCategoriesFragment")
        }

        private fun showCategorySelectorOnPoiPreview(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "SavedPlaceCategorySelectorFragment")
        }

        private fun showCategoryPlacesOnPoiPreview(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "CategoryPlacesFragment")
        }

        private fun showCategoryPlacesEditOnPoiPreview(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "CategoryPlacesEditFragment")
        }

        private fun showContributeMoreOnPoiPreview(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "contributeMoreFragment")
        }

        private fun showContributeTabOnPoiPreview(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "contribute_tab_Fragment")
        }

        private fun showContributeOnPoiPreview(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "contributeFragment")
        }

        private fun showExplorePoiListOnPoiPreview(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "ExplorePoiListFragment")
        }

        private fun showCommuneMessageOnPoiPreview(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "CommuneMessageFragment")
        }

        private fun showCityListingAgainOnPoiPreview(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "ExploreCityListingFragment")
        }

        private fun showHistoryOnPoiPreview(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "HistoryFragment")
        }

        private fun showCommuneMessageAgainOnPoiPreview(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "CommuneMessageFragment")
        }

        private fun showGoNavigateOnPoiPreview(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "GO_NAVIGATE_FRAGMENT")
        }

        /**
         * Adds PoiFragment to bottomSheetPoiWrapper on the back stack for the preview.
         * openPoiOnPoiDetails uses the same tag and container but passes addToBackStack false.
         */
        private fun openPoiOnPoiPreview(navigator: Navigator) {
            FragmentNavigation.showOrAddFragment(
                navigator,
                PoiFragment::class.java,
                "PoiFragment",
                containerId = R.id.bottomSheetPoiWrapper,
                addToBackStack = true
            )
        }

        private fun openPoiOnPoiDetails(navigator: Navigator) {
            FragmentNavigation.showOrAddFragment(
                navigator,
                PoiFragment::class.java,
                "PoiFragment",
                containerId = R.id.bottomSheetPoiWrapper,
                addToBackStack = false
            )
        }

        private fun showExploreFeedOnPoiDetails(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "ExploreFeedFragment", false)
        }

        private fun showPublicCategoryDetailsOnPoiDetails(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "PublicPlaceCategoryDetailsFragment")
        }

        private fun showCategorySelectorOnPoiDetails(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "SavedPlaceCategorySelectorFragment")
        }

        private fun showSavedPlaceCategoriesOnPoiDetails(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "SavedPlaceCategoriesFragment")
        }

        private fun showCategoryPlacesOnPoiDetails(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "CategoryPlacesFragment")
        }

        private fun showCategoryPlacesEditOnPoiDetails(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "CategoryPlacesEditFragment")
        }

        private fun showContributeMoreOnPoiDetails(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "contributeMoreFragment")
        }

        private fun showCityListingOnPoiDetails(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "ExploreCityListingFragment")
        }

        private fun showExplorePoiListOnPoiDetails(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "ExplorePoiListFragment")
        }

        private fun showCommuneMessageOnPoiDetails(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "CommuneMessageFragment")
        }

        private fun showGoNavigateOnPoiDetails(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "GO_NAVIGATE_FRAGMENT")
        }

        /**
         * Both dashboard states open GenericWebViewFragment under the lower-case-v tag; see
         * showGenericWebViewAfterDashboard.
         */
        private fun openGenericWebViewOnDashboard(navigator: Navigator) {
            FragmentNavigation.showOrAddFragment(
                navigator,
                GenericWebViewFragment::class.java,
                "GenericWebviewFragment"
            )
        }

        private fun showSelectedPointOnAddEditMissingPlace(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "SelectedPointFragment", false)
        }

        private fun showContributeMoreOnAddEditMissingPlace(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "contributeMoreFragment")
        }

        private fun showSelectedPointOnPickLocationUpdate(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "SelectedPointFragment", false)
        }

        private fun openRemovePoiOnPoiRemove(navigator: Navigator) {
            FragmentNavigation.showOrAddFragment(
                navigator,
                RemovePoiFragment::class.java,
                RemovePoiFragment.TAG
            )
        }

        private fun openReviewsOnShowReviews(navigator: Navigator) {
            FragmentNavigation.showOrAddFragment(
                navigator,
                ReviewsFragment::class.java,
                "ReviewsFragment"
            )
        }

        private fun openSubmitReviewOnAddReview(navigator: Navigator) {
            FragmentNavigation.showOrAddFragment(
                navigator,
                SubmitReviewFragment::class.java,
                "submitReviewFragment"
            )
        }

        private fun showSavedPlaceCategoriesOnPinSelected(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "SavedPlaceCategoriesFragment")
        }

        private fun showHistoryOnPinSelected(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "HistoryFragment")
        }

        private fun showExploreFeedOnPinSelected(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "ExploreFeedFragment", false)
        }

        private fun showNotificationsOnPinSelected(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "NotificationsPageFragment", false)
        }

        private fun showCommuneMessageOnPinSelected(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "CommuneMessageFragment", false)
        }

        private fun showSavedPlaceCategoriesAgainOnPinSelected(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "SavedPlaceCategoriesFragment")
        }

        private fun showCategorySelectorOnPinSelected(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "SavedPlaceCategorySelectorFragment")
        }

        private fun showCategoryPlacesOnPinSelected(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "CategoryPlacesFragment")
        }

        private fun showCategoryPlacesEditOnPinSelected(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "CategoryPlacesEditFragment")
        }

        /**
         * SelectedPointFragment here is the alias for app.navigation.preview.PoiDetailsFragment.
         * It is a different class from PoiFragment, which aliases poi.details.PoiDetailsFragment,
         * and it goes in bottomSheetSelectedPointWrapper.
         */
        private fun openSelectedPointOnPinSelected(navigator: Navigator) {
            FragmentNavigation.showOrAddFragment(
                navigator,
                SelectedPointFragment::class.java,
                "SelectedPointFragment",
                containerId = R.id.bottomSheetSelectedPointWrapper,
                addToBackStack = false
            )
        }

        private fun showHistoryAgainOnPinSelected(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "HistoryFragment")
        }

        private fun showPublicCategoryDetailsOnPinSelected(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "PublicPlaceCategoryDetailsFragment")
        }

        /**
         * Passes no false argument, unlike every other SelectedPointFragment call, so it takes
         * showFragment's default for that parameter.
         */
        private fun showSelectedPointOnGoNavigate(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "SelectedPointFragment")
        }

        /**
         * GoNavigateFragment aliases app.navigation.recent.NavigationSearchFragment; this opener
         * uses the default container and back stack flag.
         */
        private fun openGoNavigateOnGoNavigate(navigator: Navigator) {
            FragmentNavigation.showOrAddFragment(
                navigator,
                GoNavigateFragment::class.java,
                "GO_NAVIGATE_FRAGMENT"
            )
        }

        private fun showSavedPlaceCategoriesOnGoNavigate(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "SavedPlaceCategoriesFragment")
        }

        private fun showCategorySelectorOnGoNavigate(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "SavedPlaceCategorySelectorFragment")
        }

        private fun showCategoryPlacesOnGoNavigate(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "CategoryPlacesFragment")
        }

        private fun showCategoryPlacesEditOnGoNavigate(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "CategoryPlacesEditFragment")
        }

        private fun showExploreFeedOnGoNavigate(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "ExploreFeedFragment", false)
        }

        private fun showPublicCategoryDetailsOnGoNavigate(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "PublicPlaceCategoryDetailsFragment")
        }

        private fun showHistoryOnGoNavigate(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "HistoryFragment")
        }

        private fun showCommuneMessageOnGoNavigate(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "CommuneMessageFragment")
        }

        private fun showExplorePoiListOnGoNavigate(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "ExplorePoiListFragment")
        }

        /**
         * Removes GO_NAVIGATE_FRAGMENT rather than targeting it by tag, so that instance does not
         * outlive editing the origin or destination.
         */
        private fun removeGoNavigateOnRouteSearch(navigator: Navigator) {
            FragmentNavigation.removeFragment(navigator, "GO_NAVIGATE_FRAGMENT")
        }

        private fun showSelectedPointOnRouteSearch(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "SelectedPointFragment", false)
        }

        private fun showSavedPlaceCategoriesOnRouteSearch(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "SavedPlaceCategoriesFragment")
        }

        private fun showCategorySelectorOnRouteSearch(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "SavedPlaceCategorySelectorFragment")
        }

        private fun showCategoryPlacesOnSearchFavoritePlace(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "CategoryPlacesFragment")
        }

        /** The saved places page, whose "save a new place" opens this search, would cover the search bar. */
        private fun showSavedPlaceCategoriesOnSearchFavoritePlace(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "SavedPlaceCategoriesFragment")
        }

        private fun showSavedPlaceCategoriesOnRouteLoading(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "SavedPlaceCategoriesFragment")
        }

        private fun showCategorySelectorOnRouteLoading(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "SavedPlaceCategorySelectorFragment")
        }

        private fun showCategoryPlacesOnRouteLoading(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "CategoryPlacesFragment")
        }

        private fun showCategoryPlacesEditOnRouteLoading(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "CategoryPlacesEditFragment")
        }

        private fun showGoNavigateOnRouteLoading(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "GO_NAVIGATE_FRAGMENT")
        }

        private fun showSavedPlaceCategoriesAgainOnRouteLoading(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "SavedPlaceCategoriesFragment")
        }

        private fun showExplorePoiListOnRouteLoading(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "ExplorePoiListFragment")
        }

        private fun showCommuneMessageOnRouteLoading(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "CommuneMessageFragment")
        }

        private fun showPoiOnRouteLoading(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "PoiFragment")
        }

        private fun showPublicCategoryDetailsOnRouteLoading(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "PublicPlaceCategoryDetailsFragment")
        }

        private fun showSelectedPointOnNavigationInfo(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "SelectedPointFragment", false)
        }

        private fun openPoiCategoriesOnPoiCategories(navigator: Navigator) {
            FragmentNavigation.showOrAddFragment(
                navigator,
                PoiCategoriesFragment::class.java,
                "POI_CATEGORIES_FRAGMENT"
            )
        }

        private fun showSavedPlaceCategoriesOnBundleLoading(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "SavedPlaceCategoriesFragment")
        }

        private fun showExploreFeedOnBundleLoading(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "ExploreFeedFragment", false)
        }

        private fun showHistoryOnBundleLoading(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "HistoryFragment")
        }

        private fun showSavedPlaceCategoriesOnBundleResult(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "SavedPlaceCategoriesFragment")
        }

        private fun showPoiOnBundleResult(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "PoiFragment")
        }

        private fun showNotificationsOnBundleResult(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "NotificationsPageFragment")
        }

        private fun showCommuneMessageOnBundleResult(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "CommuneMessageFragment")
        }

        private fun showObbeViaOnBundleResult(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "SuggestedRestaurantsBottomSheet")
        }

        private fun showPoiCategoriesOnBundleResult(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "POI_CATEGORIES_FRAGMENT")
        }

        private fun showSavedPlaceCategoriesOnContributeTab(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "SavedPlaceCategoriesFragment")
        }

        private fun showNotificationsOnContributeTab(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "NotificationsPageFragment")
        }

        private fun showCommuneMessageOnContributeTab(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "CommuneMessageFragment")
        }

        /**
         * ContributeTabFragment aliases app.contribute.ContributionFragment. Its tag
         * contribute_tab_Fragment differs from contributeFragment, which belongs to
         * ContributionsFragment.
         */
        private fun openContributeTabOnContributeTab(navigator: Navigator) {
            FragmentNavigation.showOrAddFragment(
                navigator,
                ContributeTabFragment::class.java,
                "contribute_tab_Fragment"
            )
        }

        private fun showExploreFeedOnContributeTab(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "ExploreFeedFragment")
        }

        private fun showHistoryOnContributeTab(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "HistoryFragment")
        }

        private fun showContributeTutorialOnContributeTab(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "contributeTutorialFragment")
        }

        private fun openEditProfileOnEditProfile(navigator: Navigator) {
            FragmentNavigation.showOrAddFragment(
                navigator,
                EditProfileFragment::class.java,
                "EditProfileFragment"
            )
        }

        private fun showContributeTabOnEditProfile(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "contribute_tab_Fragment")
        }

        private fun showSavedPlaceCategoriesOnContributions(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "SavedPlaceCategoriesFragment")
        }

        private fun openContributeOnContributions(navigator: Navigator) {
            FragmentNavigation.showOrAddFragment(
                navigator,
                ContributionsFragment::class.java,
                "contributeFragment"
            )
        }

        private fun showSavedPlaceCategoriesOnPickLocationInit(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "SavedPlaceCategoriesFragment")
        }

        private fun showCategorySelectorOnPickLocationInit(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "SavedPlaceCategorySelectorFragment")
        }

        private fun showContributeTabOnPickLocationInit(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "contribute_tab_Fragment")
        }

        private fun openContributeMoreOnMoreContribution(navigator: Navigator) {
            FragmentNavigation.showOrAddFragment(
                navigator,
                ContributeMoreFragment::class.java,
                "contributeMoreFragment"
            )
        }

        private fun openPtTripsOnPtTrips(navigator: Navigator) {
            FragmentNavigation.showOrAddFragment(
                navigator,
                PtTripsFragment::class.java,
                "PtTripsFragment"
            )
        }

        private fun showExploreFeedOnCityListings(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "ExploreFeedFragment", false)
        }

        private fun showHistoryOnCityListings(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "HistoryFragment")
        }

        private fun showPoiOnCityListings(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "PoiFragment")
        }

        private fun showSavedPlaceCategoriesOnCityListings(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "SavedPlaceCategoriesFragment")
        }

        /**
         * Added to bottomSheetPoiWrapper, the container shared with PoiFragment,
         * ExploreFeedFragment and both route detail sheets.
         */
        private fun openCityListingOnCityListings(navigator: Navigator) {
            FragmentNavigation.showOrAddFragment(
                navigator,
                ExploreCityListingFragment::class.java,
                "ExploreCityListingFragment",
                containerId = R.id.bottomSheetPoiWrapper
            )
        }

        private fun openImageOnShowImage(navigator: Navigator) {
            FragmentNavigation.showOrAddFragment(
                navigator,
                ImageFragment::class.java,
                "imageFragment"
            )
        }

        private fun openFiltersOnFilters(navigator: Navigator) {
            FragmentNavigation.showOrAddFragment(
                navigator,
                FiltersFragment::class.java,
                "filtersFragment"
            )
        }

        private fun showExploreFeedOnNotifications(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "ExploreFeedFragment")
        }

        private fun openNotificationsOnNotifications(navigator: Navigator) {
            FragmentNavigation.showOrAddFragment(
                navigator,
                NotificationsPageFragment::class.java,
                "NotificationsPageFragment"
            )
        }

        private fun openSupportChatOnSupportChat(navigator: Navigator) {
            FragmentNavigation.showOrAddFragment(
                navigator,
                SupportChatFragment::class.java,
                "SupportChatFragment"
            )
        }

        private fun showSavedPlaceCategoriesOnContributeTutorial(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "SavedPlaceCategoriesFragment")
        }

        private fun openContributeTutorialOnContributeTutorial(navigator: Navigator) {
            FragmentNavigation.showOrAddFragment(
                navigator,
                ContributeTutorialFragment::class.java,
                "contributeTutorialFragment"
            )
        }

        private fun showContributeTabOnMapFeedback(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "contribute_tab_Fragment")
        }

        private fun showSelectedPointOnFreeRoam(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "SelectedPointFragment", false)
        }

        private fun showPoiOnFreeRoam(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "PoiFragment")
        }

        private fun showContributeMoreOnExploreFeed(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "contributeMoreFragment", false)
        }

        private fun showSavedPlaceCategoriesOnExploreFeed(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "SavedPlaceCategoriesFragment")
        }

        private fun showSelectedPointOnExploreFeed(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "SelectedPointFragment", false)
        }

        private fun showPoiOnExploreFeed(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "PoiFragment")
        }

        /**
         * Opens the feed in bottomSheetPoiWrapper without a back stack entry, in the same
         * container the POI sheet uses.
         */
        private fun openExploreFeedOnExploreFeed(navigator: Navigator) {
            FragmentNavigation.showOrAddFragment(
                navigator,
                ExploreFeedFragment::class.java,
                "ExploreFeedFragment",
                containerId = R.id.bottomSheetPoiWrapper,
                addToBackStack = false
            )
        }

        /**
         * One action with three calls: the upload screen is opened first, then
         * contributeMoreFragment and PublicPlaceCategoryDetailsFragment are targeted by tag, all
         * within one invocation whenever AddImage is the top state.
         */
        private fun openUploadImageOnAddImage(navigator: Navigator) {
            FragmentNavigation.showOrAddFragment(
                navigator,
                UploadImageFragment::class.java,
                "uploadImageFragment"
            )
            FragmentNavigation.showFragment(navigator, "contributeMoreFragment")
            FragmentNavigation.showFragment(navigator, "PublicPlaceCategoryDetailsFragment")
        }

        /**
         * HistoryFragment goes in locationFragmentContainer, where SearchFragment and the saved
         * places page opened for SavedPlaces also go.
         */
        private fun openHistoryOnAllHistory(navigator: Navigator) {
            FragmentNavigation.showOrAddFragment(
                navigator,
                HistoryFragment::class.java,
                "HistoryFragment",
                containerId = R.id.locationFragmentContainer
            )
        }

        private fun openExplorePoiListOnExplorePoiList(navigator: Navigator) {
            FragmentNavigation.showOrAddFragment(
                navigator,
                ExplorePoiListFragment::class.java,
                "ExplorePoiListFragment"
            )
        }

        private fun openYesNoQuestionOnYesNoQuestion(navigator: Navigator) {
            FragmentNavigation.showOrAddFragment(
                navigator,
                ContributeYesNoFragment::class.java,
                "YesNoQuestionFragment"
            )
        }

        private fun showPublicCategoryDetailsOnShowMenu(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "PublicPlaceCategoryDetailsFragment")
        }

        private fun openProductMenuOnShowMenu(navigator: Navigator) {
            FragmentNavigation.showOrAddFragment(
                navigator,
                PoiProductMenuFragment::class.java,
                "PoiProductMenuFragment"
            )
        }

        private fun openFacilitiesOnShowFacilities(navigator: Navigator) {
            FragmentNavigation.showOrAddFragment(
                navigator,
                PoiFacilitiesFragment::class.java,
                "PoiFacilitiesFragment"
            )
        }

        private fun openGalleryOnShowGallery(navigator: Navigator) {
            FragmentNavigation.showOrAddFragment(
                navigator,
                GalleryFragment::class.java,
                "GalleryFragment"
            )
        }

        private fun openSubmitQuestionOnSubmitQuestion(navigator: Navigator) {
            FragmentNavigation.showOrAddFragment(
                navigator,
                PoiSubmitQuestionFragment::class.java,
                "PoiSubmitQuestionFragment"
            )
        }

        private fun openSubmitAnswerOnSubmitAnswer(navigator: Navigator) {
            FragmentNavigation.showOrAddFragment(
                navigator,
                PoiSubmitAnswerFragment::class.java,
                "PoiSubmitAnswerFragment"
            )
        }

        private fun openPoiQuestionsOnPoiQuestions(navigator: Navigator) {
            FragmentNavigation.showOrAddFragment(
                navigator,
                PoiQuestionsFragment::class.java,
                "PoiQuestionsFragment"
            )
        }

        private fun showSubmitQuestionOnPoiQuestions(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "PoiSubmitQuestionFragment")
        }

        private fun openQuestionDetailOnQuestionDetail(navigator: Navigator) {
            FragmentNavigation.showOrAddFragment(
                navigator,
                PoiQuestionDetailFragment::class.java,
                "PoiQuestionDetailFragment"
            )
        }

        private fun showSubmitAnswerOnQuestionDetail(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "PoiSubmitAnswerFragment")
        }

        private fun openSearchPoiOnSearchPoi(navigator: Navigator) {
            FragmentNavigation.showOrAddFragment(
                navigator,
                SearchPoiFragment::class.java,
                "SearchPoiFragment"
            )
        }

        private fun showExploreFeedOnGeneralProfile(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "ExploreFeedFragment")
        }

        private fun showPublicCategoryDetailsOnGeneralProfile(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "PublicPlaceCategoryDetailsFragment")
        }

        /**
         * Like openUploadImageOnAddImage, this bundles a second call: after the profile opener,
         * contribute_tab_Fragment is targeted by tag in the same action.
         */
        private fun openGeneralProfileOnGeneralProfile(navigator: Navigator) {
            FragmentNavigation.showOrAddFragment(
                navigator,
                GeneralProfileFragment::class.java,
                "GeneralProfileFragment"
            )
            FragmentNavigation.showFragment(navigator, "contribute_tab_Fragment")
        }

        private fun showExploreFeedOnCommuneMessages(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "ExploreFeedFragment")
        }

        /**
         * CommuneMessageFragment aliases app.commune.ui.CommuneFragment, opened with the default
         * container.
         */
        private fun openCommuneMessageOnCommuneMessages(navigator: Navigator) {
            FragmentNavigation.showOrAddFragment(
                navigator,
                CommuneMessageFragment::class.java,
                "CommuneMessageFragment"
            )
        }

        private fun showSavedPlaceCategoriesOnPublicCategories(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "SavedPlaceCategoriesFragment")
        }

        private fun openPublicCategoriesOnPublicCategories(navigator: Navigator) {
            FragmentNavigation.showOrAddFragment(
                navigator,
                PublicPlaceCategoriesFragment::class.java,
                "PublicPlaceCategoriesFragment"
            )
        }

        private fun showSavedPlaceCategoriesOnPublicCategoryDetails(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "SavedPlaceCategoriesFragment")
        }

        private fun showPublicCategoriesOnPublicCategoryDetails(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "PublicPlaceCategoriesFragment")
        }

        private fun openPublicCategoryDetailsOnPublicCategoryDetails(navigator: Navigator) {
            FragmentNavigation.showOrAddFragment(
                navigator,
                PublicPlaceCategoryDetailsFragment::class.java,
                "PublicPlaceCategoryDetailsFragment"
            )
        }

        private fun showSearchResultOnObbeVia(navigator: Navigator) {
            FragmentNavigation.showFragment(navigator, "SearchResultBottomSheet")
        }

        /**
         * SuggestedRestaurantsBottomSheet aliases obbevia.ui.ObbeViaFragment. Coming back from it,
         * the DiscoverBundleResult case reopens the results sheet through showSearchResultSheet.
         */
        private fun openObbeViaOnObbeVia(navigator: Navigator) {
            // Added to bottomSheetSearchResultsWrapper, the container that SearchResultBottomSheet
            // also uses. showSearchResultOnObbeVia comes before this in the list.
            FragmentNavigation.showOrAddFragment(
                navigator,
                SuggestedRestaurantsBottomSheet::class.java,
                "SuggestedRestaurantsBottomSheet",
                containerId = R.id.bottomSheetSearchResultsWrapper
            )
        }

        /**
         * PtRouteDetailBottomSheet aliases pt.navigation.PtNavigationFragment, a different class
         * from the walk sheet that openRouteDetailSheet puts under the same tag and container.
         * addToBackStack is false here but left at its default there.
         */
        private fun openPtRouteDetailOnPtDetails(navigator: Navigator) {
            FragmentNavigation.showOrAddFragment(
                navigator,
                PtRouteDetailBottomSheet::class.java,
                "PtRouteDetailBottomSheet",
                containerId = R.id.bottomSheetPoiWrapper,
                addToBackStack = false
            )
        }
    }
}
