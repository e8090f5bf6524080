package navmap

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.component.AppAccessors
import app.core.StoreListener
import app.store2.LanraToStateProvider
import app.store2.StoreChangeEvent
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import ir.obredex.domain.entity.navigation.NavigationMapClickableItemEntity
import navigation.report.LanraToActor

/**
 * What the navigation map draws beside the route: the reports along the route (from the report
 * store, as map features), and what a tap on one of them opens (its banner, through the actor).
 */
class NavigationMapViewModel(
    private val flux: AppAccessors,
    private val lanraToStore: LanraToStateProvider,
    private val lanraToActor: LanraToActor
) : ViewModel(), StoreListener {

    private val _reportFeatures = MutableLiveData<FeatureCollection?>(lanraToStore.state.featureCollection)
    val reportFeatures: LiveData<FeatureCollection?> = _reportFeatures

    init {
        flux.addListener(this)
    }

    override fun onCleared() {
        flux.removeListener(this)
        super.onCleared()
    }

    override fun onStoreChanged(storeChangeEvent: StoreChangeEvent) {
        // 6100 is the report store; change 2 is a new set of reports along the route.
        if (storeChangeEvent.storeId == 6100 && storeChangeEvent.type == 2) {
            _reportFeatures.postValue(lanraToStore.state.featureCollection)
        }
    }

    /**
     * A report marker at [point] was tapped: the report standing there (by its position) is
     * passed on with its step id and cluster id. A point that matches no report does nothing.
     */
    fun onReportMarkerClicked(point: Point) {
        val reports = lanraToStore.state.reports ?: return
        var nearest: NavigationMapClickableItemEntity.Report? = null
        var nearestDistance = Double.MAX_VALUE
        reports.forEach { (stepId, stepReports) ->
            stepReports.forEach { report ->
                val dLat = report.lat - point.latitude()
                val dLng = report.lng - point.longitude()
                val distance = dLat * dLat + dLng * dLng
                if (distance < nearestDistance) {
                    nearestDistance = distance
                    nearest = NavigationMapClickableItemEntity.Report(stepId.toString(), report.clusterId)
                }
            }
        }
        nearest?.takeIf { nearestDistance <= MATCH_DEGREES * MATCH_DEGREES }
            ?.let { lanraToActor.onReportMarkerClicked(it) }
    }

    private companion object {
        /** About a metre: a marker stands where its report is. */
        const val MATCH_DEGREES = 1e-5
    }
}
