/*
 * Turns store change events into parking view state and one-shot UI events. It registers as a
 * store listener on construction and unregisters in onCleared. Events with store id 7900 go to
 * handleNavigationAction and those with 8800 go to handleStopListChange. User actions are passed
 * straight to the actor.
 */
package app.injection

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.action.navigation.NavigationParkingActor
import app.component.AppAccessors
import app.core.StoreListener
import app.support.SingleLiveEvent
import app.store2.ParkingStateHolder
import app.store2.StoreChangeEvent
import app.theme.emitUnit

class NavigationParkingViewModel constructor(
    private val flux: AppAccessors,
    private val navigationParkingStore: ParkingStateHolder,
    private val navigationParkingActor: NavigationParkingActor
) : ViewModel(),
    StoreListener {
    private val viewState = MutableLiveData(NavigationParkingViewState())
    private val events: SingleLiveEvent<Unit> = SingleLiveEvent()
    val eventsLiveData: LiveData<Unit> = events
    /**
     * The LiveData is created with an initial value and is only ever assigned non-null states, so
     * the non-null assertion holds.
     */
    private val currentState: NavigationParkingViewState
        get() = viewState.value!!

    init {
        flux.addListener(this)
    }

    /**
     * Removing the listener stops store events from reaching a ViewModel that has been cleared.
     */
    override fun onCleared() {
        super.onCleared()
        flux.removeListener(this)
    }

    fun getViewState(): LiveData<NavigationParkingViewState> = viewState

    fun setParkingVisible(visible: Boolean) =
        navigationParkingActor.onParkingViewVisibilityChanged(visible)

    fun onParkingClicked() {
        navigationParkingActor.showParkingList()
    }

    override fun onStoreChanged(storeChangeEvent: StoreChangeEvent) {
        // Store ids other than these two are ignored.
        when (storeChangeEvent.storeId) {
            7900 -> handleNavigationAction(storeChangeEvent.type)
            8800 -> handleStopListChange(storeChangeEvent.type)
        }
    }

    private fun handleStopListChange(value: Int) {
        when (value) {
            9 -> {
                // Type 9 expects the store to already hold a non-null stops list; a null list
                // throws here.
                val parkingList = navigationParkingStore.state.stops!!
                val parkingCount = parkingList.size
                // Replaces the whole state, so three stops give NavigationParkingViewState(true,
                // 3) whatever the previous visibility was.
                viewState.value = NavigationParkingViewState(true, parkingCount)
            }

            // Notifies observers of eventsLiveData through emitUnit.
            10 -> emitUnit(events)

        }
    }

    private fun handleNavigationAction(value: Int) {
        when (value) {
            1 -> navigationParkingActor.retrieveParking()

            // copy keeps the current parkingCount and only syncs visibility from the store.
            2 ->
                viewState.value = currentState.copy(
                    isVisible = navigationParkingStore.state.isVisible
                )

            4 -> navigationParkingActor.showParkingBanner()
        }
    }
}
