/*
 * Holds discover filter state for the filter screens, reading filters from PoiBundleStore and
 * sending changes through DiscoverActor. It registers as a store listener on creation and
 * unregisters in onCleared. Store events then refresh toolbar visibility and the tab-bar items.
 * User actions such as tapping a tab item, choosing or clearing choices, or applying sections are
 * mostly logged with AnalyticsManager, then turned into updated FilterEntity values for the actor.
 */
package app.discover.filters

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.appstate.AppStateStore
import app.component.AppAccessors
import app.core.AnalyticsManager
import app.core.StoreListener
import app.resources.R
import app.store2.PoiBundleStore
import app.store2.StoreChangeEvent
import app.support.SingleLiveEvent
import discover2.DiscoverActor
import ir.obredex.domain.entity.filter.FilterEntity
import ir.obredex.domain.entity.filter.FilterType
import ir.obredex.domain.entity.filter.toAttrs
import ir.obredex.domain.entity.filter.toMap
import ir.obredex.domain.entity.filter.updateChoices
import ir.obredex.domain.store.appnavigation.AppState

class FiltersViewModel(
    application: Application,
    private val fluxStore: AppAccessors,
    private val appNavigationStore: AppStateStore,
    private val discoverStore: PoiBundleStore,
    private val discoverActor: DiscoverActor,
    private val analyticsManager: AnalyticsManager
) : AndroidViewModel(application), StoreListener {

    val toolbarVisibility: LiveData<Boolean>
        get() = toolbarVisible

    private val toolbarVisibleMutable: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * distinctUntilChanged stops observers from receiving the same visibility twice in a row when
     * several events recompute an unchanged value.
     */
    private val toolbarVisible: LiveData<Boolean> = Transformations.distinctUntilChanged(toolbarVisibleMutable)

    val filterItemsLiveData: LiveData<List<FilterListItem>>
        get() = filterItems
    private val filterItemsMutable = MutableLiveData<List<FilterListItem>>()
    private val filterItems: LiveData<List<FilterListItem>> = filterItemsMutable

    val selectedFilterLiveData: LiveData<FilterEntity>
        get() = selectedFilter
    /**
     * Set only when a non-toggle filter is clicked; toggle filters are applied directly instead.
     */
    private val selectedFilterEvent: SingleLiveEvent<FilterEntity> = SingleLiveEvent()
    private val selectedFilter: LiveData<FilterEntity> = selectedFilterEvent

    init {
        // Stays registered for the whole life of the view model and is removed in onCleared, so a
        // cleared instance is no longer notified.
        fluxStore += this
        toolbarVisible()
        if (appNavigationStore.peekState().state == AppState.DiscoverBundleResult) filterItems()
        updateFilters(0)
    }

    private fun toolbarVisible() {
        toolbarVisibleMutable.value = shouldShowToolbar()
    }

    private fun filterItems() {
        val title = getApplication<Application>().applicationContext.getString(R.string.filters)
        filterItemsMutable.value = discoverStore.filters.toFilterListItems(title)
    }

    /**
     * Types 0 and 13 refresh both toolbar and items, 12 refreshes only the items, and any other
     * type does nothing.
     */
    private fun updateFilters(updateCode: Int) {
        when (updateCode) {
            0 -> {
                toolbarVisible()
                filterItems()
            }
            12 -> {
                filterItems()
            }
            13 -> {
                toolbarVisible()
                filterItems()
            }
        }
    }

    /**
     * True only in the DiscoverBundleResult state and only when the store holds at least one
     * filter.
     */
    private fun shouldShowToolbar() = appNavigationStore.peekState().state == AppState.DiscoverBundleResult &&
        discoverStore.filters.isNotEmpty()

    override fun onCleared() {
        super.onCleared()
        fluxStore -= this
    }

    override fun onStoreChanged(storeChangeEvent: StoreChangeEvent) {
        // Events from store id 4400 are routed by their type, store id 20 only recomputes toolbar
        // visibility, and others are ignored.
        when (storeChangeEvent.storeId) {
            4400 -> {
                updateFilters(storeChangeEvent.type)
            }
            20 -> {
                refreshToolbarVisibility()
            }
        }
    }

    private fun refreshToolbarVisibility() {
        toolbarVisibleMutable.value = shouldShowToolbar()
    }

    fun buildFilterItems(): List<FilterSection> = buildSections(
        filters = discoverStore.filters,
        submittedText = discoverStore.submittedText
    )

    fun applyFilterItems(filterItems: List<FilterSection>) {
        val filters = mutableListOf<FilterEntity>()
        filterItems.forEach { section ->
            filters += section.toFilterEntities(this::getFilter)
        }
        analyticsManager.trackFilterState(filters.toMap().toString())
        discoverActor.updateSearchFilters(filters)
    }

    /**
     * Throws NoSuchElementException when no store filter has this id.
     */
    fun getFilter(id: String) = discoverStore.filters.first { it.id == id }

    fun applyFilter(filter: FilterEntity) {
        discoverActor.updateSearchFilterChoices(filter)
    }

    fun onFiltersShown() {
        analyticsManager.trackFiltersShown()
    }

    fun onChoiceSelected(filter: FilterEntity, choiceId: String, choiceSelected: Boolean) {
        // The choice id must exist in the filter, otherwise first throws before anything is
        // tracked or applied.
        filter.choices.first { it.id == choiceId }.let { choice ->
            analyticsManager.trackChoiceSelected(
                filterKey = filter.id,
                filterChoice = choice.title,
                activation = choiceSelected
            )

            val updatedFilter = filter.updateChoices(
                listOf(choiceId to choiceSelected)
            )

            applyFilter(updatedFilter)
        }
    }

    fun onFilterClicked(filterId: String) {
        analyticsManager.trackFilterClicked(filterId)
        val selectedFilter = getFilter(filterId)
        if (selectedFilter.type == FilterType.TOGGLE) {
            // Every choice's selection is inverted, so a selected choice becomes unselected and an
            // unselected one becomes selected.
            val updatedChoices = selectedFilter.choices.map {
                it.copy(isSelected = !it.isSelected)
            }
            applyFilter(
                selectedFilter.copy(
                    attrs = updatedChoices.toAttrs()
                )
            )
        } else {
            selectedFilterEvent.value = selectedFilter
        }
    }

    fun onApplyFilters() {
        analyticsManager.trackApplyClicked()
        discoverActor.onSearchFiltersClicked()
    }

    /**
     * Deselects every choice of this one filter and sends it through applyFilter.
     */
    fun clearChoiceSelection(filter: FilterEntity) {
        applyFilter(
            filter.copy(
                attrs = filter.choices
                    .map { it.copy(isSelected = false) }
                    .toAttrs()
            )
        )
    }

    fun clearSelections(filterItems: List<FilterSection>) {
        analyticsManager.trackFilterCleared()
        filterItems.forEach {
            // Mutates the passed sections in place before applying them, so the caller's own list
            // also shows the cleared selections.
            it.choices.forEach { id -> id.selected = false }
        }
        applyFilterItems(filterItems)
    }
}

/**
 * Operator shorthands so registration reads as fluxStore += this and fluxStore -= this.
 */
private operator fun AppAccessors.plusAssign(listener: StoreListener) = addListener(listener)

private operator fun AppAccessors.minusAssign(listener: StoreListener) = removeListener(listener)
