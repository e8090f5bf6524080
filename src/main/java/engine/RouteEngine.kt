package engine

import android.app.Application
import app.core.NavigationDataSource
import app.store2.NavigationStatus
import app.store2.RestrictionSettingsProvider
import com.mapbox.api.directions.v5.models.RouteSource
import ir.obredex.navigation.core.navigation.NavigationOptions
import java.util.concurrent.CopyOnWriteArrayList
import routing.RouteEngineListener

/**
 * The navigation screen's route source: keeps the listeners that routes are told to, the route
 * source and the session's options; stop ends it.
 */
class RouteEngine(
    private val application: Application,
    private val apiKey: String?,
    private val restrictionSettings: RestrictionSettingsProvider,
    private val navigationDataSource: NavigationDataSource,
    private val navigationStatus: NavigationStatus
) {
    private val listeners = CopyOnWriteArrayList<RouteEngineListener>()
    var routeSource: RouteSource? = null
    var navigationOptions: NavigationOptions? = null
    var isStopped = false
        private set

    fun addListener(listener: RouteEngineListener) {
        listeners.addIfAbsent(listener)
    }

    /** Nothing is fetched while none is asked for, so there is no request to drop. */
    fun cancel() = Unit

    fun stop() {
        isStopped = true
        listeners.clear()
    }
}
