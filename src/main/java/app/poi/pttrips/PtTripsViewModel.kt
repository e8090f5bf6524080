/*
 * Loads and holds the incoming trips of the current POI for PtTripsFragment. Fetches go through
 * the loader, and outcomes arrive as store events 30 (loaded) and 31 (failed). A loaded page is
 * either appended to the held result or replaces it. Every new result is regrouped by line name,
 * and that regrouping also chooses the selected group. Selection flags live on the group objects,
 * and setCurrentTrips keeps them in sync. Construction registers the listener, starts the first
 * fetch and reads the schedule title, so the POI and its PT info must already be in the store.
 */
package app.poi.pttrips

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import app.app.R
import app.component.AppAccessors
import app.core.NavigationDataSource
import app.core.StoreListener
import app.mapui.LocalizedText
import pt.PtLineGroupItem
import pt.PtLineGroupTrips
import app.store2.LocationSnapshot
import app.store2.PoiDetailsSource
import app.store2.StoreChangeEvent
import io.reactivex.disposables.CompositeDisposable
import ir.obredex.domain.entity.exception.NetworkException
import ir.obredex.domain.entity.exception.ServerException
import ir.obredex.domain.entity.pt.poi.IncomingTripEntity
import ir.obredex.domain.entity.pt.poi.PtAllTripsEntity
import ir.obredex.domain.entity.pt.poi.PtPoiInfoEntity
import poi.trips.PoiTripsLoader

class PtTripsViewModel(
    private val poiProviderActor: PoiTripsLoader,
    private val poiStore: PoiDetailsSource,
    private val flux: AppAccessors,
    private val stringMapper: LocalizedText,
    private val locationStore: LocationSnapshot,
    private val analyticsManager: NavigationDataSource
    ) : ViewModel(),
    StoreListener {

    private val disposables = CompositeDisposable()

    private val allTripsResult = MutableLiveData<PtAllTripsEntity>()
    /**
     * map only computes while observed. The fragment observing tripGroupsLiveData keeps this value
     * current, which setCurrentTrips depends on. Grouping also writes selectedTripGroupState as a
     * side effect.
     */
    private val tripGroupsResult = allTripsResult.map { groupTripsByLine(it) }
    val tripGroupsLiveData = tripGroupsResult.map { tripGroups ->
        tripGroups?.map {
            PtLineGroupItem(it).apply {
                // Tapping a line group routes back into setCurrentTrips.
                onItemClick = { group ->
                    setCurrentTrips(group)
                }
            }
        }
    }

    private val infoMessageState = MutableLiveData<String>()
    val infoMessageLiveData: LiveData<String> = infoMessageState


    private val scheduleTitleState = MutableLiveData<String>()
    val scheduleTitleLiveData: LiveData<String> = scheduleTitleState

    private val selectedTripGroupState = MutableLiveData<Pair<Boolean, PtLineGroupTrips>>()
    /**
     * The Boolean passes through to the fragment: true for a user's pick, which replaces the list,
     * and false for a regrouping after a load, which appends.
     */
    val selectedTripGroupLiveData: LiveData<Pair<Boolean, List<IncomingTripEntity>>> = selectedTripGroupState.map { t ->
        t.first to t.second.getTrips()
    }

    private val retryState = MutableLiveData<Int>()
    val retryStateLiveData: LiveData<Int> = retryState

    private val loadingState = MutableLiveData<Boolean>()
    val loadingLiveData: LiveData<Boolean> = loadingState

    init {
        flux += this
        loadInitialTrips()
        updateScheduleTitle()
    }

    private fun groupTripsByLine(value: PtAllTripsEntity): List<PtLineGroupTrips>? {
        // The !! requires every loaded result to carry an incomingTrips list.
        val incomingTrips = value.incomingTrips!!
        val tripsByLine = incomingTrips
            .groupBy { it.lineName }
            .map { (lineName, trips) -> PtLineGroupTrips(lineName ?: "", trips) }
            .toMutableList()
        // With trips on lines A and B, the result is [All, A, B]. All holds every trip and is
        // marked selected only when no earlier selection matched. With a single line, that group
        // becomes selected and null is returned.
        return if (tripsByLine.size > 1) {
            // keep the previously selected line selected in the new list
            val selected = tripsByLine.find { it.getName() == selectedTripGroupState.value?.second?.getName() }
                ?.apply { setSelected(true) }
            tripsByLine.add(
                0,
                PtLineGroupTrips(
                    stringMapper.getString(R.string.all),
                    incomingTrips,
                    selected == null
                )
            )
            if (selected == null) {
                selectedTripGroupState.value = false to tripsByLine.first()
            } else {
                selectedTripGroupState.value = false to selected
            }
            tripsByLine
        } else {
            tripsByLine.firstOrNull()?.let { selectedTripGroupState.value = false to it }
            null
        }
    }


    private fun getPoiId2(): String {
        val poiEntity = poiStore.poi ?: throw IllegalStateException("poiEntity must not be null")
        return poiEntity.id
    }

    private fun getPtPoiInfo(): PtPoiInfoEntity {
        return poiStore.ptPoiInfo ?: throw IllegalStateException("ptPoiInfo must not be null")
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
        flux -= this
    }

    fun loadMoreTrips() {
        // With nothing loaded there is no pagination cursor, so the call does nothing.
        val pagination = allTripsResult.value?.ptTimingPagination ?: return
        val hasMore = pagination.hasMore
        if (hasMore == true) {
            loadingState.value = true
            // The next page starts from the cursor the last result returned. All three cursor
            // fields must be present whenever hasMore is true.
            poiProviderActor.fetchTrips(
                getPoiId2(),
                disposables,
                pagination.nextDate!!,
                pagination.nextTime!!,
                pagination.fetchNumber!!
            )
        }
    }

    fun loadInitialTrips() {
        // 0: loading
        retryState.value = 0
        poiProviderActor.fetchTrips(getPoiId2(), disposables)
    }

    fun setCurrentTrips(trips: PtLineGroupTrips) {
        // The !! requires the grouped list to exist. That happens only when at least two lines
        // were found, since groupTripsByLine returns null otherwise.
        val selectedList = tripGroupsResult.value!!
        val groupNames = selectedList
            .groupBy { it.getName() == trips.getName() }

        groupNames.forEach { (isSelected, poiPtLineTripGroups) ->
            poiPtLineTripGroups.forEach {
                it.setSelected(isSelected)
            }
        }
        selectedTripGroupState.value = true to trips
        val name = trips.getName()
        analyticsManager.trackTripSelection(
            name,
            poiStore.ptPoiInfo,
            poiStore.poi!!.id,
            locationStore.latLng,
        )
    }

    fun updateScheduleTitle() {
        scheduleTitleState.value = getPtPoiInfo().scheduleTitle
    }

    override fun onStoreChanged(event: StoreChangeEvent) {
        when (event.type) {
            // trips loaded
            30 -> {
                // The result is appended only when the held result still has more pages and the
                // store's result has the same id. For example, 20 held trips plus 10 new give 30,
                // with the store's newer cursor. The early return leaves the info message and
                // retry state unchanged.
                allTripsResult.value?.ptTimingPagination?.let { pagination ->
                    if (pagination.hasMore == true && allTripsResult.value!!.id == poiStore.allTrips!!.id) {
                        loadingState.value = false
                        allTripsResult.value = allTripsResult.value!!.copy(
                            ptTimingPagination = poiStore.allTrips!!.ptTimingPagination,
                            incomingTrips = allTripsResult.value!!.incomingTrips!! + poiStore.allTrips!!.incomingTrips!!
                        )
                        return
                    }
                }
                // Otherwise the store's result replaces the held one, as on the first load or a
                // retry.
                allTripsResult.value = poiStore.allTrips
                infoMessageState.value = poiStore.allTrips?.sourceMessage
                // 3: content
                retryState.value = 3
            }
            // loading trips failed
            31 -> {
                // A failure before anything has loaded shows the error view. A failure while
                // paging only hides the progress bar and keeps the trips already shown.
                if (allTripsResult.value == null) {
                    // 2: error, 1: network error
                    retryState.value = when (poiStore.exception) {
                        is ServerException -> 2
                        is NetworkException -> 1
                        else -> 2
                    }
                } else {
                    loadingState.value = false
                }
            }
        }
    }
}
