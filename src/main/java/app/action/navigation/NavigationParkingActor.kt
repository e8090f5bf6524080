/*
 * Forwards parking banner, list and visibility events to the store and fetches parking stops along
 * the active route. Retrieval reads the position and route geometry from store-backed sources,
 * then queries the stop API with the configured profile name on the IO scheduler. The success or
 * failure action is dispatched on the main thread.
 */
package app.action.navigation

import app.action.BaseActor
import app.action.BaladAction
import app.core.NavigationApi
import app.core.NavigationConfigSource
import app.core.StoreDispatcher
import app.store2.LocationSnapshot
import app.store2.ParkingStateHolder
import app.store2.RoutingResultSource
import ir.obredex.domain.entity.stop.StopEntity

class NavigationParkingActor(
  dispatcher: StoreDispatcher,
  private val stopRepository: NavigationApi,
  private val navigationConfigProvider: NavigationConfigSource,
  private val navigationParkingStore: ParkingStateHolder,
  private val navigationRouteStore: RoutingResultSource,
  private val locationStore: LocationSnapshot,
) : BaseActor(dispatcher) {

  fun onParkingViewVisibilityChanged(isVisible: Boolean) {
    // Compares against the parking store's current flag, so repeated reports are dropped; for
    // example, true while already visible dispatches nothing.
    if (navigationParkingStore.state.isVisible != isVisible)
      dispatch(
        BaladAction(
          "ACTION_NAVIGATION_PARKING_VIEW_VISIBILITY_CHANGED",
          isVisible
        )
      )
  }

  fun showParkingBanner() {
    dispatch(BaladAction("ACTION_NAVIGATION_PARKING_SHOW_BANNER", Unit))
  }

  fun retrieveParking() {
    // without a known location, fall back to the route's origin
    val position = locationStore.latLng ?: navigationRouteStore.getRoutingDataSecondary()?.originPoint?.latLngEntity ?: return
    // The route geometry is the line that stops are searched along; without it the call also ends
    // silently.
    val currentRoute = navigationRouteStore.directionsRoute.geometry() ?: return

    stopRepository.fetchStops(
      navigationConfigProvider.profileName,
      currentRoute,
      position
    )
      .subscribeOn(io.reactivex.schedulers.Schedulers.io())
      .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
      .subscribe(object : io.reactivex.SingleObserver<List<StopEntity>> {
        override fun onSuccess(parkingEntities: List<StopEntity>) {
          dispatch(
            BaladAction(
              "ACTION_NAVIGATION_PARKING_RETRIEVE_SUCCEED",
              parkingEntities
            )
          )
        }

        override fun onSubscribe(d: io.reactivex.disposables.Disposable) {
        }

        override fun onError(throwable: Throwable) {
          // The throwable is only logged; the failed action carries Unit, so the store gets no
          // error detail.
          timber.log.Timber.e(throwable, "retrieve parking for banner failed")
          dispatch(BaladAction("ACTION_NAVIGATION_PARKING_RETRIEVE_FAILED", Unit))
        }
      })
  }

  fun showParkingList() {
    dispatch(BaladAction("ACTION_NAVIGATION_PARKING_SHOW_LIST", Unit))
  }


}
