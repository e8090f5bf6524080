/*
 * Keeps saved-places data in memory and updates it from dispatched actions. BaseStore passes each
 * BaladAction to handleAction, which replaces the immutable state with an edited copy and usually
 * calls notifyChange with a numeric code, so listeners can re-read the data through the getter
 * methods. applyPlaceToState files home, work and other places by locationType, and removePlace
 * removes them the same way. Several actions that change home, work or the user's location then
 * call refreshShortcuts to rebuild the home/work shortcut list. Some actions only stage a value,
 * such as a pending category, a pending delete or a candidate, for a later action to read, so
 * their order matters.
 */
package app.store2

import app.action.BaladAction
import app.appstate.AppStateStore
import app.core.NavigationDataSource
import app.core.StoreDispatcher
import app.mapui.distanceBetween
import app.mapui.locationEntityToLatLngEntity
import app.store.SavedPlacesStoreState
import app.util.BaladLogger
import app.util.withoutIndex
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.LocationEntity
import ir.obredex.domain.entity.SavedPlaceShortcutEntity
import ir.obredex.domain.entity.savedplaces.EditCategoryActionMetaEntity
import ir.obredex.domain.entity.savedplaces.EditCategoryActionMetaType
import ir.obredex.domain.entity.savedplaces.SavedPlaceCategoryEntity
import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity
import ir.obredex.domain.store.appnavigation.AppState

/**
 * Also serves the SavedPlacesStore getters, which all read the current state snapshot. Every write
 * goes through handleAction or its private helpers, never through a getter.
 */
class SavedPlacesPresenter(
    dispatcher: StoreDispatcher,
    private val appNavigationStore: AppStateStore,
    private val analyticsManager: NavigationDataSource,
    private val baladLogger: BaladLogger,
) : BaseStore(dispatcher, 100),
    SavedPlacesStore {

    /**
     * Replaced as a whole through copy on every change and never edited in place; even removePlace
     * edits a mutable copy of the list.
     */
    private var state = SavedPlacesStoreState()

    override fun handleAction(baladActions: BaladAction<*>) {
        // Branches on the action type string, and unknown types fall through to the empty else.
        // Some branches change state without notifying (category select, pending category, pending
        // favorite, category pick, delete pending, forget pending category); listeners see those
        // values only after a later notification.
        when (baladActions.type) {

            "ACTION_SAVED_HOME_ERROR",
            "ACTION_SAVED_HOME_RECEIVED" -> {
                // The safe cast lets the error action clear home: any payload that is not a
                // SavedPlaceEntity sets home to null. The work branch below does the same.
                val payload = baladActions.payload as? SavedPlaceEntity
                state = state.copy(
                    home = payload,
                )
                notifyChange(10)
            }

            "ACTION_SAVED_WORK_RECEIVED",
            "ACTION_SAVED_WORK_ERROR" -> {
                val payload = baladActions.payload as? SavedPlaceEntity
                state = state.copy(
                    work = payload,
                )
                notifyChange(11)
            }

            "ACTION_PICK_LOCATION_GO_NAVIGATE" -> {
                // Hard cast, so a payload of any other type throws ClassCastException here. The
                // same holds for every plain as cast in this method.
                val entity = baladActions.payload as SavedPlaceEntity
                state = state.copy(
                    selectedSavedPlaceEntity = entity,
                    savedPlacesPageState = 1003
                )
                notifyChange(6)
            }

            "ACTION_SAVED_PLACES_RECEIVED" -> {
                val places = baladActions.payload as List<SavedPlaceEntity>
                // Requires a selected category, set by the pick/list-for-category action or kept
                // by a categories refresh; without one the !! throws. The count is replaced by the
                // list size, so 4 received places give count 4.
                val category = state.selectedCategory!!
                state = state.copy(
                    savedPlacesForCategory = places,
                    selectedCategory = category.copy(
                        count = places.size,
                    )
                )
                notifyChange(9)
            }

            "ACTION_SAVED_PLACE_CATEGORY_SELECT" -> {
                val selectedPlace = baladActions.payload as SavedPlaceEntity
                state = state.copy(
                    savedPlaceCandidate = selectedPlace
                )
            }

            "ACTION_SAVED_PLACE_REMEMBER_PENDING_CATEGORY" -> {
                val entity = baladActions.payload as SavedPlaceCategoryEntity
                state = state.copy(
                    pendingCategory = entity
                )
            }

            "ACTION_LOCATION_UPDATE" -> {
                val location =
                    (baladActions.payload as LocationEntity).locationEntityToLatLngEntity()
                // Only the first location fix refreshes shortcuts. For example, null then A
                // triggers a refresh, while A then B only stores B. Later fixes change nearness
                // without rebuilding the list until another action calls refreshShortcuts.
                val shouldUpdateShortcuts = state.latestUserLocation == null
                state = state.copy(latestUserLocation = location)
                if (shouldUpdateShortcuts) {
                    refreshShortcuts()
                }
            }

            "ACTION_OPEN_OPTION_FOR_SAVED_PLACE" -> {
                state = state.copy(selectedSavedPlaceEntity = baladActions.payload as SavedPlaceEntity)
                notifyChange(19)
            }


            "ACTION_ADD_SAVED_PLACE_OK" -> {
                val savedPlaces = baladActions.payload as List<SavedPlaceEntity>
                // Each place is prepended (isFavoriteSync = true), and refreshShortcuts runs once
                // per place, so a list of three sends three 1010 notifications. An empty list
                // skips the loop and only clears the candidate and notifies 4.
                savedPlaces.forEach { place ->
                    applyPlaceToState(
                        place,
                        isFavoriteSync = true,
                    )
                    state = state.copy(
                        pendingFavoriteForAdd = null,
                        savedPlacesPageState = 1003
                    )
                    refreshShortcuts()
                }
                clearLocationCandidate()
                notifyChange(4)
            }

            "ACTION_ADD_SAVED_PLACE_CLICKED" -> {
                // Reads the navigation top without popping it, and changes the page state only
                // while one of the three pick-location screens is on top.
                when (appNavigationStore.peekState().state) {
                    AppState.PickLocationForSavedPlaces,
                    AppState.PickLocationForHomeFavoritePlaces,
                    AppState.PickLocationForWorkFavoritePlaces -> {
                        state = state.copy(
                            savedPlacesPageState = 1001
                        )
                        notifyChange()
                    }

                    else -> {}
                }
            }

            "ACTION_ADD_SAVED_PLACE_CATEGORY_OK" -> {
                notifyChange(12)
            }

            "ACTION_ADD_FAVORITE_PENDING" -> {
                val payload = baladActions.payload as SavedPlaceEntity
                state = state.copy(
                    pendingFavoriteForAdd = payload,
                    savedPlacesPageState = 1003
                )
            }

            "ACTION_SAVED_PLACE_CATEGORIES_RECEIVED" -> {
                val entity = baladActions.payload as List<SavedPlaceCategoryEntity>
                state = state.copy(
                    savedPlaceCategories = entity,
                )
                // Runs only when a category is selected and has a non-null id. The selected entry
                // is then swapped for the fresh copy from the received list, so its count and
                // other fields follow the new data.
                state.selectedCategory?.id?.let { categoryId ->
                    val selectedCategory = entity.firstOrNull { it.id == categoryId }
                    if (selectedCategory != null) {
                        state = state.copy(
                            selectedCategory = selectedCategory,
                        )
                        notifyChange(18)
                    } else {
                        // The selected category is no longer in the received list,
                        // e.g. it was removed on another device
                        val message =
                            "We are in a placesCategory page which is deleted in other devices," +
                                    " don't panic, we handled it but please make sure that the scenario" +
                                    " is the same (We have logged it to realize if there is something else that" +
                                    " causes this issue)"
                        baladLogger.logException(IllegalStateException(message))

                        // Clearing the selection stops the RECEIVED handler from dereferencing a
                        // removed category. Notification 8 still follows for the list itself.
                        state = state.copy(selectedCategory = null)
                        notifyChange(20)
                    }
                }
                notifyChange(8)
            }

            "ACTION_SAVED_PLACE_PICK_FOR_CATEGORY",
            "ACTION_SAVED_PLACE_LIST_FOR_CATEGORY" -> {
                val selectedCategory = baladActions.payload as SavedPlaceCategoryEntity
                state = state.copy(selectedCategory = selectedCategory)
            }

            "ACTION_SAVED_PLACE_CLEAR_LOCATION_CANDIDATE" -> {
                clearLocationCandidate()
            }

            "ACTION_PICK_LOCATION" -> {
                // The four pick-location actions behave the same: each stores the payload as the
                // candidate and sets page state 1002 through startPickLocation.
                startPickLocation(baladActions.payload as SavedPlaceEntity)
            }

            "ACTION_PICK_LOCATION_FOR_SAVED_HOME" -> {
                startPickLocation(baladActions.payload as SavedPlaceEntity)
            }

            "ACTION_PICK_LOCATION_FOR_SAVED_WORK" -> {
                startPickLocation(baladActions.payload as SavedPlaceEntity)
            }

            "ACTION_PICK_LOCATION_FOR_CUSTOM_SAVED_PLACE" -> {
                val payload = baladActions.payload as SavedPlaceEntity
                startPickLocation(payload)
            }

            "ACTION_DELETE_SAVED_PLACE_OK" -> {
                // Depends on ACTION_DELETE_SAVED_PLACE_PENDING having stored the place first;
                // otherwise the !! throws. The pending value is cleared only after removal, and
                // shortcuts are rebuilt in case home or work was deleted.
                val savedPlaceEntity = state.pendingFavoriteForDelete!!
                removePlace(savedPlaceEntity)
                state = state.copy(
                    pendingFavoriteForDelete = null
                )
                notifyChange(5)
                refreshShortcuts()
            }

            "ACTION_SAVED_PLACE_LIST_RECEIVED" -> {
                // The list replaces home, work and others before the notification, so listeners,
                // the shortcuts and the analytics flags all see the new data.
                replacePlaces(baladActions.payload as List<SavedPlaceEntity>)
                notifyChange(3)
                refreshShortcuts()
                logAnalyticsState()
            }

            "ACTION_USER_ACCOUNT_LOGOUT" -> {
                // Login and logout do not change the stored places here; they only rebuild
                // shortcuts from the current state.
                refreshShortcuts()
            }

            "ACTION_USER_ACCOUNT_AUTH_SUCCESS" -> {
                refreshShortcuts()
            }

            "ACTION_POINT_SELECTED" -> {
                resetSearchState()
            }

            "ACTION_SET_MANUAL_DESTINATION",
            "ACTION_SET_MANUAL_DESTINATION_WITHOUT_AVAILABLE_ORIGIN",
            "ACTION_SET_MANUAL_ORIGIN" -> {
                resetSearchState()
            }

            "ACTION_DELETE_SAVED_PLACE_PENDING" -> {
                state = state.copy(
                    pendingFavoriteForDelete = baladActions.payload as SavedPlaceEntity
                )
            }

            "ACTION_DELETE_SAVED_PLACE_ERROR" -> {
                state = state.copy(
                    pendingFavoriteForDelete = null
                )
                notifyChange(7)
            }

            "ACTION_DELETE_SAVED_PLACE_CATEGORY_OK" -> {
                val payload = baladActions.payload as SavedPlaceCategoryEntity
                // indexOf matches by equals on the whole entity, not by id alone.
                val categoryIndex = state.savedPlaceCategories.indexOf(payload)
                val savedPlaceCategories = state.savedPlaceCategories.withoutIndex(categoryIndex)

                // Drops every place whose categoryId equals the deleted category's id. If that id
                // is null, places with a null categoryId are dropped too.
                val currentPlaces = state.otherSavedPlaces.filter { place ->
                    place.categoryId != payload.id
                }

                val deletedCategoryPlaces = currentPlaces.filter {
                    val categoryId = payload.id

                    !(categoryId != null && it.categoryId == categoryId)
                }

                state = state.copy(
                    savedPlaceCategories = savedPlaceCategories,
                    otherSavedPlaces = deletedCategoryPlaces,
                )
                notifyChange(14)
            }

            "ACTION_SAVED_PLACE_INITIALIZED" -> {
                state = state.copy(
                    savedPlacesPageState = 1003,
                )
                notifyChange()
            }

            "ACTION_RECENTER" -> {
                refreshShortcuts()
            }

            "ACTION_APP_OPEN" -> {
                refreshShortcuts()
            }

            "ACTION_EDIT_SAVED_PLACE_OK" -> {
                notifyChange(15)
            }

            "ACTION_SAVED_PLACE_SYNC_SUCCEED" -> {
                refreshShortcuts()
                notifyChange(17)
            }

            "ACTION_EDIT_SAVED_PLACE_CATEGORY_OK" -> {
                val editCategoryActionMetaEntity = baladActions.payload as EditCategoryActionMetaEntity
                val payloadCategoryId = editCategoryActionMetaEntity.categoryEntity.id
                val categoryEntity = editCategoryActionMetaEntity.categoryEntity
                val originalCategoryId = state.selectedCategory?.id
                // The count is kept only for the same category with a payload count of 0. Every
                // other case uses the payload count. With selected id "a" at count
                // 7: payload "a"/0 gives 7, payload "b"/0 gives 0, payload "a"/3 gives 3.
                val newCount =
                    if (originalCategoryId == payloadCategoryId && categoryEntity.count == 0) {
                        // The selected category was edited without a count: keep its current count
                        state.selectedCategory!!.count
                    } else {
                        categoryEntity.count
                    }
                // The edited category always becomes the selected one, even if a different
                // category was selected before; its count comes from newCount above.
                state = state.copy(
                    selectedCategory = categoryEntity.copy(count = newCount),
                )
                // Only the notification code depends on the edit type; the state update above is
                // the same for all four types.
                when (editCategoryActionMetaEntity.editType) {

                    EditCategoryActionMetaType.IS_PUBLIC -> {
                        notifyChange(1011)
                    }

                    EditCategoryActionMetaType.SHOW_ON_MAP -> {
                        notifyChange(1012)
                    }

                    EditCategoryActionMetaType.NAME -> {
                        notifyChange(1013)
                    }

                    EditCategoryActionMetaType.OTHER -> {
                        notifyChange(13)
                    }
                }
            }

            "ACTION_ON_MAP_CATEGORIES_RECEIVED" -> {
                val onMapCategories = baladActions.payload as List<String>
                state = state.copy(
                    onMapCategories = onMapCategories
                )
                notifyChange(16)
            }

            "ACTION_BACK_PRESSED" -> {
                // Pops the navigation stack on every back press and throws if popState returns
                // null. The popped entry decides the reset: SavedPlaces clears the search, and the
                // pick and destination screens set page state 1003.
                when (appNavigationStore.popState()!!.state) {
                    AppState.SavedPlaces -> {
                        resetSearchState()
                    }

                    AppState.PickLocationForSavedPlaces,
                    AppState.DestinationModify -> {
                        state = state.copy(savedPlacesPageState = 1003)
                        notifyChange()
                    }

                    else -> {}
                }
            }

            "ACTION_SEARCH_FAVORITE_PLACE_FORGET_PENDING_CATEGORY" -> {
                state = state.copy(
                    pendingCategory = null
                )
            }

            else -> {}
        }
    }

    override fun getHomePlaceEntity(): SavedPlaceEntity? {
        return state.home
    }

    override fun getWorkPlaceEntity(): SavedPlaceEntity? {
        return state.work
    }

    /**
     * Returns the pending candidate, not state.home. It is set by startPickLocation or the
     * category-select action and cleared by clearLocationCandidate.
     */
    override fun getHomePlace(): SavedPlaceEntity? {
        return state.savedPlaceCandidate
    }

    override fun getSavedPlaceEntity(): SavedPlaceEntity? {
        return state.selectedSavedPlaceEntity
    }

    override fun findPlaceAt(lat: Double, lng: Double): SavedPlaceEntity? {
        return state.findPlaceAt(LatLngEntity(lat, lng))
    }

    override fun findPlaceById(poiId: String): SavedPlaceEntity? {
        return state.findPlaceByPoiId(poiId)
    }


    override fun getCategories(): List<SavedPlaceCategoryEntity> {
        return state.savedPlaceCategories
    }

    override fun getFavoritePlaces(): List<SavedPlaceEntity> {
        // Holds the last list from ACTION_SAVED_PLACES_RECEIVED for the selected category, not all
        // saved places.
        return state.savedPlacesForCategory
    }

    /**
     * The category whose places are listed (its page reads it for its header and places).
     */
    override fun getSelectedCategory(): SavedPlaceCategoryEntity? {
        return state.selectedCategory
    }

    override fun getShortcuts(): List<SavedPlaceShortcutEntity> {
        return state.savedPlaceShortcuts
    }

    /**
     * locationType 0 fills home, 1 fills work, and 2 or 3 join otherSavedPlaces; any other value
     * is ignored. A sync prepends the place so it lists first, while a bulk replace appends to
     * keep the received order.
     */
    private fun applyPlaceToState(savedPlaceEntity: SavedPlaceEntity, isFavoriteSync: Boolean) {
        when (savedPlaceEntity.locationType) {
            0 -> {
                state = state.copy(home = savedPlaceEntity)
            }
            1 -> {
                state = state.copy(work = savedPlaceEntity)
            }
            2,
            3 -> {
                state = if (isFavoriteSync) {
                    state.copy(
                        otherSavedPlaces = listOf(savedPlaceEntity).plus(state.otherSavedPlaces)
                    )
                } else {
                    state.copy(
                        otherSavedPlaces = state.otherSavedPlaces.plus(listOf(savedPlaceEntity))
                    )
                }
            }
        }

    }

    override fun getCurrentCategory(): SavedPlaceCategoryEntity? {
        return state.selectedCategory
    }

    override fun getCategorizedPlaces(): List<SavedPlaceEntity> {
        // Keeps only the other places whose categoryId appears in onMapCategories, the list set by
        // ACTION_ON_MAP_CATEGORIES_RECEIVED. Home and work are never included.
        return state.otherSavedPlaces.filter { state.onMapCategories.contains(it.categoryId) }
    }

    override fun getPlaces(): List<SavedPlaceEntity> {
        return state.otherSavedPlaces
    }

    override fun getPlacesCount(): Int {
        // Returns savedPlacesPageState, which this class sets only to 1001, 1002 or 1003, and not
        // a number of places.
        return state.savedPlacesPageState
    }

    private fun replacePlaces(savedPlaces: List<SavedPlaceEntity>) {
        // Clearing first means entries missing from the new list disappear. If the list holds two
        // home entries, the later one wins.
        state = state.copy(
            home = null,
            work = null,
            otherSavedPlaces = emptyList()
        )

        savedPlaces.forEach {
            applyPlaceToState(it, isFavoriteSync = false)
        }
    }

    /**
     * Home and work are cleared whatever the id. Other places are matched by id, or by token when
     * both tokens are non-null.
     */
    private fun removePlace(place: SavedPlaceEntity) {
        when (place.locationType) {
            0 -> {
                state = state.copy(home = null)
            }
            1 -> {
                state = state.copy(work = null)
            }
            2,
            3 -> {
                // repeat is inline, so the return exits removePlace after removing the first
                // match. If nothing matches, the list is left unchanged.
                repeat(state.otherSavedPlaces.size) { index ->
                    if (state.otherSavedPlaces[index].id == place.id) {
                        state = state.copy(
                            otherSavedPlaces = state.otherSavedPlaces.toMutableList()
                                .also { it.removeAt(index) })
                        return
                    } else if (state.otherSavedPlaces[index].token != null && place.token != null && state.otherSavedPlaces[index].token == place.token) {
                        state = state.copy(
                            otherSavedPlaces = state.otherSavedPlaces.toMutableList()
                                .also { it.removeAt(index) })
                        return
                    }
                }
            }
        }

    }

    private fun clearLocationCandidate() {
        state = state.copy(savedPlaceCandidate = null)
    }

    /**
     * Reports three booleans computed from the current state, so it must run after replacePlaces
     * to reflect the new list.
     */
    private fun logAnalyticsState() {
        analyticsManager.reportHasHome(getHomePlaceEntity() != null)
        analyticsManager.reportHasWork(getWorkPlaceEntity() != null)
        analyticsManager.reportHasSavedPlaces(getPlaces().isNotEmpty())
    }

    /**
     * Every call sends notification 1010, including calls made while a handler is mid-update.
     */
    private fun refreshShortcuts() {
        state = state.copy(
            savedPlaceShortcuts = buildShortcuts()
        )
        notifyChange(1010)
    }

    private fun resetSearchState() {
        // Sets page state 1003 and clears searchLatestQuery together, so both reset under one
        // notification.
        state = state.copy(
            savedPlacesPageState = 1003,
            searchLatestQuery = "",
        )
        notifyChange()
    }

    private fun startPickLocation(savedPlaceEntity: SavedPlaceEntity) {
        state = state.copy(
            savedPlaceCandidate = savedPlaceEntity,
            savedPlacesPageState = 1002,
        )
        notifyChange(1)
    }

    // Home and work shortcuts, leaving out the one the user is already near
    fun buildShortcuts(): List<SavedPlaceShortcutEntity> {
        val currentLocation = state.latestUserLocation
        val shortcuts = listOf(
            createHomeShortcut(),
            createWorkShortcut()
        )

        if (currentLocation == null) return shortcuts

        val home = getHomePlaceEntity()
        val work = getWorkPlaceEntity()

        when {
            home == null || work == null -> return shortcuts
            isNearCurrentLocation(home) && isNearCurrentLocation(work) -> return shortcuts
            isNearCurrentLocation(home) -> return listOf(createWorkShortcut())
            isNearCurrentLocation(work) -> return listOf(createHomeShortcut())
        }
        return shortcuts
    }

    private fun createHomeShortcut(): SavedPlaceShortcutEntity {
        // Falls back to AddPlace(0); 0 is the locationType that applyPlaceToState files as home,
        // just as createWorkShortcut uses 1 for work.
        return getHomePlaceEntity()
            ?.let { home ->
                SavedPlaceShortcutEntity.ExistsPlace(home)
            }
            ?: SavedPlaceShortcutEntity.AddPlace(0)
    }

    private fun createWorkShortcut(): SavedPlaceShortcutEntity {
        return getWorkPlaceEntity()
            ?.let { work ->
                SavedPlaceShortcutEntity.ExistsPlace(work)
            }
            ?: SavedPlaceShortcutEntity.AddPlace(1)
    }

    private fun isNearCurrentLocation(place: SavedPlaceEntity): Boolean {
        // With no known location nothing counts as near. Otherwise the distance to the place's
        // lat/lng is compared with the threshold inclusively, so exactly 500.0 counts as near.
        val currentLocation = state.latestUserLocation ?: return false
        return currentLocation.distanceBetween(
            LatLngEntity(place.lat, place.lng)
        ) <= NEARBY_LOCATION_THRESHOLD_IN_METERS
    }

    companion object {
        /**
         * The nearness limit used by isNearCurrentLocation, compared with distanceBetween's
         * result.
         */
        private const val NEARBY_LOCATION_THRESHOLD_IN_METERS = 500.0
    }
}
