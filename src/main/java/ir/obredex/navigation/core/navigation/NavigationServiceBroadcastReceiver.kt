/*
 * Tears down the active navigation session when this receiver's broadcast arrives.
 * createPendingIntent builds the broadcast that targets it. onReceive injects dependencies, then
 * stops music, syncs route progress, resets the reporting actor, sends end events, and stops and
 * clears the held navigation.
 */
package ir.obredex.navigation.core.navigation

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import app.action.navigation.NavigationMusicActor
import app.action.navigation.NavigationRouteActor
import app.action.navigation.NavigationStateActor
import app.action.navigation.ServiceLifecycleActor
import app.directions.NavigationHolder
import app.util.immutableFlag
import dagger.android.AndroidInjection
import javax.inject.Inject
import navigation.report.LanraToActor

/**
 * Ends the current navigation session when its broadcast is received.
 */
class NavigationServiceBroadcastReceiver : BroadcastReceiver() {

    companion object {

        /**
         * Uses request code 0 and an explicit intent for this receiver. FLAG_ONE_SHOT lets the
         * PendingIntent be sent only once, with the flag passed through immutableFlag.
         */
        fun createPendingIntent(context: Context): PendingIntent =
            PendingIntent.getBroadcast(
                context,
                0,
                Intent(
                    context,
                    NavigationServiceBroadcastReceiver::class.java
                ),
                PendingIntent.FLAG_ONE_SHOT.immutableFlag()
            )
    }

    @Inject
    lateinit var navigationActor: ServiceLifecycleActor

    @Inject
    lateinit var navigationRouteActor: NavigationRouteActor

    @Inject
    lateinit var lanraToActor: LanraToActor

    @Inject
    lateinit var navigationEventActor: NavigationStateActor

    @Inject
    lateinit var navigationMusicActor: NavigationMusicActor

    override fun onReceive(context: Context?, intent: Intent) {
        // Injection must run before any lateinit field is read, or the first access throws
        // UninitializedPropertyAccessException.
        AndroidInjection.inject(this, context)

        navigationMusicActor.stopService()
        navigationRouteActor.syncRouteProgress()
        lanraToActor.reset()
        navigationEventActor.sendNavigationEndEvents()
        // The held navigation is stopped while the holder still references it, and only then is
        // the holder cleared.
        NavigationHolder.getNavigation()?.stopNavigation()
        NavigationHolder.clear()

        // This broadcast is sent only below Android 12, which restricts apps from sending it.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            context?.sendBroadcast(Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS))
        }
    }
}
