/*
 * Backs the saved-places screens by turning store contents into list rows, sending UI taps to
 * action creators and giving the view one-shot signals through LiveData. It registers as a store
 * listener in init and removes itself in onCleared, and onStoreChanged picks a handler by store
 * id. Most handlers either copy savedPlacesStore.categories into _categoryItems or call
 * reloadSavedPlaces. Two row lists are built from _categoryItems: items, which holds picking rows
 * and selectable categories, and mergedItems, which holds home and work option rows and category
 * rows. selectedCategory is the category whose options were last opened, and the rename, delete
 * and show-on-map calls read it with !!.
 */
package app.favorites

import io.reactivex.disposables.CompositeDisposable
import action.poi.PoiActor
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import app.appstate.AppStateStore
import app.component.AppAccessors
import app.core.NavigationDataSource
import app.core.StoreListener
import app.favorite.sync.AddSavedPlaceActionCreator
import app.favorite.sync.DeleteSavedPlaceActionCreator
import app.favorite.sync.EditFavoritesActionCreator
import app.favorite.sync.GetSavedPlacesActionCreator
import app.favorite.sync.SavedPlacePresenter
import app.mapui.LocalizedText
import app.savedplaces.behavior.BehaviorContract
import app.savedplaces.behavior.PlaceActions
import app.savedplaces.behavior.SavedPlaceAction
import app.savedplaces.ui.AddItem
import app.savedplaces.ui.AddSavedPlaceItem
import app.savedplaces.ui.PlaceholderItem
import app.savedplaces.ui.SavedPlaceCategoryItem
import app.savedplaces.ui.SavedPlaceCategorySelectItem
import app.savedplaces.ui.SavedPlaceHomeItem
import app.savedplaces.ui.SavedPlaceOptionsItem
import app.savedplaces.ui.SavedPlaceSimpleItem
import app.savedplaces.ui.SavedPlaceWorkOptionsItem
import app.store2.AppConfigProvider
import app.store2.CameraContract
import app.store2.LocationSnapshot
import app.store2.ReportState
import app.store2.RoutingResultSource
import app.store2.SavedPlacesStore
import app.store2.StoreChangeEvent
import app.store2.UserAccountStore
import app.support.SingleLiveEvent
import app.theme.emitUnit
import config.AppConfigActor
import ir.obredex.R
import ir.obredex.domain.entity.savedplaces.SavedPlaceCategoryEntity
import ir.obredex.domain.entity.savedplaces.PublicPlaceCategoriesRequestEntity
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity
import ir.obredex.domain.store.appnavigation.AppState
import navigation.NavigationActionCreator
import navigation.RoutingActionPresenter
import camera.CameraActionCreator
import savedplaces.action.PublicPlaceCategoriesActor
import savedplaces.action.PublicPlaceCategoryDetailsActor
import ui.list.ListItem

class SavedPlacesViewModel(
    private val flux: AppAccessors,
    private val addSavedPlaceActionCreator: AddSavedPlaceActionCreator,
    private val getSavedPlacesActionCreator: GetSavedPlacesActionCreator,
    private val editFavoritesActionCreator: EditFavoritesActionCreator,
    private val deleteSavedPlaceActionCreator: DeleteSavedPlaceActionCreator,
    private val savedPlacesStore: SavedPlacesStore,
    private val appNavigationStore: AppStateStore,
    private val navigationRouteStore: RoutingResultSource,
    private val appConfigStore: AppConfigProvider,
    private val userAccountStore: UserAccountStore,
    private val appConfigActor: AppConfigActor,
    private val mapAndroidAnalyticsManager: NavigationDataSource,
    private val stringMapper: LocalizedText,
    private val publicPlaceCategoriesActor: PublicPlaceCategoriesActor,
    private val publicPlaceCategoriesStore: ReportState,
    private val publicPlaceCategoryDetailsActor: PublicPlaceCategoryDetailsActor,
    private val cameraStore: CameraContract,
    private val savedPlacesActionCreator: SavedPlacePresenter,
    private val poiActor: PoiActor,
    private val navigationStateActor: NavigationActionCreator,
    private val cameraActionCreator: CameraActionCreator,
    private val locationStore: LocationSnapshot,
    private val routingOriginDestinationActor: RoutingActionPresenter
) : ViewModel(), StoreListener, BehaviorContract {

    /**
     * The BehaviorContract properties only return constructor dependencies under other names, and
     * the SavedPlaceAction objects built in configureFavoriteClickBehavior are given this view
     * model to reach them.
     */
    override val selectionController: SavedPlacePresenter
        get() = savedPlacesActionCreator

    override val savedPlacesRepository: PoiActor
        get() = poiActor

    override val userSettings: LocationSnapshot
        get() = locationStore

    override val mapPinController: NavigationActionCreator
        get() = navigationStateActor

    override val cameraController: CameraActionCreator
        get() = cameraActionCreator

    private val savedPlacesSubject = CompositeDisposable()
    private val headerPlaceholder = PlaceholderItem()
    /**
     * The trailing add row of both lists fires closeCommand, which the view sees as
     * categoryFormLiveData.
     */
    private val addCategoryItem = AddSavedPlaceItem {
        closeCommand.value = true
    }
    /**
     * Only appended to the category list when the user is not logged in, and a tap raises
     * showLoadingLiveData.
     */
    private val noCategoryItem = AddItem {
        loadingVisibilitySingleLiveEvent.value = true
    }
    /**
     * Assigned only while the navigation state is GoNavigateFavoritePick or SavedPlaces, so a
     * favorite tap before either state was seen reads an uninitialized property and throws.
     */
    private lateinit var favoriteItemClickBehavior: SavedPlaceAction

    private val selectedItemCommand = SingleLiveEvent<ListItem>()
    private val categoryDialog = SingleLiveEvent<Boolean>()
    private val _categoryItems = MutableLiveData<List<SavedPlaceCategoryEntity>>()
    private val selectedCategoryCommand = SingleLiveEvent<String>()
    private val dismissCommand = SingleLiveEvent<Boolean>()
    private val closeCommand = SingleLiveEvent<Boolean>()
    private val placeCompleteCommand = SingleLiveEvent<Unit>()
    private val locationToggleCommand = SingleLiveEvent<Boolean>()
    private val refreshCommand = SingleLiveEvent<Boolean>()
    private val closeFormCommand = SingleLiveEvent<Boolean>()
    private var selectedCategory: SavedPlaceCategoryEntity? = null
    private val loadingVisibilitySingleLiveEvent = SingleLiveEvent<Boolean>()

    /**
     * Only forwards each category row list unchanged, and it reads categoryItemsLiveData during
     * construction, so mergedItems must stay declared after that field or addSource receives null.
     */
    class MergedItemsLiveData(viewModel: SavedPlacesViewModel) : MediatorLiveData<List<ListItem>>() {
        init {
            addSource(viewModel.categoryItemsLiveData) {
                value = it
            }
        }
    }

    /**
     * This row is only listed in items while the store has no home entity, and a tap publishes the
     * row and raises locationToggleCommand.
     */
    private val homePlaceItem = SavedPlaceHomeItem(
        null,
        onMoreOptionsClick = { item ->
            selectedItemCommand.value = item
            locationToggleCommand.value = true
        }
    )

    private val workPlaceItem = SavedPlaceSimpleItem(
        null,
        onItemClick = { item ->
            selectedItemCommand.value = item
            locationToggleCommand.value = true
        }
    )

    /**
     * distinctUntilChanged skips a rebuild when an equal category list is posted again, so the
     * tick state of the current rows survives repeated events. Like any Transformations.map, it
     * only computes while observed, so items.value stays null until the view subscribes.
     */
    private val homeWorkItemsLiveData: LiveData<List<ListItem>> =
        Transformations.map(Transformations.distinctUntilChanged(_categoryItems)) { categories ->
            buildHomeWorkItems(categories)
        }

    /**
     * The entity is set in updateHomeWorkItems, so a tap on an empty slot starts adding while a
     * filled one goes through favoriteItemClickBehavior.
     */
    private val selectedCategoryItem = SavedPlaceOptionsItem(
        null,
        clickListener = { it ->
            if (it == null) {
                // 0 is the home slot, since this item is fed savedPlacesStore.homePlaceEntity in
                // updateHomeWorkItems. A null entity means the slot is empty, so the tap starts
                // adding. A filled slot behaves like any favorite tap.
                selectionController.addSavedPlaceClicked(0)
                mapAndroidAnalyticsManager.logSavedPlacesMapShown()
            } else {
                onFavoriteItemClicked(it)
            }
        },
        clickOptionListener = {
            selectionController.openOptionForSavedPlace(it)
        }
    )

    private val workPlaceOptionsItem = SavedPlaceWorkOptionsItem(
        null,
        clickListener = { it ->
            if (it == null) {
                // 1 is the work slot, matching workPlaceOptionsItem being fed
                // savedPlacesStore.workPlaceEntity.
                selectionController.addSavedPlaceClicked(1)
                mapAndroidAnalyticsManager.logSavedPlacesMapShown()
            } else {
                onFavoriteItemClicked(it)
            }
        },
        clickOptionListener = {
            selectionController.openOptionForSavedPlace(it)
        }
    )

    /**
     * Without distinctUntilChanged, unlike items, this rebuilds new category rows on every
     * assignment to _categoryItems.
     */
    private val categoryItemsLiveData : LiveData<List<ListItem>> =
        Transformations.map(_categoryItems) { categories ->
            buildCategoryItems(categories)
        }

    val mergedItems: MediatorLiveData<List<ListItem>> = MergedItemsLiveData(this)

    private val selectedCategoryLiveDataEvent = SingleLiveEvent<SavedPlaceCategoryEntity>()
    private val _savedPlacesWindowState = MutableLiveData<PlaceActions>()
    /**
     * Repeated equal states are dropped, so setting None twice notifies the view once.
     */
    val windowStateLiveDataForSelected : LiveData<PlaceActions> = Transformations.distinctUntilChanged(_savedPlacesWindowState)
    private val navigateToSavedPlaceCommand = SingleLiveEvent<Boolean>()

    /**
     * The listener is registered first, and the click behavior comes from the current navigation
     * state because the argument 0 is ignored. Places are only fetched when the store holds none,
     * which avoids a second load when the store is already filled.
     */
    init {
        flux.addListener(this)
        configureFavoriteClickBehavior(0)
        if (savedPlacesStore.places.isEmpty()) {
            loadSavedPlaces()
        }
        selectionController.onInitialized(appNavigationStore.peekState())
        appConfigActor.loadConfig()
    }

    val selectedItem: LiveData<ListItem>
        get() = selectedItemCommand

    val items: LiveData<List<ListItem>>
        get() = homeWorkItemsLiveData

    val selectedCategoryLiveData: LiveData<String>
        get() = selectedCategoryCommand

    val refreshLiveData: LiveData<Boolean>
        get() = refreshCommand

    val locationToggleLiveData: LiveData<Boolean>
        get() = locationToggleCommand

    val selectedCategoryEventLiveData: LiveData<SavedPlaceCategoryEntity>
        get() = selectedCategoryLiveDataEvent

    fun hideCategoryForm() : Unit {
        categoryDialog.value = false
    }

    fun showCategorySelected() {
        selectedCategoryLiveDataEvent.value = selectedCategory
    }

    /**
     * Requires that a category option was opened first, because selectedCategory is only set in
     * onCategoryOptionClicked and can be cleared by restoreSelectedCategory.
     */
    fun renameSelectedCategory(newName: String) {
        editFavoritesActionCreator.renameCategory(selectedCategory!!.id, newName)
    }

    // location type 0 and 1 get fixed titles, other places keep their own name
    val currentLocationName: String
        get() = if (savedPlacesStore.homePlace?.locationType == 0) {
            stringMapper.getString(R.string.saved_place_home)
        } else if (savedPlacesStore.homePlace?.locationType == 1) {
            stringMapper.getString(R.string.saved_place_work)
        } else {
            savedPlacesStore.homePlace?.locationName ?: ""
        }

    override fun onCleared() {
        super.onCleared()
        // The location candidate is cleared and the listener removed, so store events stop
        // reaching a cleared view model.
        selectionController.clearLocationCandidate()
        flux.removeListener(this)
    }

    /**
     * Copies homePlace once for each ticked row in items, setting categoryId for a category row,
     * type 0 for the home row and type 1 for the work row. The placeholder and add rows map to
     * null and are dropped. For example, with the home row and two category rows ticked, three
     * entities are sent in one addSavedPlaces call. It needs homePlace and an observed items
     * value, or the !! throws.
     */
    fun saveLocationName(name: String) {
        val tempCategoryNames = savedPlacesStore.homePlace!!
        val items = items.value!!
        val items2 = items.filter { it.isSelected }
        val items3 = items2.map { it ->
            // map each ListItem to a SavedPlaceEntity.
            when (it) {
                is SavedPlaceCategorySelectItem -> tempCategoryNames.copy(
                    categoryId = it.categoryEntity.id,
                    locationName = name
                )
                is SavedPlaceHomeItem -> tempCategoryNames.copy(
                    locationName = name,
                    locationType = 0
                )
                is SavedPlaceSimpleItem -> tempCategoryNames.copy(
                    locationName = name,
                    locationType = 1
                )
                else -> null
            }
        }
        addSavedPlaceActionCreator.addSavedPlaces(items3.filterNotNull())
        selectionController.forgetPendingCategory()
    }

    fun showSavedPlacesMap() {
        selectionController.searchToAddFavoritePlace()
        mapAndroidAnalyticsManager.logSavedPlacesMapShown()
    }

    /**
     * Opens the public lists around what the map shows and where the user is.
     */
    fun openPublicCategories() {
        // A missing camera leaves zoom null, and missing bounds leave both corners null. Each
        // present corner is copied into a LatLngEntity.
        val bounds = cameraStore.bounds
        publicPlaceCategoriesActor.openPublicPlaceCategories(
            PublicPlaceCategoriesRequestEntity(
                locationStore.latLng,
                cameraStore.currentCamera?.zoom,
                bounds?.southWest?.let { LatLngEntity(it.latitude, it.longitude) },
                bounds?.northEast?.let { LatLngEntity(it.latitude, it.longitude) }
            )
        )
    }

    fun setSelectedCategoryShowOnMap(value: Boolean) {
        editFavoritesActionCreator.setCategoryShowOnMap(selectedCategory!!, value)
    }

    fun addNewCategory(name: String) {
        addSavedPlaceActionCreator.addCategory(name)
    }

    fun deleteSelectedCategory() {
        deleteSavedPlaceActionCreator.deleteCategory(selectedCategory!!)
    }

    fun refreshCategories() {
        selectionController.forgetPendingCategory()
    }

    val closeFormCommandLiveData: LiveData<Boolean>
        get() = closeFormCommand

    /**
     * Like the other selectedCategory readers, this throws if no category option has been opened
     * or if the selected category left the list.
     */
    fun isSelectedCategoryOnMap(): Boolean {
        return selectedCategory!!.showOnMap
    }

    fun hasSelectedItems(): Boolean {
        // Throws if items has never been observed, since its value is only computed for an active
        // observer.
        return items.value!!.any { it.isSelected }
    }

    /**
     * Row order is the home row and work row only for empty slots, then the placeholder, the
     * category rows with the store's current category ticked, and the add row. With home set, work
     * empty and two categories, this gives work, placeholder, cat1, cat2, add, which is five rows.
     */
    private fun buildHomeWorkItems(categories: List<SavedPlaceCategoryEntity>): List<ListItem> {
        val itemsList = mutableListOf<ListItem>()
        if (savedPlacesStore.homePlaceEntity == null) itemsList.add(homePlaceItem)
        if (savedPlacesStore.workPlaceEntity == null) itemsList.add(workPlaceItem)
        itemsList.add(headerPlaceholder)
        val selected = savedPlacesStore.currentCategory
        val categoryItems = mutableListOf<SavedPlaceCategorySelectItem>()
        categoryItems.addAll(categories.map { category ->
            SavedPlaceCategorySelectItem(
                categoryEntity = category,
                onItemClick = { item ->
                    selectedItemCommand.value = item
                    saveLocationFromCamera()
                }
            ).also { item ->
                if (category.id == selected?.id) item.select()
            }
        })
        itemsList.addAll(categoryItems)
        val lastItem = addCategoryItem
        itemsList += lastItem
        return itemsList
    }

    /**
     * Row order is the home and work option rows, one row per category, the add row, and the
     * sign-in row only for logged-out users. With three categories and a logged-in user, this
     * gives six rows.
     */
    private fun buildCategoryItems(categories: List<SavedPlaceCategoryEntity>): List<ListItem> {
        val itemsList = mutableListOf<ListItem>(selectedCategoryItem, workPlaceOptionsItem)
        itemsList.addAll(categories.map {
            SavedPlaceCategoryItem(
                categoryEntity = it,
                onCategoryOptionClicked = { category ->
                    when (appNavigationStore.peekState().state) {
                        // Category options only open in these two states, and selectedCategory is
                        // set before the dialog so later rename or delete calls act on this
                        // category.
                        AppState.SavedPlaces,
                        AppState.GoNavigateFavoritePick -> {
                            selectedCategory = category
                            categoryDialog.value = true
                        }
                        else -> {}
                    }
                },
                onCategoryClicked = { category ->
                    onCategoryClicked(category)
                }
            )
        })
        itemsList.add(addCategoryItem)
        if(!userAccountStore.isLoggedIn) {
            itemsList.add(noCategoryItem)
        }
        return itemsList
    }

    /**
     * Re-points selectedCategory to the matching entity in the new list by id, so its fields are
     * current. It becomes null when that id is gone and stays null when nothing was selected.
     */
    private fun restoreSelectedCategory(categories: List<SavedPlaceCategoryEntity>?) {
        selectedCategory?.let { category ->
            selectedCategory = categories?.firstOrNull { it.id == category.id }
        }
    }

    /**
     * Dispatches on the store id and passes the event type as the action code, and other store ids
     * are ignored.
     */
    override fun onStoreChanged(storeChangeEvent: StoreChangeEvent) {
        when (storeChangeEvent.storeId) {
            20 -> configureFavoriteClickBehavior(storeChangeEvent.type)
            100 -> handleSavedPlacesEvent(storeChangeEvent.type)
            2100 -> handleMapActionCode(storeChangeEvent.type)
            2300 -> handleAppNavigationEvent(storeChangeEvent.type)
            8400 -> handleCategoriesUpdate(storeChangeEvent.type)
        }
    }

    /**
     * If a place already exists at homePlace's coordinates, it signals completion and shows the
     * already-saved notice without saving. Otherwise it saves under the resolved name, or raises
     * the location toggle when that name is empty. homePlace must be non-null.
     */
    private fun saveLocationFromCamera() {
        val tempCategoryNames = currentLocationName
        val savedSavedPlace = savedPlacesStore.homePlace!!
        val place = savedPlacesStore.findPlaceAt(savedSavedPlace.lat, savedSavedPlace.lng)
        if (place != null) {
            emitUnit(placeCompleteCommand)
            addSavedPlaceActionCreator.showAlreadySaved()
            return
        }
        if (tempCategoryNames.isNotEmpty()) {
            saveLocationName(tempCategoryNames)
        } else {
            locationToggleCommand.value = true
        }
    }

    fun openSavedPlaces() {
        selectionController.openSavedPlaces()
    }

    private fun loadSavedPlaces() {
        getSavedPlacesActionCreator.loadAllSavedPlaces()
    }

    /**
     * Mutates the two option rows in place, so no new list is emitted, and refreshCommand is what
     * tells the view to redraw them.
     */
    private fun updateHomeWorkItems() {
        selectedCategoryItem.entity = savedPlacesStore.homePlaceEntity
        workPlaceOptionsItem.entity = savedPlacesStore.workPlaceEntity
        refreshCommand.value = true
    }

    /**
     * Saves only when the store's current category row exists in items and is ticked, and it
     * returns quietly when either the category or the items value is missing.
     */
    private fun checkCategoryItemSelected() {
        val category = savedPlacesStore.currentCategory ?: return
        val catItems = items.value ?: return
        val hasSelectedItem = catItems.filterIsInstance<SavedPlaceCategorySelectItem>().any {
            it.categoryEntity.id == category.id && it.isSelected
        }
        if (hasSelectedItem) saveLocationFromCamera()
    }

    private fun handleMapActionCode(actionCode: Int) {
        when (actionCode) {
            12 -> {
                navigateToSavedPlaceCommand.value = true
                appConfigActor.setRouteLoading(false)
            }
        }
    }

    /**
     * The actionCode is unused and the choice rests only on the navigation state. Any other state
     * leaves the previous behavior in place.
     */
    private fun configureFavoriteClickBehavior(actionCode: Int) {
        when (appNavigationStore.peekState().state) {
            AppState.GoNavigateFavoritePick -> {
                favoriteItemClickBehavior = SavedPlaceAction.OpenSavedPlace(this)
            }
            AppState.SavedPlaces -> {
                favoriteItemClickBehavior = SavedPlaceAction.NavigateToSavedPlace(this)
            }
            // A new pick starts unticked: the home and work rows are kept from the last pick.
            AppState.SelectFavoriteCategory -> {
                homePlaceItem.deselect()
                workPlaceItem.deselect()
            }
            else -> {}
        }
    }

    private fun handleCategoriesUpdate(actionCode: Int) {
        when (actionCode) {
            // These codes only replace the category list, and unlike code 8 in
            // handleSavedPlacesEvent they do not re-point selectedCategory.
            4, 5, 6 -> {
                val categories = savedPlacesStore.categories
                _categoryItems.value = categories
            }
        }
    }

    private fun handleSavedPlacesEvent(actionCode: Int) {
        when (actionCode) {
            0 -> {
                if (savedPlacesStore.placesCount == 1003) {
                    _savedPlacesWindowState.value = PlaceActions.None
                    reloadSavedPlaces()
                }
            }
            1 -> showLocationItemForType()
            // Dismisses first, then copies the new home and work entities into the option rows
            // before reloading.
            4 -> {
                dismissCommand.value = true
                updateHomeWorkItems()
                reloadSavedPlaces()
            }
            5, 12, 13, 15, 1011, 1012, 1013 -> reloadSavedPlaces()
            // The list is assigned before checkCategoryItemSelected so that, for an observed view,
            // items holds rows for the new categories when it is read. restoreSelectedCategory
            // keeps selectedCategory pointing into this same list.
            8 -> {
                val categories = savedPlacesStore.categories
                _categoryItems.value = categories
                restoreSelectedCategory(categories)
                showLocationItemForType()
                checkCategoryItemSelected()
            }
            10, 11 -> updateHomeWorkItems()
            14 -> {
                val categories = savedPlacesStore.categories
                _categoryItems.value = categories
                // Needs selectedCategory to be set. Its name fills the format string given to
                // selectedCategoryLiveData.
                val selectedSavedPlaceCategoryNames = selectedCategory!!
                selectedCategoryCommand.value = stringMapper.getFormattedString(R.string.selected_category_format, selectedSavedPlaceCategoryNames.name)
                showLocationItemForType()
            }
            17 -> {
                selectionController.onInitialized(appNavigationStore.peekState())
                reloadSavedPlaces()
            }
            19 -> closeFormCommand.value = true
        }
    }

    /**
     * Codes 1, 3 and 6 run the same re-initialize-and-reload steps as saved-places code 17.
     */
    private fun handleAppNavigationEvent(actionCode: Int) {
        when (actionCode) {
            1, 3, 6 -> {
                selectionController.onInitialized(appNavigationStore.peekState())
                reloadSavedPlaces()
            }
        }
    }

    private fun onFavoriteItemClicked(item: SavedPlaceEntity) {
        favoriteItemClickBehavior.execute(item)
    }

    private fun onCategoryClicked(item: SavedPlaceCategoryEntity) {
        // Taps are ignored while the category dialog flag is true, and hideCategoryForm sets it
        // back to false.
        if (categoryDialog.value == true) return
        when (appNavigationStore.peekState().state) {
            AppState.GoNavigateFavoritePick -> selectionController.pickPlaceForCategory(item)
            else -> selectionController.listPlacesForCategory(item)
        }
    }

    /**
     * Only location types 0 and 1 raise a row, and other types and a null homePlace do nothing.
     */
    private fun showLocationItemForType() {
        val selectedPlace = savedPlacesStore.homePlace ?: return
        when (selectedPlace.locationType) {
            0 -> {
                watchSelectedCategoryItem(homePlaceItem)
            }
            1 -> {
                watchSelectedCategoryItem(workPlaceItem)
            }
        }
    }

    private fun watchSelectedCategoryItem(watchItem: ListItem) {
        selectedItemCommand.value = watchItem
        locationToggleCommand.value = true
    }

    /**
     * Every reload path in this class comes here. It resets the store's places first, then
     * requests home, work and categories, whose results arrive later as store events.
     */
    private fun reloadSavedPlaces() {
        getSavedPlacesActionCreator.resetSavedPlaces()
        getSavedPlacesActionCreator.loadHomeAndWork()
        getSavedPlacesActionCreator.loadCategories()
    }

    val categoryFormLiveData: LiveData<Boolean>
        get() = closeCommand

    val categoryDialogLiveData: LiveData<Boolean>
        get() = categoryDialog

    val showLoadingLiveData: LiveData<Boolean>
        get() = loadingVisibilitySingleLiveEvent

    val dismissLiveData: LiveData<Boolean>
        get() = dismissCommand

    val completeLiveData: LiveData<Unit>
        get() = placeCompleteCommand

    val mapModeSignalLiveData: LiveData<Boolean>
        get() = navigateToSavedPlaceCommand
}
