/*
 * Runs as a foreground service while a live location link is shared, and turns device positions
 * into link updates through liveLocationActor. onCreate injects dependencies, creates the location
 * engine, registers as a store listener and posts the ongoing notification with a stop action and,
 * when share text exists, a share action. Each start command requests location updates when
 * connectivityStateStore reports navigating, and the notification's cancel action also cancels the
 * link. A store event with id 8700 and type 2 removes the notification and stops the service.
 * onDestroy then disposes pending calls and unregisters the listener and the location updates.
 */
package ir.obredex.infrastructure.service

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import app.component.AppAccessors
import app.core.NavigationDataSource
import app.core.StoreListener
import app.main.AppUtils
import app.store2.NavigationStatus
import app.store2.StateHolder
import app.store2.StoreChangeEvent
import app.util.immutableFlag
import app.util.mutableFlag
import dagger.android.AndroidInjection
import com.mapbox.mapboxsdk.location.engine.LocationEngine
import com.mapbox.mapboxsdk.location.engine.LocationEngineCallback
import com.mapbox.mapboxsdk.location.engine.LocationEngineRequest
import com.mapbox.mapboxsdk.location.engine.LocationEngineResult
import io.reactivex.disposables.CompositeDisposable
import ir.obredex.R
import ir.obredex.domain.entity.livelocation.LiveLocationUpdateLinkRequestEntity
import ir.weldazo.MainActivity
import livelocation.LiveLocationActions
import java.lang.ref.WeakReference
import location.jamming.JammingAwareLocationEngineProvider
import logging.Logger

class LiveLocationService : Service(), StoreListener {

    lateinit var flux: AppAccessors

    lateinit var liveLocationActor: LiveLocationActions

    lateinit var liveLocationStore: StateHolder

    lateinit var connectivityStateStore: NavigationStatus

    lateinit var analyticsManager: NavigationDataSource

    lateinit var baladLocationEngineProvider: JammingAwareLocationEngineProvider

    /**
     * Holds the service weakly so that the engine's registration does not keep a destroyed service
     * reachable. Once the service is gone, incoming fixes are dropped.
     */
    class WeakLocationCallback(private val parentService: WeakReference<LiveLocationService>) :
        LocationEngineCallback<LocationEngineResult> {
        override fun onSuccess(result: LocationEngineResult?) {
            val service = parentService.get()
            // The result is expected to be non-null here, and a result without a last location
            // sends nothing.
            result!!.let {
                it.lastLocation?.let { location ->
                    service?.sendLocationUpdate(location)
                }
            }
        }

        override fun onFailure(exception: Exception) {
            Logger.error(exception)
        }
    }

    /**
     * The same callback instance is used both to request and to remove updates, which lets
     * removeLocationUpdates find the registration.
     */
    private val locationCallback: LocationEngineCallback<LocationEngineResult> = WeakLocationCallback(
        WeakReference(this)
    )

    private var locationEngine: LocationEngine? = null

    private val disposables = CompositeDisposable()

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        // Injection happens before super.onCreate, so the lateinit fields are set before anything
        // else runs.
        AndroidInjection.inject(this)
        super.onCreate()
        analyticsManager.trackServiceCreated()

        locationEngine = baladLocationEngineProvider.createLocationEngine(this)
        flux.addListener(this)
        // On Android O and later a notification needs a channel, so the channel must exist before
        // startForeground is called.
        createNotificationChannel2()
        // This uses notification id 1339. The notification is built only once here, so the share
        // action reflects the link state at creation time.
        startForeground(
            1339,
            buildNotification()
        )
    }

    override fun onDestroy() {
        // Disposing first drops in-flight link requests before the listener and the location
        // updates are removed.
        disposables.dispose()
        flux.removeListener(this)
        stopLocationUpdates()
        analyticsManager.trackServiceDestroyed()
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        analyticsManager.trackServiceStartCommand()

        // This runs on every start command, including the cancel tap, so updates are requested
        // again whenever the service is navigating.
        startLocationUpdatesIfOnline()

        if (intent?.action == INTENT_ACTION_CANCEL_LINK) {
            analyticsManager.trackCancelLink()
            liveLocationActor.cancelLiveLocationLink(disposables)
            // Collapses the notification shade after the cancel tap. From Android 12 on, apps may
            // not send this broadcast, hence the version check.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                this.sendBroadcast(Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS))
            }
        }
        // The system does not recreate the service after killing it.
        return START_NOT_STICKY
    }

    private fun buildNotification(): Notification {
        // Public visibility shows the sharing notice on the lock screen, and setOngoing keeps the
        // user from swiping it away while sharing runs.
        val notificationBuilder = NotificationCompat.Builder(this, LIVE_LOCATION_CHANNEL_ID).apply {
            setCategory("location_sharing")
            priority = NotificationCompat.PRIORITY_DEFAULT
            setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            setSmallIcon(R.drawable.ic_location_on_24px)
            setContentTitle(getString(R.string.notification_title_live_location))
            setContentIntent(createContentIntent())
            setShowWhen(false)
            setOngoing(true)
        }
        notificationBuilder.addAction(
            NotificationCompat.Action.Builder(
                R.drawable.ic_cancel_24px,
                applicationContext.getString(R.string.action_stop_live_location),
                createCancelIntent()
            ).build()
        )

        // The share action is added only when the current link has non-blank share text.
        val shareText = liveLocationStore.state.liveLocationLinkEntity?.shareText
        if (!shareText.isNullOrBlank()) {
            notificationBuilder.addAction(
                NotificationCompat.Action.Builder(
                    R.drawable.ic_share_24px,
                    applicationContext.getString(R.string.action_share_live_location),
                    createShareIntent(shareText)
                ).build()
            )
        }

        return notificationBuilder.build()
    }

    private fun createNotificationChannel2() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelName: CharSequence = getString(R.string.notification_channel_live_location)

            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel(LIVE_LOCATION_CHANNEL_ID, channelName, importance)
            // Configure the notification channel.
            channel.setSound(null, null)
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }

    private fun createContentIntent(): PendingIntent {
        val returnIntent = Intent(applicationContext, MainActivity::class.java)
        returnIntent.putExtra(IS_LIVE_LOCATION_NOTIFICATION_KEY, true)
        returnIntent.flags =
            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        // Request codes 400, 401 and 402 differ so the three PendingIntents do not overwrite each
        // other; FLAG_UPDATE_CURRENT lets this one fire on every tap.
        return PendingIntent.getActivity(
            applicationContext,
            400,
            returnIntent,
            PendingIntent.FLAG_UPDATE_CURRENT.immutableFlag()
        )
    }

    private fun createShareIntent(shareText: String): PendingIntent {
        val sendIntent =
            AppUtils.createShareIntent(
                applicationContext,
                getString(R.string.chooser_title_share_location),
                shareText
            )
        return PendingIntent.getActivity(
            applicationContext,
            401,
            sendIntent,
            PendingIntent.FLAG_UPDATE_CURRENT.mutableFlag()
        )
    }

    private fun createCancelIntent(): PendingIntent {
        return PendingIntent.getService(
            applicationContext,
            402,
            Intent(
                applicationContext,
                LiveLocationService::class.java
            ).apply {
                action = INTENT_ACTION_CANCEL_LINK
            },
            PendingIntent.FLAG_ONE_SHOT.immutableFlag()
        )
    }

    @SuppressLint("MissingPermission")
    private fun createLocationRequest(): LocationEngineRequest {
        // Asks for a fix every 60 000 ms but accepts fixes as often as every 10 000 ms, and only
        // after at least 1 metre of movement.
        return LocationEngineRequest.Builder(60 * 1000L)
            .setFastestInterval(10 * 1000L)
            .setPriority(LocationEngineRequest.PRIORITY_HIGH_ACCURACY)
            .setDisplacement(1f)
            .build()
    }

    private fun stopIfIdle(state: Int) {
        // Removing the notification and stopping the service leads to onDestroy, which cleans up
        // the listener and the location updates.
        if (state == 2) {
            stopForeground(true)
            stopSelf()
        }
    }

    private fun sendLocationUpdate(location: Location) {
        // Each fix becomes one update call carrying its latitude and longitude. The call is
        // tracked in disposables so that onDestroy can cancel it.
        liveLocationActor.updateLiveLocationLink(
            disposables,
            LiveLocationUpdateLinkRequestEntity(location.latitude, location.longitude)
        )
    }

    @SuppressLint("MissingPermission")
    private fun startLocationUpdates() {
        // Removing first keeps repeated start commands from registering the callback twice.
        locationEngine?.removeLocationUpdates(locationCallback)
        locationEngine?.requestLocationUpdates(createLocationRequest(), locationCallback, null)
    }

    private fun startLocationUpdatesIfOnline() {
        // Updates start only while isNavigating is true; otherwise this call does nothing.
        if (connectivityStateStore.isNavigating) startLocationUpdates()
    }

    private fun stopLocationUpdates() {
        locationEngine?.removeLocationUpdates(locationCallback)
    }

    override fun onStoreChanged(storeChangeEvent: StoreChangeEvent) {
        when (storeChangeEvent.storeId) {
            // Events from any other store are ignored.
            8700 -> stopIfIdle(storeChangeEvent.type)
        }
    }

    override fun onTaskRemoved(intent: Intent?) {
        super.onTaskRemoved(intent)
    }

    companion object {
        /**
         * Both the cancel PendingIntent and the action check in onStartCommand use this value.
         */
        private const val INTENT_ACTION_CANCEL_LINK = "INTENT_ACTION_CANCEL_LINK"
        private const val LIVE_LOCATION_CHANNEL_ID = "LIVE_LOCATION_NOTIFICATION_CHANNEL"
        private const val IS_LIVE_LOCATION_NOTIFICATION_KEY = "IS_LIVE_LOCATION_NOTIFICATION_KEY"
    }
}
