/*
 * Turns the store's selected public transport route into list items and publishes them through
 * routeLiveData, paired with the destination point. It registers as a store listener on creation
 * and unregisters in onCleared. Events with store id 200 and type 0 or 6 read the route index.
 * Index 2 publishes the store's route, 7 and 8 keep the current value, and any other index
 * publishes null. buildStepItems makes the shape the adapter expects: a start header, one item per
 * walk or vehicle step, an end header, then a cost item.
 */
package pt.navigation

import android.os.Handler
import android.os.Looper
import androidx.core.util.Pair
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.component.AppAccessors
import app.core.StoreListener
import app.mapui.LocalizedText
import app.store2.RoutingResultSource
import app.store2.StoreChangeEvent
import app.navigation.AppNavigationActionCreator
import ptnavigation.R
import ir.obredex.domain.entity.RoutingPointEntity
import ir.obredex.domain.entity.pt.PtInstructionEntity
import ir.obredex.domain.entity.pt.PtRouteEntity
import ir.obredex.domain.entity.pt.PtStepEntity
import ir.obredex.domain.entity.pt.PtVehicleStepEntity
import ir.obredex.domain.entity.pt.PtWalkStepEntity

class PtNavigationViewModel(
    private val flux: AppAccessors,
    private val appNavigationActionCreator: AppNavigationActionCreator,
    private val navigationRouteStore: RoutingResultSource,
    private val stringMapper: LocalizedText
) : ViewModel(), StoreListener {

    /**
     * A null value means no route; the fragment then shows an empty list.
     */
    private val routeLiveData: MutableLiveData<Pair<PtRouteItem, RoutingPointEntity>> =
        MutableLiveData()

    init {
        flux.addListener(this)
    }

    fun getRouteLiveData(): LiveData<Pair<PtRouteItem, RoutingPointEntity>> = routeLiveData

    /**
     * Example: steps [walk, vehicle, vehicle] give a start header titled with the walk title, a
     * walk item, a vehicle item with its icon, and a vehicle item without one. These are followed
     * by an end header titled with the last step's first station name and the cost item. No steps
     * gives an empty list.
     */
    private fun buildStepItems(ptInstructionEntity: PtInstructionEntity): List<StepItem> {
        val steps = ptInstructionEntity.steps
        val stepItems: ArrayList<StepItem> = arrayListOf()
        if (steps.isEmpty())
            return stepItems
        stepItems.add(
            StepItem.StepHeaderItem(
                stringMapper.getString(R.string.pt_step_start),
                stepTitle(steps[0]),
                isStart = true
            )
        )
        // Steps of any other PtStepEntity subtype add no item but can still supply the header
        // titles.
        for (i in steps.indices) {
            val step = steps[i]
            when (step) {
                is PtWalkStepEntity -> {
                    stepItems.add(StepItem.StepWalkItem(step))
                }
                is PtVehicleStepEntity -> {
                    // This compares runtime classes, so only the first of consecutive vehicle
                    // steps of the same class shows the type icon.
                    val shouldDisplayTypeIcon =
                        i == 0 || step::class.java != steps[i - 1]::class.java
                    stepItems.add(StepItem.StepVehicleItem(step, shouldDisplayTypeIcon, false))

                }
            }
        }
        stepItems.add(
            StepItem.StepHeaderItem(
                stringMapper.getString(R.string.pt_step_end),
                stepTitle(steps[steps.size - 1]),
                isStart = false
            )
        )
        // price!! throws if the instruction has no price.
        stepItems.add(StepItem.StepCostItem(ptInstructionEntity.price!!))
        return stepItems
    }


    /**
     * A vehicle step is titled by its first station, which throws on an empty station list; any
     * other step type gives "".
     */
    private fun stepTitle(stepEntity: PtStepEntity): String {
        if (stepEntity is PtWalkStepEntity) {
            return stepEntity.title
        } else if (stepEntity is PtVehicleStepEntity) {
            return stepEntity.stationEntities[0].name
        }
        return ""
    }

    private fun handleRouteStatus(routeIndex: Int) {
        when (routeIndex) {
            2 -> setSelectedRoute(navigationRouteStore.getPtRoute())
            // states 8 and 7 keep the current route
            8, 7 -> Unit
            else -> setSelectedRoute(null)
        }
    }

    /**
     * All other status values are ignored.
     */
    private fun onStatusChanged(status: Int) {
        when (status) {
            0, 6 -> handleRouteStatus(navigationRouteStore.getRouteIndex())
        }
    }

    private fun setSelectedRoute(ptRouteEntity: PtRouteEntity?) {
        val item = ptRouteEntity?.let { route ->
            Pair(
                PtRouteItem(
                    route,
                    buildStepItems(route.instructionEntity)
                ),
                navigationRouteStore.getDestinationPoint()
            )
        }
        // setValue must run on the main thread, so the delayed update is posted to the main
        // looper.
        routeLiveData.setValue(item)
    }

    override fun onCleared() {
        super.onCleared()
        flux.removeListener(this)
    }

    fun closeNavigation() {
        appNavigationActionCreator.close()
    }

    // re-publishes the current route once after "delay" milliseconds
    fun scheduleRouteUpdate(delay: Int) {
        // The route is read when the post runs, so an option chosen meanwhile is the one
        // republished. Nothing is scheduled unless the index is 2.
        if (navigationRouteStore.getRouteIndex() == 2) {
            Handler(Looper.getMainLooper()).postDelayed({
                setSelectedRoute(navigationRouteStore.getPtRoute())
            }, delay.toLong())
        }
    }

    /**
     * Events from all other stores are ignored.
     */
    override fun onStoreChanged(storeChangeEvent: StoreChangeEvent) {
        when (storeChangeEvent.storeId) {
            200 -> onStatusChanged(storeChangeEvent.type)
        }
    }

}
