/*
 * Keeps the app's screen navigation as a stack of AppStateItem entries and rewrites that stack as
 * dispatched actions arrive. handleAction switches on the action's type string, then pushes, pops
 * or clears entries, usually ending with notifyChange so readers can query the new top through
 * peekState, popState, getPayload and getCurrentState. lastState holds the entry most recently
 * popped or captured before a bulk unwind, and payload holds the data of the entry uncovered by
 * popAndRefresh or clearState. Many branches read only the top entry, so the order of pops before
 * a push decides which screen ends up on top.
 */
package app.appstate;

import app.core.NavigationDataSource;
import app.core.StoreDispatcher;
import app.search.modules.PoiSearchItem;
import app.search.modules.SearchTitleItemOne;
import app.store2.BaseStore;
import app.store2.UnsupportedActionException;

import kotlin.Pair;

import app.action.BaladAction;

import ir.obredex.domain.entity.PayloadEntity;
import ir.obredex.domain.entity.RoutingDataEntity;
import ir.obredex.domain.entity.commune.CommuneConversationEntity;
import ir.obredex.domain.entity.discover.explore.ExploreRegionListingRequestEntity;
import ir.obredex.domain.entity.poi.PoiClickActionMeta;
import ir.obredex.domain.entity.savedplaces.PublicPlaceCategoryDetailsRequestEntity;
import ir.obredex.domain.entity.suggestion.SuggestionOnAppOpenResponseEntity;
import ir.obredex.domain.store.appnavigation.AppState;

import java.util.Locale;

/**
 * A single store whose stack, lastState and payload are shared by every branch of handleAction and
 * by all the helper pop methods below.
 */
public class AppNavigationController extends BaseStore implements AppStateStore {
    /**
     * Created on the first getInstance call and returned unchanged by every later call.
     */
    private static AppNavigationController instance;
    private AppState appState;
    private AppStateStack stateStack;
    /**
     * Stays false until an ACTION_INITIALIZE action arrives; isInitialized reports it.
     */
    private boolean initialized;
    /**
     * Filled by loadPayload from the entry that becomes the top after a refreshing pop. It is set
     * back to null by pushState, resetAndPushState, ACTION_APP_OPEN and
     * ACTION_POI_RESTORE_FINISHED.
     */
    private PayloadEntity payload;
    /**
     * Wall-clock milliseconds of the latest ACTION_APP_OPEN. It is zero until the first such
     * action, since the constructor leaves it at the long default.
     */
    private long appOpenTime;
    /**
     * Each pop helper overwrites this, and pushState clears it. peekState checks it for a Destroy
     * entry and popState returns it, so it is the only record of what was just left.
     */
    private AppStateItem lastState;
    /**
     * Receives a log call when certain screens open and whenever clearState removes an entry.
     */
    private final NavigationDataSource analytics;
    /**
     * Returned as-is by getStateName.
     */
    private final String storeKey;

    /**
     * The stack starts as whatever AppStateStack.obtain returns, and appState starts at FreeRoam.
     */
    private AppNavigationController(StoreDispatcher storeDispatcher, NavigationDataSource analytics, String storeKey) {
        super(storeDispatcher, 20);
        appState = AppState.FreeRoam;
        initialized = false;
        this.analytics = analytics;
        this.storeKey = storeKey;
        stateStack = AppStateStack.obtain();
    }

    /**
     * Pushes without clearing lastState or payload and without notifying. The callers either
     * notify themselves or follow it with a pushState whose single notification covers both
     * pushes.
     */
    private void pushState2(AppStateItem appStateItem) {
        stateStack.push(appStateItem);
    }

    /**
     * Like pushState but silent. The POI-click branch relies on its later notifyChange: the pushed
     * contribution screen is not a preview, so that branch always reaches its final notify.
     */
    private void resetAndPushState(AppStateItem appStateItem) {
        lastState = null;
        payload = null;
        stateStack.push(appStateItem);
    }

    /**
     * The arguments are used only when the instance does not exist yet. A later call with a
     * different dispatcher, data source or key still gets the first instance.
     */
    public static AppNavigationController getInstance(StoreDispatcher storeDispatcher, NavigationDataSource analytics, String storeKey) {
        if (instance == null) {
            instance = new AppNavigationController(storeDispatcher, analytics, storeKey);
        }
        return instance;
    }

    /**
     * Clearing lastState means a Destroy left over from an earlier pop no longer masks the top in
     * peekState. getPayload returns null until a later refreshing pop loads a new payload.
     */
    @Override
    public void pushState(AppStateItem appStateItem) {
        lastState = null;
        payload = null;
        stateStack.push(appStateItem);
        notifyChange();
    }

    /**
     * When the last popped entry was a Destroy state, a newly created destroyed item is reported
     * instead of the real top. Example: clearState pops a Destroy entry, so lastState is Destroy,
     * and every peekState returns createDestroyed() until a push or ACTION_APP_OPEN clears
     * lastState.
     */
    @Override
    public AppStateItem peekState() {
        if (lastState != null && lastState.getState() == AppState.Destroy) {
            return AppStateItem.createDestroyed();
        }

        return stateStack.peek();
    }

    @Override
    public boolean isEmpty() {
        // True only when the reported top is one of the four search screens. It goes through
        // peekState, so the Destroy override in peekState applies here as well.
        return (peekState().getState() == AppState.SearchState || peekState().getState() == AppState.SearchOrigin || peekState().getState() == AppState.SearchDestination || peekState().getState() == AppState.SearchFavoritePlace);
    }

    @Override
    public long getTimestamp() {
        return appOpenTime;
    }

    /**
     * Reads the real top, bypassing the Destroy override, and is true at FreeRoam or ExploreFeed.
     * Every unwind loop in this class (popUntilIdle, popUntilFreeRoam, resetToFreeRoam) stops as
     * soon as one of these two states is on top.
     */
    @Override
    public boolean isLoading() {
        return (stateStack.peek().getState() == AppState.FreeRoam || stateStack.peek().getState() == AppState.ExploreFeed);

    }

    /**
     * Returns the last removed or captured entry without touching the stack. It is null right
     * after any pushState or ACTION_APP_OPEN.
     */
    @Override
    public AppStateItem popState() {
        return lastState;
    }

    @Override
    public String getStateName() {
        return storeKey;
    }

    /**
     * Action types that match no case fall out of the switch with no change.
     * ACTION_SET_MANUAL_ORIGIN and ACTION_NAVIGATION_ROUTES_RESULT are the only types that throw
     * UnsupportedActionException.
     */
    @Override
    protected void handleAction(BaladAction action) throws UnsupportedActionException {
        switch (action.getType()) {
            case "ACTION_INITIALIZE":
                initialized = true;
                break;
            case "ACTION_APP_OPEN":
                // Records the open time and drops lastState and payload without notifying or
                // changing the stack.
                appOpenTime = System.currentTimeMillis();
                lastState = null;
                payload = null;
                break;
            case "ACTION_OPEN_APP_STATE":
                // The payload must be an AppState here; any other type fails the cast.
                pushState(AppStateItem.createFromState((AppState) action.getPayload()));
                break;
            case "ACTION_APP_NAVIGATION_CLEAR_STATES":
                clearStates();
                break;
            case "ACTION_ADD_TEMP_STATE":
                // A WaitForLocation entry arriving over a PinSelected pin replaces the pin instead
                // of stacking on it. The pin is popped with a refresh first, so two notifications
                // result.
                if (((AppStateItem) action.getPayload()).getState() == AppState.WaitForLocation && stateStack.peek().getState() == AppState.PinSelected)
                    popAndRefresh();
                pushState(((AppStateItem) action.getPayload()));
                break;
            case "ACTION_REMOVE_TEMP_STATE":
                // Unlike the deep-link result cases, the entry removed here is not kept in
                // lastState.
                stateStack.popTemporary();
                notifyChange();
                break;
            case "ACTION_POI_RESTORE_FINISHED":
                payload = null;
                break;
            case "ACTION_SET_MANUAL_ORIGIN":
                throw new UnsupportedActionException(200);
            // Runs in three phases. First a PinSelected pin is dropped. Next, a contribution
            // screen opened over a POI is unwound together with the POI sheets beneath it and put
            // back alone. Finally, a preview sheet is pushed unless one is already on top.
            case "ACTION_POI_CLICKED":
                PoiClickActionMeta poiClickActionMeta = (PoiClickActionMeta) action.getPayload();
                if(stateStack.peek().getState() == AppState.PinSelected){
                    popState2();
                }
                if (stateStack.peek().getState() == AppState.MoreContribution) {
                    // A MoreContribution entry whose parent is not PoiBottomSheetDetails is left
                    // in place, so the steps below run with it still on top.
                    if (stateStack.peek().getParentState() == AppState.PoiBottomSheetDetails) {
                        popState2();//pop more contribution
                        popState2();//pop poi detail
                        if (stateStack.peek().getState() == AppState.PoiBottomSheetPreview)
                            popState2();//pop poi preview
                        // Example: [FreeRoam, PoiBottomSheetPreview, PoiBottomSheetDetails,
                        // MoreContribution(parent details)] loses three entries, leaving
                        // [FreeRoam], and then MoreContribution is pushed with lastState and
                        // payload cleared.
                        resetAndPushState(AppStateItem.createFromState(AppState.MoreContribution));
                    }
                } else if(stateStack.peek().getState() == AppState.ContributeTab) {
                    popState2(); //pop contribute tab
                    if (stateStack.peek().getState() == AppState.PoiBottomSheetDetails)
                        popState2();
                    if (stateStack.peek().getState() == AppState.PoiBottomSheetPreview)
                        popState2(); //pop poi preview
                    resetAndPushState(AppStateItem.createFromState(AppState.ContributeTab));
                }
                // When a preview is already on top, the action changes nothing further and sends
                // no notification.
                if (stateStack.peek().getState() != AppState.PoiBottomSheetPreview) {
                    if(stateStack.peek().getState() == AppState.ExploreFeed) {
                        // An ExploreFeed top is remembered in lastState before the new sheet
                        // covers it.
                        lastState = stateStack.peek();
                    }
                    // A preview kept in lastState is discarded together with its payload, so it is
                    // not reported as the screen just left.
                    if(lastState != null && (lastState.getState() == AppState.PoiBottomSheetPreview)){
                        lastState = null;
                        payload = null;
                    }
                    // Stacking is used only when the caller allows it and the top is already a POI
                    // sheet. The parent payload is passed to stateStack.updatePayload before the
                    // new preview is pushed over the old one. Without a parent payload this is an
                    // error.
                    if (poiClickActionMeta.getAllowToStack() && stateStack.peek().isPoiBottomSheet()) {
                        if (poiClickActionMeta.getStackParentPayload() != null) {
                            stateStack.updatePayload(poiClickActionMeta.getStackParentPayload());
                            stateStack.push(AppStateItem.createFromState(AppState.PoiBottomSheetPreview));
                        } else throw new IllegalStateException("parentPayload is needed to keep the previous poi state to stack the new one.");
                    } else {
                        // Without stacking, a details sheet is replaced by a preview. A preview
                        // uncovered by that pop is reused instead of being duplicated.
                        if (stateStack.peek().getState() == AppState.PoiBottomSheetDetails) {
                            popState2();
                        }
                        if (stateStack.peek().getState() != AppState.PoiBottomSheetPreview) {
                            stateStack.push(AppStateItem.createFromState(AppState.PoiBottomSheetPreview));
                        }
                    }
                    // One notification covers every pop and push made in this branch.
                    notifyChange();
                }
                break;
            case "ACTION_PICK_LOCATION":
            case "ACTION_PICK_LOCATION_FOR_CUSTOM_SAVED_PLACE":
            case "ACTION_PICK_LOCATION_FOR_SAVED_HOME":
            case "ACTION_PICK_LOCATION_FOR_SAVED_WORK":
                // All four pick-location actions lead to the same name-picking screen.
                pushState(AppStateItem.createFromState(AppState.FavoriteNamePick));
                break;
            case "ACTION_PICK_LOCATION_GO_NAVIGATE":
                pushState(AppStateItem.createFromState(AppState.GoNavigate));
                break;
            case "ACTION_GO_NAVIGATE_FAVORITE_PAGE":
                // Pushed as a persistent entry whose parent is GoNavigate.
                pushState(AppStateItem.createPersistent(AppState.GoNavigateFavoritePick, AppState.GoNavigate));
                break;
            case "ACTION_NAVIGATION_CONFIRM_DEST":
                // Navigation opens only when the route has no origin yet; otherwise the action
                // changes nothing.
                if (((RoutingDataEntity) action.getPayload()).getOriginPoint() == null) {
                    pushState(AppStateItem.createFromState(AppState.GoNavigate));
                }
                break;
            case "ACTION_SET_ORIGIN_AS_MY_LOCATION":
                if (((RoutingDataEntity) action.getPayload()).getDestinationPoint() == null) {
                    // Without a destination, the stack unwinds back to GoNavigate. With one,
                    // RouteLoading is pushed instead.
                    stateStack.popUntil(AppState.GoNavigate);
                    notifyChange();
                } else {
                    pushState(AppStateItem.createFromState(AppState.RouteLoading));
                }
                break;
            case "ACTION_SEARCH_DESTINATION_OPEN":
                pushState(AppStateItem.createFromState(AppState.SearchDestination));
                break;
            case "ACTION_SEARCH_DESTINATION_FROM_SUGGESTION":
                // The parent is the current base state: ExploreFeed if it is anywhere in the
                // stack, otherwise FreeRoam.
                pushState(AppStateItem.createPersistent(AppState.GoNavigate, getCurrentState()));
                break;
            case "ACTION_SEARCH_ORIGIN_OPEN":
                 pushState(AppStateItem.createFromState(AppState.SearchOrigin));
                break;
            case "ACTION_SET_MANUAL_DESTINATION_WITHOUT_AVAILABLE_ORIGIN":
                 pushState(AppStateItem.createFromState(AppState.SearchOrigin));
                break;
            case "ACTION_LOCATION_NOT_FOUND":
            case "ACTION_OPEN_GO_NAVIGATION":
                 pushState(AppStateItem.createFromState(AppState.GoNavigate));
                break;
            case "ACTION_BACK_TO_INITIAL_STATE":
                // The top is captured before unwinding because each popState2 overwrites
                // lastState. Without the capture, lastState would hold the last intermediate entry
                // popped instead of the screen that was open.
                AppStateItem lastStateOnGoNavigate = stateStack.peek();
                popUntilIdle();
                lastState = lastStateOnGoNavigate;
                notifyChange();
                break;
            case "ACTION_POP_TO_INITIAL_STATE":
                AppStateItem lastStateOnPopToInitial = stateStack.peek();
                popUntilIdle();
                lastState = lastStateOnPopToInitial;
                notifyChange();
                break;
            case "ACTION_NAVIGATION_END":
                // The top is kept in lastState before the whole stack is cleared.
                lastState = stateStack.peek();
                clearStates();
                break;
            case "ACTION_HISTORY_OPEN":
                 pushState(AppStateItem.createFromState(AppState.AllHistory));
                break;
            case "ACTION_ADD_MISSING_PLACE_LOCATION_PICKED_FOR_INITIALIZE":
            case "ACTION_EDIT_MISSING_PLACE_LOCATION_PICKED_NO_CONTRIBUTE_MORE":
            case "ACTION_EDIT_MISSING_PLACE_LOCATION_PICKED_FOR_INITIALIZE":
                pushState(AppStateItem.createFromState(AppState.AddEditMissingPlace));
                break;
            case "ACTION_ADD_MISSING_PLACE_START_PICK_LOCATION_FOR_INITIALIZE":
                // Temporary entries can later be removed by ACTION_REMOVE_TEMP_STATE through
                // popTemporary.
                pushState(AppStateItem.createTemporaryState(AppState.PickLocationForAddMissingPlaceInitialize));
                break;
            case "ACTION_ADD_MISSING_PLACE_START_PICK_LOCATION_FOR_UPDATE":
                pushState(AppStateItem.createTemporaryState(AppState.PickLocationForAddMissingPlaceUpdate));
                break;
            case "ACTION_ADD_MISSING_PLACE_LOCATION_PICKED_FOR_UPDATE":
                // Removes one entry through clearState, which logs it and loads the payload of the
                // uncovered entry.
                clearState();
                break;

            case "ACTION_OPEN_GENERAL_PROFILE":
                pushState(AppStateItem.createFromState(AppState.GeneralProfile));
                // The payload must be a String, and it is passed to the profile-opened log.
                analytics.logGeneralProfileOpened((String) action.getPayload());
                break;
            case "ACTION_EDIT_PROFILE_OPEN":
                pushState(AppStateItem.createFromState(AppState.EditProfile));
                break;
            case "ACTION_NOTIFICATIONS_OPEN":
                 // A second Notifications entry is never stacked directly on the first.
                 if (stateStack.peek().getState() != AppState.Notifications) {
                    pushState(AppStateItem.createFromState(AppState.Notifications));
                }
                break;

            case "ACTION_CONTRIBUTE_TAB_OPEN":
                analytics.logContributeTabOpened();
                // The first check reads the real top, while the second goes through peekState.
                // Either match replaces the top entry with ContributeTab in place and sends a
                // single notification.
                if (stateStack.peek().getState() == AppState.MoreContribution || peekState().getState() == AppState.Contributions) {
                    popState2();
                    pushState2(AppStateItem.createFromState(AppState.ContributeTab));
                    notifyChange();
                    break;
                } else {
                    if (stateStack.peek().getState() == AppState.GeneralProfile) {
                        // From a general profile the stack unwinds to a base state, refreshing at
                        // each pop. Otherwise only ContributeTutorial entries sitting on top are
                        // removed.
                        popUntilFreeRoam();
                    } else {
                        popContributeTutorial();
                    }
                    // The tab is pushed only if it was not already on top after that cleanup.
                    if (stateStack.peek().getState() != AppState.ContributeTab)
                        pushState(AppStateItem.createFromState(AppState.ContributeTab));
                    break;
                }
            case "ACTION_SEARCH_OPEN":
                // Example: [FreeRoam, ExploreFeed, DiscoverBundleResult] loses the result. No
                // bundle entries follow it, ExploreFeed is then popped, and SearchState is pushed
                // onto FreeRoam. If a SearchState is uncovered instead, it is reused and only a
                // notification is sent.
                if (stateStack.peek().getState() == AppState.DiscoverBundleResult || stateStack.peek().getState() == AppState.DiscoverBundleLoading || stateStack.peek().getState() == AppState.AllHistory || stateStack.peek().getState() == AppState.DiscoverGeometryResult) {
                    popState2();
                    popDiscoverBundles();
                    popExploreFeed();
                    if (stateStack.peek().getState() == AppState.SearchState) {
                        notifyChange();
                    } else {
                        pushState(AppStateItem.createFromState(AppState.SearchState));
                    }
                } else if(stateStack.peek().getState() == AppState.SavedPlaces) {
                    pushState(AppStateItem.createFromState(AppState.SearchState));
                } else {
                    // Searches opened from any other screen record the current base state as their
                    // parent.
                    pushState(AppStateItem.createPersistent(AppState.SearchState, getCurrentState()));
                }
                break;
            case "ACTION_SAVED_PLACES_OPEN":
                // Reopening while SavedPlaces or a category list is already showing only notifies.
                // A SavedPlaces entry deeper in the stack is unwound to rather than duplicated.
                if (peekState().getState() != AppState.SavedPlaces && peekState().getState() != AppState.ShowFavoriteListForCategory) {
                    if (stateStack.contains(AppState.SavedPlaces)) {
                        stateStack.popUntil(AppState.SavedPlaces);
                        notifyChange();
                    } else {
                        AppStateItem appStateItem = AppStateItem.createFromState(AppState.SavedPlaces);
                        // The opened event is logged only when a new SavedPlaces entry is pushed.
                        analytics.logSavedPlacesOpened();
                        pushState(appStateItem);
                    }
                } else {
                    notifyChange();
                }

                break;
            case "ACTION_POI_CATEGORIES_OPEN":
                pushState(AppStateItem.createFromState(AppState.PoiCategories));
                break;
            case "ACTION_SHOW_ALL_PT_TRIP_TIMINGS":
                pushState(AppStateItem.createFromState(AppState.PtIncomingTrips));
                break;
            case "ACTION_CONTRIBUTE_TUTORIAL_OPEN":
                 pushState(AppStateItem.createFromState(AppState.ContributeTutorial));
                 analytics.logContributeTutorialOpened();
                break;
            case "ACTION_CONTRIBUTIONS_OPEN":
                 analytics.logContributionsOpened();
                 pushState(AppStateItem.createFromState(AppState.Contributions));
                break;
            case "ACTION_NAVIGATION_ROUTES_RESULT":
                throw new UnsupportedActionException(200);
            case "ACTION_NAVIGATION_ROUTES_ERROR":
                // The top is popped whatever it is, but a notification follows only when it was
                // RouteLoading.
                AppStateItem currentState = stateStack.pop();
                if(currentState.getState() == AppState.RouteLoading){
                    // After a failed route load, the stack unwinds to a base state unless a
                    // selected pin or geometry result lies beneath, in which case that screen
                    // stays visible.
                    if(stateStack.peek().getState() != AppState.PinSelected && stateStack.peek().getState() != AppState.DiscoverGeometryResult)
                        popUntilIdle();
                    notifyChange();
                }
                break;
            case "ACTION_POI_OPEN_DETAILS_CLICKED":
                // The action is ignored when details or a contribution screen is already on top.
                // An AddEditMissingPlace top is first unwound to a base state.
                if (stateStack.peek().getState() != AppState.PoiBottomSheetDetails && stateStack.peek().getState() != AppState.MoreContribution) {
                    if (stateStack.peek().getState() == AppState.AddEditMissingPlace) {
                        popUntilFreeRoam();
                    }
                    // The Boolean second half of the payload decides whether a preview is placed
                    // under the details. Example: with FreeRoam on top, false gives [FreeRoam,
                    // Preview, Details], and true gives [FreeRoam, Details].
                    if (!((Pair<?, Boolean>) action.getPayload()).getSecond()) {
                        if (stateStack.peek().getState() != AppState.PoiBottomSheetPreview) {
                            stateStack.push(AppStateItem.createFromState(AppState.PoiBottomSheetPreview));
                        }
                    }
                    pushState(AppStateItem.createFromState(AppState.PoiBottomSheetDetails));
                }
                break;
            case "ACTION_POI_CLOSE_PAGES":
                clearStates();
                notifyChange();
                break;
            case "ACTION_POI_CLOSE_CLICKED":
                // The details sheet is removed first, so a single close can also close the preview
                // beneath it, which then pops with a payload refresh.
                if (stateStack.peek().getState() == AppState.PoiBottomSheetDetails) {
                    popState2();
                }
                if (stateStack.peek().getState() == AppState.PoiBottomSheetPreview) {
                    popAndRefresh();
                } else {
                    notifyChange();
                }
                break;
            case "ACTION_POINT_SELECTED":
                // The switch reads the top through peekState. Pins from search, notifications,
                // public category details or a favorite list are pushed plainly; anywhere else the
                // pin records the base state as its parent.
                switch (peekState().getState()) {
                    case SearchState:
                    case Notifications:
                    case PublicPlaceCategoryDetails:
                        pushState(AppStateItem.createFromState(AppState.PinSelected));
                        break;
                    case ShowFavoriteListForCategory:
                        pushState(AppStateItem.createFromState(AppState.PinSelected));
                        break;
                    default:
                        pushState(AppStateItem.createPersistent(AppState.PinSelected, getCurrentState()));
                        break;
                }
                break;
            case "ACTION_BACK_PRESSED":
                // Each back press removes exactly one entry through clearState.
                clearState();
                break;
            case "ACTION_CHOOSE_DESTINATION_OPEN":
                pushState(AppStateItem.createFromState(AppState.DestinationModify));
                break;
            case "ACTION_CHOOSE_ORIGIN_OPEN":
                pushState(AppStateItem.createFromState(AppState.OriginModify));
                break;
            case "ACTION_SUGGESTION_ON_APP_OPEN_RECEIVED":
                // A response with no suggestion changes nothing. From FreeRoam, ExploreFeed is
                // placed silently beneath the suggestion dialog, and the final pushState notifies
                // once for both.
                if (((SuggestionOnAppOpenResponseEntity) action.getPayload()).getSuggestion() != null) {
                    if (peekState().getState() == AppState.FreeRoam) {
                        pushState2(AppStateItem.createFromState(AppState.ExploreFeed));
                    }
                    pushState(AppStateItem.createFromState(AppState.SuggestOnAppOpen));
                }
                break;
            case "ACTION_SUGGESTION_ON_APP_OPEN_DIALOG_CLOSE":
                // Closing the dialog pops it and refreshes the payload from the entry beneath.
                popAndRefresh();
                break;
            case "ACTION_SUGGESTED_RESTAURANTS_OPEN":
                if (stateStack.peek().getState() != AppState.ShowObbeVia)
                    pushState(AppStateItem.createFromState(AppState.ShowObbeVia));
                break;
            case "ACTION_OPEN_CAR_SERVICES_DASHBOARD":
                pushState(AppStateItem.createFromState(AppState.CarServicesDashboard));
                break;
            case "ACTION_OPEN_PUBLIC_PLACE_CATEGORIES":
                if (peekState().getState() != AppState.PublicPlaceCategories) {
                    analytics.logPublicPlaceCategoriesOpened();
                    pushState(AppStateItem.createFromState(AppState.PublicPlaceCategories));
                }
                break;
            case "ACTION_OPEN_BUSINESS_DASHBOARD":
                pushState(AppStateItem.createFromState(AppState.BusinessDashboard));
                break;
            case "ACTION_SUGGESTION_ON_APP_OPEN_RESUME_LAST_NAVIGATION":
                // Same stacking as a received suggestion, but with no check for a non-null
                // suggestion.
                if (peekState().getState() == AppState.FreeRoam) {
                    pushState2(AppStateItem.createFromState(AppState.ExploreFeed));
                }
                pushState(AppStateItem.createFromState(AppState.SuggestOnAppOpen));
                break;
            case "ACTION_EXPLORE_FEED_PAGE_OPEN":
                if (peekState().getState() != AppState.ExploreFeed) {
                    // Each pop here refreshes and notifies. The loop stops only at FreeRoam, so an
                    // ExploreFeed entry above FreeRoam is also removed before the new feed is
                    // pushed.
                    while (stateStack.peek().getState() != AppState.FreeRoam) {
                        popAndRefresh();
                    }
                    pushState(AppStateItem.createFromState(AppState.ExploreFeed));
                    // The second half of the payload pair is the region id passed to the
                    // feed-opened log.
                    String regionId = ((Pair<?, String>) action.getPayload()).getSecond();
                    analytics.logExploreFeedOpened(regionId);
                }
                break;
            case "ACTION_EXPLORE_POI_LIST_PAGE_OPEN":
                pushState(AppStateItem.createFromState(AppState.ExplorePoiList));
                break;
            case "ACTION_EXPLORE_LISTING_PAGE_OPEN":
                ExploreRegionListingRequestEntity exploreRegionListingRequestDto = (ExploreRegionListingRequestEntity) action.getPayload();
                // An already showing listing is not stacked again, and the opened event is logged
                // only when one is pushed.
                if (stateStack.peek().getState() != AppState.ExploreRegionCityListings) {
                    pushState(AppStateItem.createFromState(AppState.ExploreRegionCityListings));
                    String title = exploreRegionListingRequestDto.getTitle();
                    analytics.logExploreListingOpened(title);
                }
                break;
            case "ACTION_EXPLORE_LISTING_BOTTOM_SHEET_CLOSE_CLICKED":
                // Same capture-then-unwind order as ACTION_BACK_TO_INITIAL_STATE, so lastState
                // holds the listing screen.
                AppStateItem lastStateOnCloseListing = stateStack.peek();
                popUntilIdle();
                lastState = lastStateOnCloseListing;
                notifyChange();
                break;
            case "ACTION_POI_OPEN_PRODUCT_MENU":
                pushState(AppStateItem.createFromState(AppState.ShowMenu));
                break;
            case "ACTION_CONTRIBUTE_MORE_TRIGGER":
                // An existing MoreContribution deeper in the stack is reused by unwinding to it.
                // Over POI details it is pushed with details as its parent, which is the pairing
                // the POI-click branch looks for. Over AddEditMissingPlace it replaces that
                // screen.
                if (stateStack.contains(AppState.MoreContribution)) {
                    stateStack.popUntil(AppState.MoreContribution);
                    notifyChange();
                } else if (stateStack.peek().getState() == AppState.PoiBottomSheetDetails) {
                    pushState(AppStateItem.createPersistent(AppState.MoreContribution, AppState.PoiBottomSheetDetails));
                } else if (stateStack.peek().getState() == AppState.AddEditMissingPlace) {
                    popState2();
                    pushState2(AppStateItem.createFromState(AppState.MoreContribution));
                    notifyChange();
                } else {
                    pushState(AppStateItem.createFromState(AppState.MoreContribution));
                }
                break;
            case "ACTION_BACK_TO_POI_PREVIEW":
                // Only a details sheet returns to a preview, and the preview is recreated if it is
                // not already beneath the details.
                if (stateStack.peek().getState() == AppState.PoiBottomSheetDetails) {
                    popState2();
                    if (stateStack.peek().getState() != AppState.PoiBottomSheetPreview)
                        stateStack.push(AppStateItem.createFromState(AppState.PoiBottomSheetPreview));
                    notifyChange();
                }
                break;
            case "ACTION_SHOW_MAP_FEEDBACK":
                // The feedback pick screen is closed only if it is the top entry.
                if (stateStack.peek().getState() == AppState.PickLocationForMapFeedback)
                    popAndRefresh();
                break;
            case "ACTION_MAP_FEEDBACK_START_PICK_LOCATION":
                // A selected pin is replaced rather than covered by the temporary pick screen.
                if (stateStack.peek().getState() == AppState.PinSelected)
                    popAndRefresh();
                pushState(AppStateItem.createTemporaryState(AppState.PickLocationForMapFeedback));
                break;
            case "ACTION_OPEN_REVIEWS":
                analytics.logReviewsOpened();
                pushState(AppStateItem.createFromState(AppState.ShowReviews));
                break;
            case "ACTION_GO_TO_POI_SUBMIT_REVIEW_WITH_CONTRIBUTE_MORE":
            case "ACTION_GO_TO_POI_SUBMIT_REVIEW":
                pushState(AppStateItem.createFromState(AppState.AddReview));
                break;
            case "ACTION_POI_SUBMIT_REVIEW_DONE":
                if (stateStack.peek().getState() == AppState.AddReview)
                    popAndRefresh();
                break;
            case "ACTION_GALLERY_IMAGE_CLICKED":
            case "ACTION_SELECT_REVIEW_IMAGES":
            case "ACTION_SELECT_SINGLE_IMAGE":
            case "ACTION_POI_IMAGE_CLICKED":
                // Opening an image while one is already shown changes nothing and skips the log.
                if (stateStack.peek().getState() == AppState.ShowImage)
                    break;
                analytics.logImageOpened();
                pushState(AppStateItem.createFromState(AppState.ShowImage));
                break;
            case "ACTION_OPEN_GALLERY":
                if (stateStack.peek().getState() != AppState.ShowGallery)
                    pushState(AppStateItem.createFromState(AppState.ShowGallery));
                break;
            case "ACTION_POI_DELETE_SUBMITTED":
                clearState();
                break;
            case "ACTION_POI_REMOVE_CLICKED":
                pushState(AppStateItem.createFromState(AppState.PoiRemove));
                break;
            case "ACTION_POI_FACILITIES_PAGE_OPEN":
                if (stateStack.peek().getState() != AppState.ShowFacilities) {
                    analytics.logFacilitiesOpened();
                    pushState(AppStateItem.createFromState(AppState.ShowFacilities));
                }
                break;
            case "ACTION_SEARCH_SUBMIT_ERROR":
            case "ACTION_SEARCH_POI_BUNDLE_ERROR":
                // Only a loading entry is removed on error; result screens stay.
                if (peekState().getState() == AppState.DiscoverBundleLoading) {
                    popAndRefresh();
                }
                break;
            case "ACTION_SEARCH_POI_BUNDLE_LOAD_MORE_RECEIVE":
            case "ACTION_SEARCH_POI_BUNDLE_RECEIVE":
            case "ACTION_SEARCH_SUBMIT_LOAD_MORE_SUCCESS":
            case "ACTION_SEARCH_SUBMIT_SUCCESS":
                if (peekState().getState() == AppState.DiscoverBundleLoading) {
                    // The result is pushed over the loading entry, which stays beneath it.
                    // popDiscoverBundles later removes both together.
                    pushState(AppStateItem.createFromState(AppState.DiscoverBundleResult));
                }
                break;
            case "ACTION_RESOLVE_DEEP_LINK_ERROR":
            case "ACTION_RESOLVE_DEEP_LINK_SUCCESS":
                // The temporary entry pushed during resolving is removed and kept as lastState.
                lastState = stateStack.popTemporary();
                notifyChange();
                break;
            case "ACTION_POI_DEEP_LINK_SUCCESS":
                // From notifications the preview is stacked over them. From anywhere else the
                // stack is first unwound to a base state, with one notification per pop.
                if (stateStack.peek().getState() == AppState.Notifications) {
                    pushState(AppStateItem.createFromState(AppState.PoiBottomSheetPreview));
                } else {
                    resetToFreeRoam();
                    if (stateStack.peek().getState() != AppState.PoiBottomSheetPreview) {
                        pushState(AppStateItem.createPersistent(AppState.PoiBottomSheetPreview, getCurrentState()));
                    }
                }
                break;
            case "ACTION_RESOLVE_DEEP_LINK_LOADING":
                 // The loading entry is pushed silently and keeps the current base state as its
                 // parent. lastState and payload are left as they were.
                 pushState2(AppStateItem.createTemporaryWithParent(AppState.DeepLinkLoading, getCurrentState()));
                break;
            case "ACTION_CONTRIBUTE_TEMP_ANSWER_YES_NO_QUESTION":
                 pushState(AppStateItem.createFromState(AppState.YesNoQuestion));
                break;
            case "ACTION_CONTRIBUTE_ANSWER_YES_NO_QUESTION_SUCCESS":
                // Only a YesNoQuestion on top is closed; other tops are left alone.
                if (stateStack.peek().getState() == AppState.YesNoQuestion) {
                    popAndRefresh();
                }
                break;
            case "ACTION_CONTRIBUTE_IMAGE_DELETE_SUCCESS":
                if (stateStack.peek().getState() == AppState.ShowImage)
                    popAndRefresh();
                break;
            case "ACTION_SAVED_PLACE_CATEGORY_SELECT":
                if (peekState().getState() != AppState.SelectFavoriteCategory)
                    pushState(AppStateItem.createFromState(AppState.SelectFavoriteCategory));
                break;
            case "ACTION_COMMUNE_CONVERSATION_SELECTED":
                CommuneConversationEntity conversation = (CommuneConversationEntity) action.getPayload();
                // The conversation id is logged on every selection, even when the messages screen
                // is already showing.
                analytics.logConversationOpened(conversation.getId());
                if (peekState().getState() != AppState.CommuneMessages)
                    pushState(AppStateItem.createFromState(AppState.CommuneMessages));
                break;
            case "ACTION_OPEN_POI_ADD_IMAGE":
                // A MoreContribution top is replaced by the add-image screen instead of being
                // covered.
                if (stateStack.peek().getState() == AppState.MoreContribution)
                    popState2();
                pushState(AppStateItem.createFromState(AppState.AddImage));
                analytics.logAddImageOpened("poi");
                break;
            case "ACTION_SUBMIT_UPLOADED_IMAGES_SUCCESS":
                if (stateStack.peek().getState() == AppState.AddImage)
                    popAndRefresh();
                break;
            case "ACTION_OPEN_POI_QUESTIONS":
                pushState(AppStateItem.createFromState(AppState.PoiQuestions));
                analytics.logPoiQuestionsOpened();
                break;
            case "ACTION_OPEN_POI_QUESTION_DETAIL":
            case "ACTION_OPEN_POI_QUESTION_DETAIL_WITH_ID":
                pushState(AppStateItem.createFromState(AppState.PoiQuestionDetail));
                analytics.logPoiQuestionDetailOpened();
                break;
            case "ACTION_OPEN_POI_SUBMIT_QUESTION":
                pushState(AppStateItem.createFromState(AppState.PoiSubmitQuestion));
                analytics.logSubmitQuestionOpened();
                break;
            case "ACTION_OPEN_POI_SUBMIT_ANSWER":
                pushState(AppStateItem.createFromState(AppState.PoiSubmitAnswer));
                analytics.logSubmitAnswerOpened();
                break;
            case "ACTION_SUBMIT_POI_QUESTION_SUCCESS":
                // Only a submit-question top is replaced by the questions list.
                if (stateStack.peek().getState() == AppState.PoiSubmitQuestion) {
                    // pop submit question and go to poi questions
                    popState2();
                    pushState(AppStateItem.createFromState(AppState.PoiQuestions));
                }
                break;
            case "ACTION_SUBMIT_POI_ANSWER_SUCCESS":
                // After the answer screen is popped, an uncovered question detail is reused;
                // otherwise a new one is pushed.
                if (stateStack.peek().getState() == AppState.PoiSubmitAnswer) {
                    // remove poi answers and go to poi question detail
                    popState2();
                    if (stateStack.peek().getState() != AppState.PoiQuestionDetail) {
                        pushState(AppStateItem.createFromState(AppState.PoiQuestionDetail));
                    } else {
                        notifyChange();
                    }
                }
                break;
            case "ACTION_BUNDLE_SHORTCUT_CLICKED":
            case "ACTION_EXPLORE_FEED_GET_BUNDLES_TO_SHOW":
            case "ACTION_BUNDLE_DEEP_LINK_CONSUME":
                // A previous result is replaced by a fresh temporary loading entry, so each new
                // bundle request shows loading again.
                if (peekState().getState() == AppState.DiscoverBundleResult) {
                    popState2();
                }
                pushState(AppStateItem.createTemporaryState(AppState.DiscoverBundleLoading));
                break;
            case "ACTION_SEARCH_POI_OPEN":
                pushState(AppStateItem.createFromState(AppState.SearchPoi));
                break;
            case "ACTION_SEARCH_POI_SELECT_ITEM":
                // Selecting an item closes the POI search screen with a payload refresh, whatever
                // the top entry is.
                popAndRefresh();
                break;
            case "ACTION_CLICK_ON_SEARCH_FILTERS":
                pushState(AppStateItem.createFromState(AppState.FiltersPage));
                break;
            case "ACTION_SEARCH_DISPLAY_GEOMETRY":
                pushState(AppStateItem.createFromState(AppState.DiscoverGeometryResult));
                break;
            case "ACTION_SEARCH_TEXT_CHANGED":
                String searchText = (String) action.getPayload();
                // Clearing the text returns to SearchState only when one is in the stack and the
                // reported top is not already a search screen. The isEmpty check keeps the stack
                // unchanged while still on a search screen.
                if ((searchText == null || searchText.isEmpty()) && stateStack.contains(AppState.SearchState) && !isEmpty()) {
                    stateStack.popUntil(AppState.SearchState);
                    notifyChange();
                }
                break;
            case "ACTION_SEARCH_SUBMIT_CLICKED":
                if (peekState().getState() == AppState.DiscoverBundleResult) {
                    popState2();
                }
                pushState(AppStateItem.createTemporaryState(AppState.DiscoverBundleLoading));
                break;
            case "ACTION_SEARCH_ITEM_CLICKED":
                // A POI item over an existing preview records SearchState as its parent. Title
                // items start a new bundle load, and any other payload type changes nothing.
                if (action.getPayload() instanceof PoiSearchItem) {

                    if (peekState().getState() == AppState.PoiBottomSheetPreview) {
                        pushState(AppStateItem.createPersistent(AppState.PoiBottomSheetPreview, AppState.SearchState));
                    } else {
                        pushState(AppStateItem.createFromState(AppState.PoiBottomSheetPreview));
                    }
                } else if (action.getPayload() instanceof SearchTitleItemOne) {
                    if (peekState().getState() == AppState.DiscoverBundleResult) {
                        popState2();
                    }
                    pushState(AppStateItem.createTemporaryState(AppState.DiscoverBundleLoading));
                }
                break;
            case "ACTION_SEARCH_TO_ADD_FAVORITE_PLACE":
                pushState(AppStateItem.createFromState(AppState.SearchFavoritePlace));
                break;
            case "ACTION_ADD_SAVED_PLACE_ERROR":
                // Unwinds to the favorite-place search and then pops that search too, returning to
                // the screen that opened it.
                stateStack.popUntil(AppState.SearchFavoritePlace);
                popAndRefresh();
                break;
            case "ACTION_ADD_SAVED_PLACE_OK":
                if (stateStack.peek().getState() == AppState.FavoriteNamePick) {
                    // As in ACTION_BACK_TO_INITIAL_STATE, the name-pick entry is captured before
                    // the unwind so lastState keeps it.
                    AppStateItem lastStateOnNamePick = stateStack.peek();
                    popUntilIdle();
                    lastState = lastStateOnNamePick;
                    notifyChange();
                } else if (stateStack.peek().getState() == AppState.SelectFavoriteCategory) {
                    // From the category selection, a favorite-place search in the stack is unwound
                    // and closed as well; otherwise only the category screen is popped. With any
                    // other top, the action does nothing.
                    if (stateStack.contains(AppState.SearchFavoritePlace)) {
                        stateStack.popUntil(AppState.SearchFavoritePlace);
                        popAndRefresh();
                    } else {
                        popAndRefresh();
                    }
                }
                break;
            case "ACTION_SAVED_PLACE_LIST_FOR_CATEGORY":
                pushState(AppStateItem.createFromState(AppState.ShowFavoriteListForCategory));
                break;
            case "ACTION_SAVED_PLACE_PICK_FOR_CATEGORY":
                pushState(AppStateItem.createFromState(AppState.ShowFavoritePickForCategory));
                break;
            case "ACTION_SAVED_PLACE_EDIT_CATEGORY":
                pushState(AppStateItem.createFromState(AppState.ShowSavedPlaceEditCategory));
                break;
            case "ACTION_CHOOSE_FAVORITE_PLACE_OPEN":
                pushState(AppStateItem.createTemporaryState(AppState.FavoritePlaceModify));
                break;
            case "ACTION_ZOOM_TO_CITY_BOUNDS":
                popUntilIdle();
                notifyChange();
                break;
            case "ACTION_USER_ACCOUNT_LOGOUT":
                resetToFreeRoam();
                break;
            case "ACTION_OPEN_SUPPORT_CHAT_PAGE":
                pushState(AppStateItem.createFromState(AppState.SupportChat));
                break;
            case "ACTION_PUBLIC_PLACE_CATEGORY_PAGE_OPEN":
                // A category details screen already on top is not stacked again; the id from the
                // payload is logged only when one is pushed.
                if (peekState().getState() != AppState.PublicPlaceCategoryDetails) {
                    String id = ((PublicPlaceCategoryDetailsRequestEntity) action.getPayload()).getId();
                    analytics.logPublicPlaceCategoryOpened(id);
                    pushState(AppStateItem.createFromState(AppState.PublicPlaceCategoryDetails));
                }
                break;
            case "ACTION_ADD_SAVED_PLACE_CLICKED":
                // An AddEditMissingPlace top is removed first through clearState.
                if (stateStack.peek().getState() == AppState.AddEditMissingPlace) {
                    clearState();
                }
                AppState appState;
                // The payload must be an int 0, 1 or 2, selecting home, work or other saved
                // places. Any other value throws after the cleanup above but before any push.
                switch ((int) action.getPayload()) {
                    case 0:
                        appState = AppState.PickLocationForHomeFavoritePlaces;
                        break;
                    case 1:
                        appState = AppState.PickLocationForWorkFavoritePlaces;
                        break;
                    case 2:
                        appState = AppState.PickLocationForSavedPlaces;
                        break;
                    default:
                        throw new IllegalStateException("FavoritePlacesEntity.Kind is not supported");
                }
                pushState(AppStateItem.createPersistent(appState, getCurrentState()));
                break;
        }
    }

    @Override
    public boolean isInitialized() {
        return initialized;
    }

    @Override
    public PayloadEntity getPayload() {
        return payload;
    }

    /**
     * Checks the whole stack, not the top. Example: [FreeRoam, ExploreFeed, SearchState] yields
     * ExploreFeed, and [FreeRoam, SearchState] yields FreeRoam.
     */
    @Override
    public AppState getCurrentState() {
        if(stateStack.contains(AppState.ExploreFeed)){
            return AppState.ExploreFeed;
        }
        return AppState.FreeRoam;
    }

    /**
     * Notifies before the payload is reloaded, so that first notification still sees the previous
     * payload. loadPayload may notify again afterwards.
     */
    public void popAndRefresh() {
        lastState = stateStack.pop();
        notifyChange();
        loadPayload();
    }

    /**
     * Empties the stack through AppStateStack.clear and notifies once. lastState and payload are
     * not touched.
     */
    @Override
    public void clearStates() {
        stateStack.clear();
        notifyChange();
    }

    /**
     * Sends one notification with argument 1002 per pop, then a plain notification. The payload is
     * not reloaded.
     */
    private void resetToFreeRoam() {
        while (!isLoading()) {
            popAndNotify();
        }
        notifyChange();
    }

    /**
     * Because isLoading stops the loop at ExploreFeed as well, this can stop above FreeRoam. Each
     * pop notifies and reloads the payload.
     */
    private void popUntilFreeRoam() {
        while (!isLoading()) {
            popAndRefresh();
        }
    }

    /**
     * Removes only consecutive result or loading entries from the top, stopping at the first entry
     * of any other state.
     */
    private void popDiscoverBundles() {
        while (stateStack.peek().getState() == AppState.DiscoverBundleResult || stateStack.peek().getState() == AppState.DiscoverBundleLoading) {
            popState2();
        }
    }

    private void popExploreFeed() {
        while (stateStack.peek().getState() == AppState.ExploreFeed) {
            popState2();
        }
    }

    /**
     * Pops silently down to FreeRoam or ExploreFeed, and callers notify afterwards. lastState ends
     * as the last entry popped, which is why callers capture the original top first.
     */
    private void popUntilIdle() {
        while (!isLoading()) {
            popState2();
        }
    }

    /**
     * Silent pop that records the removed entry; the caller decides when to notify.
     */
    private void popState2() {
        lastState = stateStack.pop();
    }

    private void popContributeTutorial() {
        while (stateStack.peek().getState() == AppState.ContributeTutorial) {
            popState2();
        }
    }

    /**
     * Pops and notifies with argument 1002 instead of the plain notifyChange().
     */
    private void popAndNotify() {
        lastState = stateStack.pop();
        notifyChange(1002);
    }

    /**
     * A null payload on the new top also clears the field, but the notification with argument 1003
     * is sent only when a payload exists.
     */
    private void loadPayload() {
        payload = stateStack.peek().getPayload();
        if (payload != null) {
            notifyChange(1003);
        }
    }

    /**
     * Logs "clear:" followed by the state name. Locale.US keeps this format independent of the
     * device locale.
     */
    private void clearState() {
        lastState = stateStack.pop();
        analytics.logStateCleared(String.format(Locale.US, "clear:%s", lastState.getState().name()));

        // A popped Destroy entry sends a notification with argument 1001 and returns early, so no
        // payload is loaded. peekState will report a destroyed item from then on.
        if (lastState.getState() == AppState.Destroy) {
            notifyChange(1001);
            return;
        }

        // Otherwise, a plain notification is sent first and the uncovered entry's payload is
        // loaded after it.
        notifyChange();

        loadPayload();
    }
}
