package app.directions

import android.location.Location
import app.core.NavigationOffRouteRepository
import app.navigation.progress.RouteProgress
import app.store2.NavigationProgressStateHolder
import ir.obredex.domain.entity.Result
import ir.obredex.domain.entity.navigation.NavigationOffRouteResultEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Fetches a route for the rest of the route being driven, from a given progress and location, for
 * the route refresh and the faster-route check. The request is the off-route one (the same waypoints,
 * restrictions and recent locations, built by OffRouteController) and goes through the off-route
 * repository: the server answers with a route, or with "snap" when the current route stays the
 * best, which the listener gets as an error. One request at a time: a new fetch or cancelRequest
 * drops the one in flight, whose listener is then not told.
 */
class RouteFetcher(
    private val offRouteRepository: NavigationOffRouteRepository,
    private val offRouteController: OffRouteController,
    private val navigationProgressStore: NavigationProgressStateHolder
) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private var request: Job? = null

    fun isLoading(): Boolean = request?.isActive == true

    fun cancelRequest() {
        request?.cancel()
        request = null
    }

    fun fetchRoute(progress: RouteProgress, location: Location, listener: RouteListener) {
        cancelRequest()
        // The request is built from the latest navigation progress, moved to the given fix.
        val requestEntity = navigationProgressStore.state.navigationProgress
            ?.copy(rawLocation = location, routeProgress = progress)
            ?.let { offRouteController.buildOffRouteRequest(it) }
        if (requestEntity == null) {
            listener.onError(RouteError("no route request for this progress"))
            return
        }
        request = scope.launch {
            when (val result = offRouteRepository.fetchOffRouteResult(requestEntity)) {
                is Result.Success -> when (val answer = result.data) {
                    is NavigationOffRouteResultEntity.Reroute -> listener.onRouteFetched(answer.newRoute, 0)
                    else -> listener.onError(RouteError("no other route: $answer"))
                }
                is Result.Failed -> listener.onError(RouteError(result.exception.message))
            }
        }
    }
}
