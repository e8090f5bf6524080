package ir.obredex.navigation.core.navigation

import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.action.navigation.NavigationProgressActor
import app.action.navigation.ServiceLifecycleActor
import app.component.AppAccessors
import app.directions.OffRouteController
import app.directions.NavigationHolder
import app.directions.RouteFetcher
import app.navigation.notification.NavigationNotificationHolder
import app.navigation.progress.RouteProgressListener
import app.util.immutableFlag
import dagger.android.AndroidInjection
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/**
 * Runs while turn-by-turn navigation is on. In the foreground with the navigation notification, it
 * feeds the engine's location source to the progress actor, whose progress reaches the engine
 * through NavigationProgressDispatcher, asks for a new route when the progress goes off route
 * (OffRouteController), hands the engine the fetcher of refreshed and faster routes, and keeps the
 * time left in the notification.
 */
class NavigationService : Service() {

    @Inject
    lateinit var navigationProgressActor: NavigationProgressActor

    @Inject
    lateinit var serviceLifecycleActor: ServiceLifecycleActor

    @Inject
    lateinit var flux: AppAccessors

    @Inject
    lateinit var offRouteController: OffRouteController

    @Inject
    lateinit var routeFetcher: RouteFetcher

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private var notificationHolder: NavigationNotificationHolder? = null
    private val progressListener = RouteProgressListener { _, progress ->
        notificationHolder?.updateNotification(progress)
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        AndroidInjection.inject(this)
        super.onCreate()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val engine = NavigationHolder.getNavigation()
        if (engine == null) {
            stopSelf()
            return START_NOT_STICKY
        }
        // Started again on every new route; the updates are started once per service.
        if (notificationHolder == null) {
            // The screen's route request brings its own notification, which reopens the screen.
            val holder = (engine.options as? NavigationRouteRequest)?.notification
                ?: NavigationNotificationHolder(applicationContext, createContentIntent())
            notificationHolder = holder
            startForeground(holder.notificationId, holder.notification)
            engine.addProgressListener(progressListener)
            flux.addListener(offRouteController)
            navigationProgressActor.startProgressUpdates(scope, engine.locationEngine, null)
            engine.setRouteFetcher(routeFetcher)
        }
        return START_NOT_STICKY
    }

    private fun createContentIntent(): PendingIntent? =
        packageManager.getLaunchIntentForPackage(packageName)?.let {
            PendingIntent.getActivity(this, 0, it, immutableFlag(PendingIntent.FLAG_UPDATE_CURRENT))
        }

    override fun onDestroy() {
        scope.cancel()
        if (notificationHolder != null) flux.removeListener(offRouteController)
        NavigationHolder.getNavigation()?.removeProgressListener(progressListener)
        NavigationHolder.getNavigation()?.setRouteFetcher(null)
        stopForeground(true)
        serviceLifecycleActor.onServiceDestroyed()
        super.onDestroy()
    }
}
