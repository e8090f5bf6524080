/*
 * Runs a foreground service that keeps a public-transport turn-by-turn notification current for
 * the route held in the injected store. Store events drive it: type 1 re-renders the stored
 * progress through notifyProgress and buildNotification, and type 3 tears everything down. The
 * user can also browse legs with next/previous broadcasts, which move currentLegIndex and
 * currentLeg and render a per-leg summary through buildDefaultNotification. currentLeg doubles as
 * a browsing marker: while it holds a leg other than the live one, progress updates leave the
 * notification alone. Every notification shares id 1338 and the single RemoteViews built in
 * onStartCommand, while location fixes flow from the lazily created engine into the actor.
 */
package ir.obredex.publictransport.navigation

import dagger.android.AndroidInjection
import app.component.AppAccessors
import app.core.StoreListener
import app.format.TimeFormatter
import app.format.DistanceFormatter
import app.store2.BelviLinState
import app.store2.StoreChangeEvent
import app.util.immutableFlag
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Build
import android.os.IBinder
import android.widget.RemoteViews
import com.mapbox.mapboxsdk.location.engine.LocationEngineCallback
import com.mapbox.mapboxsdk.location.engine.LocationEngineRequest
import com.mapbox.mapboxsdk.location.engine.LocationEngineResult
import logging.Logger
import ir.obredex.domain.entity.pt.PtRouteEntity
import ir.obredex.domain.entity.pt.PtStepType
import ir.obredex.domain.entity.pt.turnbyturn.PtRouteLeg
import ir.obredex.domain.entity.pt.turnbyturn.PtRouteProgress
import ir.weldazo.MainActivity
import javax.inject.Inject
import location.jamming.JammingAwareLocationEngineProvider
import belvilin.PtAnalyticsManager
import belvilin.BelviLinActor
import publictransport.R

/**
 * Returns null from onBind, so it runs only as a started service; the injected fields below are
 * filled by AndroidInjection.inject at the top of onCreate and cannot be read before that.
 */
class BelviLinService : Service(), StoreListener {

    /**
     * Listener registry: onStoreChanged receives events only between addListener in onCreate and
     * removeListener in onDestroy.
     */
    @Inject
    lateinit var flux: AppAccessors

    @Inject
    lateinit var belviLinActor: BelviLinActor

    /**
     * Source of route, progress and isStarted; the service keeps no copy of the route, so each
     * getRoute call reads the store's current value.
     */
    @Inject
    lateinit var belviLinStore: BelviLinState

    @Inject
    lateinit var distanceFormatter: DistanceFormatter

    @Inject
    lateinit var ptAnalyticsManager: PtAnalyticsManager

    @Inject
    lateinit var baladLocationEngineProvider: JammingAwareLocationEngineProvider

    private lateinit var notificationManager: NotificationManager
    /**
     * Registered in onCreate and unregistered in onDestroy; Android throws
     * IllegalArgumentException when unregistering a receiver that is not registered, so the two
     * calls must stay paired.
     */
    private lateinit var broadCastReceiver: NavigationReceiver

    /**
     * Broadcast with action NEXT_STEP, matched by the filter registered in onCreate; lazy so it is
     * built on first use, once the service context exists.
     */
    private val nextPendingIntent: PendingIntent by lazy {
        PendingIntent.getBroadcast(
            this,
            322,
            Intent("NEXT_STEP"),
            immutableFlag(PendingIntent.FLAG_UPDATE_CURRENT)
        )
    }

    private val previousPendingIntent: PendingIntent by lazy {
        PendingIntent.getBroadcast(
            this,
            323,
            Intent("PREVIOUS_STEP"),
            immutableFlag(PendingIntent.FLAG_UPDATE_CURRENT)
        )
    }

    private val endPendingIntent: PendingIntent by lazy {
        PendingIntent.getBroadcast(
            this,
            324,
            Intent("END_NAVIGATION"),
            immutableFlag(PendingIntent.FLAG_UPDATE_CURRENT)
        )
    }

    /**
     * Null until onStartCommand, and every use goes through ?., so icon and text updates made
     * before then are dropped. The same instance is mutated and attached to each notification that
     * is built.
     */
    private var remoteViews: RemoteViews? = null

    /**
     * Zero-based index of the leg the notification shows. Live progress sets it in
     * buildNotification, and the user moves it in advanceStep and previousStep, whose guards keep
     * it within 0..legs.size-1.
     */
    private var currentLegIndex: Int = 0
    /**
     * Non-null only after the user browses with next/previous; null means live progress is shown.
     * It is cleared again when progress moves to another leg, or on start, stop and destroy.
     */
    private var currentLeg: PtRouteLeg? = null
    /**
     * Leg index of the last progress rendered; a change ends browsing. Unlike the two fields
     * above, it is not reset in onStartCommand or onDestroy.
     */
    private var liveLegIndex: Int = 0

    /**
     * Created on first access, normally from startLocationUpdates; onDestroy also reads it, so it
     * is created there if it was never used.
     */
    private val locationEngine by lazy { baladLocationEngineProvider.createLocationEngine(application) }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        // Injection must come first, because the lateinit fields are read a few lines below.
        AndroidInjection.inject(this)
        super.onCreate()
        notificationManager =
            (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // From this point onStoreChanged can run. A progress event that arrives before
        // onStartCommand still posts a notification, but its RemoteViews updates do nothing
        // because remoteViews is still null.
        flux.addListener(this)

        broadCastReceiver = NavigationReceiver()
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent by this app, which is where the
        // three PendingIntents come from.
        ContextCompat.registerReceiver(
            this,
            broadCastReceiver,
            IntentFilter().apply {
                addAction("NEXT_STEP")
                addAction("PREVIOUS_STEP")
                addAction("END_NAVIGATION")
            },
            ContextCompat.RECEIVER_NOT_EXPORTED
        )

        // Hand the route legs to analytics
        val route = belviLinStore.route
        // With no route in the store, nothing is sent to analytics.
        if (route != null) {
            ptAnalyticsManager.trackRoute(route.ptDirectionsRoute.legs)
        }
    }

    override fun onDestroy() {
        // Finishing turn-by-turn here as well means a service stopped through onTaskRemoved or by
        // the system still ends a started session in the actor.
        if (belviLinStore.isStarted) {
            belviLinActor.finishTurnByTurn(
                getRoute()?.ptDirectionsRoute
            )
        }
        stopForeground(true)
        flux.removeListener(this)
        unregisterReceiver(broadCastReceiver)
        currentLegIndex = 0
        currentLeg = null
        notificationManager.cancel(1338)
        // Detaches the callback that forwards fixes to the actor, so no location reaches a
        // destroyed service.
        locationEngine.removeLocationUpdates(locationCallback)
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Each start command resets browsing and replaces the RemoteViews, so a repeated start
        // drops whichever leg the user was viewing.
        currentLegIndex = 0
        currentLeg = null
        remoteViews = RemoteViews(packageName, R.layout.layout_notification_pt)
        setPendingIntents()
        // The first notification has no progress, so both text lines are empty. Passing true makes
        // it the only call that sets the 0/1000 ms vibration. Below API 26 nothing is posted here,
        // and the first notification comes with the next progress event.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForeground(1338, buildNotification(null, true))
        }
        startLocationUpdates()
        // The system does not recreate the service after killing it, so a trip in progress is not
        // resumed on its own.
        return START_NOT_STICKY
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        // Swiping the task away cancels the notification and calls stopSelf, which leads to
        // onDestroy and its finish logic.
        notificationManager.cancel(1338)
        stopSelf()
    }

    override fun onStoreChanged(storeChangeEvent: StoreChangeEvent) {
        // Only events whose storeId is 3000 are handled; their type selects the action in
        // onNavigationAction.
        if (storeChangeEvent.storeId == 3000) {
            onNavigationAction(storeChangeEvent.type)
        }
    }

    private fun onNavigationAction(changeId: Int) {
        // Type 1 re-renders the stored progress, type 3 stops navigation, and any other type is
        // ignored.
        when (changeId) {
            1 -> refreshProgress()
            3 -> stopNavigation()
        }
    }

    /**
     * Example: the live leg is 2 and the user has browsed to leg 3, so currentLeg is legs[3].
     * Progress on leg 2 leaves liveLegIndex unchanged, and because currentLeg differs from legs[2]
     * the method returns. Once progress reaches leg 3, liveLegIndex becomes 3, currentLeg is
     * cleared and rendering resumes. If the user browses back to the live leg, the legs are equal
     * and updates show again even though currentLeg stays set.
     */
    private fun notifyProgress(progress: PtRouteProgress) {
        // Assumes legIndex lies within legs; an index out of range throws before anything is
        // drawn.
        val leg = progress.directionsRoute.legs[progress.legIndex]
        // When the traveler reaches another leg, browsing ends and live progress is shown again.
        if (progress.legIndex != liveLegIndex) {
            liveLegIndex = progress.legIndex
            currentLeg = null
        }
        if (currentLeg != null && currentLeg != leg) return
        notificationManager.notify(
            1338,
            buildNotification(progress, false)
        )
        // Analytics sees only progress that was actually rendered; updates skipped while browsing
        // are not tracked.
        ptAnalyticsManager.trackProgress(progress, true)
    }

    private fun refreshProgress() {
        // A null progress in the store leaves the notification as it is.
        belviLinStore.progress?.let { progress ->
            notifyProgress(progress)
        }
    }

    /**
     * Not a pure builder: with progress it overwrites currentLegIndex and redraws the leg and step
     * icons on the shared RemoteViews. With null progress all three strings stay empty.
     */
    private fun buildNotification(progress: PtRouteProgress?, vibrate: Boolean): Notification {
        var text = ""
        var distanceString = ""
        var timeRemainingString = ""

        if (progress != null) {
            val legIndex = progress.legIndex
            val stepIndex = progress.stepIndex
            val leg = progress.directionsRoute.legs[legIndex]

            // Show the icon of the current leg
            updateLegIcon(leg, legIndex == getRoute()?.ptDirectionsRoute?.legs?.size?.minus(1))

            // Sync internal state with progress updates
            currentLegIndex = legIndex
            // Runs after currentLegIndex is overwritten, so the arrows describe the live leg and
            // not a previously browsed one.
            updateStepIcons()

            text = leg.notificationStart.orEmpty()
            val durationRemaining = progress.legDurationRemaining()
            timeRemainingString = TimeFormatter.formatRemaining(this, durationRemaining)

            when (progress.type) {
                // Taxi: when both the leg and the step distance are exactly 0.0, the get-off
                // message filled with the time is shown; otherwise the step distance is shown with
                // the time in parentheses.
                PtStepType.TAXI -> {
                    if (progress.legDistanceRemaining == 0.0 &&
                        progress.stepDistanceRemaining == 0.0
                    ) {
                        distanceString = String.format(
                            getString(R.string.pt_navigation_get_off_taxi),
                            timeRemainingString
                        )
                    } else {
                        val distance =
                            distanceFormatter.format(progress.stepDistanceRemaining).text
                        distanceString = "${distance.trim()} ( $timeRemainingString) "
                    }
                }

                PtStepType.METRO, PtStepType.BUS -> {
                    val steps = leg.steps
                    if (steps != null) {
                        // Stops left include the current step. Example: 8 steps at stepIndex 5
                        // gives 3, rendered as ۳ by toPersianDigits.
                        val stopCount = steps.size - stepIndex
                        val stationsLabel = getString(
                            R.string.distanceRemainingStations,
                            toPersianDigits(stopCount.toString())
                        )
                        distanceString = "$stationsLabel ( $timeRemainingString) "

                        leg.steps?.get(progress.stepIndex)
                        // Tell the user to get off at the last stop
                        if (stopCount == 1 && progress.legDistanceRemaining < 10) {
                            val alightFmt = if (progress.type == PtStepType.BUS) {
                                getString(R.string.pt_navigation_get_off_bus)
                            } else {
                                getString(R.string.pt_navigation_get_off_metro)
                            }
                            distanceString = String.format(alightFmt, timeRemainingString)
                        }
                    }
                }

                PtStepType.WALK -> {
                    // Walking under 50: both values at exactly 0.0 mean arrival, and the second
                    // line is cleared. Otherwise the leg's ending text is used only if it exists;
                    // if it does not, the start text stays and the second line stays empty.
                    if (progress.legDistanceRemaining < 50) {
                        if (progress.legDistanceRemaining == 0.0 && durationRemaining == 0.0) {
                            text = getString(R.string.pt_got_to_destination)
                            distanceString = ""
                        } else {
                            val notificationEnding = leg.notificationEnding
                            if (notificationEnding != null) {
                                val distance = distanceFormatter.format(progress.legDistanceRemaining)
                                    .text
                                distanceString = "${distance.trim()} ( $timeRemainingString) "
                                text = notificationEnding
                            }
                        }
                    } else {
                        // At 50 or more, the leg's remaining distance and time are shown, trimmed
                        // the same way as the taxi case.
                        val distance =
                            distanceFormatter.format(progress.legDistanceRemaining).text
                        distanceString = "${distance.trim()} ( $timeRemainingString) "
                    }
                }
            }
        }

        // Build and return notification
        val notifyIntent = Intent(this, MainActivity::class.java)
        // Request code 321 matches the one in buildDefaultNotification, so both notifications
        // carry the same activity PendingIntent.
        val pendingIntent = PendingIntent.getActivity(
            this,
            321,
            notifyIntent,
            immutableFlag(PendingIntent.FLAG_UPDATE_CURRENT)
        )

        // The channel is created on every build; Android treats creating an existing channel id as
        // an update, so repeated calls are harmless. Below API 26 the compat builder ignores the
        // id, so an empty string is passed.
        val channelId =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val name = getString(R.string.pt_turn_by_turn)
                createNotificationChannel("pt_turn_by_turn_service", name)
            } else {
                ""
            }
        // Both lines are written into the shared RemoteViews before it is attached below, so older
        // notifications built from it also hold the new text.
        remoteViews?.setTextViewText(R.id.pt_distance_remaining_alt, text)
        remoteViews?.setTextViewText(R.id.pt_exit_name, distanceString)

        // setOnlyAlertOnce lets repeated notify calls on id 1338 update silently after the first
        // alert.
        val builder =
            NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.ic_ppointer_balad)
                .setOngoing(true)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setOnlyAlertOnce(true)
                .setContentIntent(pendingIntent)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setCategory(NotificationCompat.CATEGORY_NAVIGATION)
        // Above API 21 the custom view is used and only the exit action is added; next and
        // previous go through the icon clicks wired in setPendingIntents. API 21 exactly gets
        // plain title and text plus three actions with icons, and older versions get the same
        // actions without icons.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            builder.setStyle(NotificationCompat.DecoratedCustomViewStyle())
                .setCustomContentView(remoteViews)
                .addAction(
                    R.drawable.ic_exit_navigation_pt,
                    getString(R.string.exit),
                    endPendingIntent
                )
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
            builder.setContentTitle(text)
                .setContentText(distanceString)
                .addAction(
                    R.drawable.ic_exit_navigation_pt,
                    getString(R.string.exit_navigation),
                    endPendingIntent
                )
                .addAction(
                    R.drawable.ic_exit_navigation_pt,
                    getString(R.string.previous_step),
                    previousPendingIntent
                )
                .addAction(
                    R.drawable.ic_exit_navigation_pt,
                    getString(R.string.next_step),
                    nextPendingIntent
                )
        } else {
            builder.setContentTitle(text)
                .setContentText(distanceString)
                .addAction(0, getString(R.string.exit_navigation), endPendingIntent)
                .addAction(0, getString(R.string.previous_step), previousPendingIntent)
                .addAction(0, getString(R.string.next_step), nextPendingIntent)
        }

        // Pattern: 0 ms delay, then 1000 ms of vibration.
        if (vibrate) {
            builder.setVibrate(longArrayOf(0L, 1000L))
        }
        return builder.build()
    }

    /**
     * Renders the browsed leg as a whole rather than live progress. It uses the leg's full
     * duration, and for metro and bus the total step count: a leg with 6 steps shows ۶ stations.
     * With no currentLeg or no duration, the title is null and the second line is empty.
     */
    private fun buildDefaultNotification(): Notification {
        val notifyIntent = Intent(this, MainActivity::class.java)
        val pendingIntent = PendingIntent.getActivity(
            this,
            321,
            notifyIntent,
            immutableFlag(PendingIntent.FLAG_UPDATE_CURRENT)
        )

        val channelId = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = getString(R.string.pt_turn_by_turn)
            createNotificationChannel("pt_turn_by_turn_service", name)
        } else {
            ""
        }
        val title = currentLeg?.notificationStart
        var distance = ""
        currentLeg?.duration?.let {
            val durationRemaining = it
            val timeRemainingString = TimeFormatter.formatRemaining(this, durationRemaining)
            distance = when (currentLeg?.type) {
                PtStepType.TAXI -> {
                    " ( $timeRemainingString) "
                }

                PtStepType.METRO, PtStepType.BUS -> {
                    val stopCount = currentLeg?.steps?.size
                    val stationsLabel = getString(
                        R.string.distanceRemainingStations,
                        toPersianDigits(stopCount.toString())
                    )
                    "$stationsLabel ( $timeRemainingString) "
                }

                PtStepType.WALK -> {
                    " ( $timeRemainingString) "
                }

                else -> ""
            }
        }
        remoteViews?.setTextViewText(R.id.pt_distance_remaining_alt, title)
        remoteViews?.setTextViewText(R.id.pt_exit_name, distance)

        val builder =
            NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.ic_ppointer_balad)
                .setCategory(NotificationCompat.CATEGORY_NAVIGATION)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setVibrate(longArrayOf(0L))
                .setOngoing(true)
                .setContentIntent(pendingIntent)
                .setOnlyAlertOnce(true)
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            builder.setStyle(NotificationCompat.DecoratedCustomViewStyle())
                .setCustomContentView(remoteViews)
                .addAction(
                    R.drawable.ic_exit_navigation_pt,
                    getString(R.string.exit),
                    endPendingIntent
                )
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
            builder.setContentTitle(title)
                .setContentText(distance)
                .addAction(
                    R.drawable.ic_exit_navigation_pt,
                    getString(R.string.exit_navigation),
                    endPendingIntent
                )
                .addAction(
                    R.drawable.ic_exit_navigation_pt,
                    getString(R.string.previous_step),
                    previousPendingIntent
                )
                .addAction(
                    R.drawable.ic_exit_navigation_pt,
                    getString(R.string.next_step),
                    nextPendingIntent
                )
        } else {
            builder.setContentTitle(title)
                .setContentText(distance)
                .addAction(0, getString(R.string.exit_navigation), endPendingIntent)
                .addAction(0, getString(R.string.previous_step), previousPendingIntent)
                .addAction(0, getString(R.string.next_step), nextPendingIntent)
        }
        return builder.build()
    }

    /**
     * IMPORTANCE_HIGH lets the channel show heads-up alerts. The id is returned so callers can
     * pass it straight to the builder; both callers check for API 26 or higher before calling.
     */
    @TargetApi(26)
    private fun createNotificationChannel(channelId: String, channelName: String): String {
        val notificationChannel = NotificationChannel(
            channelId,
            channelName,
            NotificationManager.IMPORTANCE_HIGH
        )
        notificationManager.createNotificationChannel(notificationChannel)
        return channelId
    }

    /**
     * The walk stops at the last leg: with 4 legs, index 3 returns early. Moving from 2 to 3 makes
     * the new leg final, so the step icon shows as disabled and the leg icon becomes a flag.
     */
    private fun advanceStep() {
        val nextTurnIcon = getTurnIcon()
        val route = getRoute()?.ptDirectionsRoute ?: return
        val legs = route.legs ?: return
        if (currentLegIndex >= legs.size - 1) return

        // After moving forward there is always a leg behind, so the back target on
        // pt_next_turn_icon shows the turn arrow.
        currentLegIndex++
        remoteViews?.setImageViewResource(R.id.pt_next_turn_icon, nextTurnIcon)

        val isFinalLeg = currentLegIndex == legs.size - 1
        if (isFinalLeg) {
            remoteViews?.setImageViewResource(R.id.pt_step_icon, R.drawable.ic_round_navigation_disabled)
        }

        // Setting currentLeg starts browsing, so notifyProgress stops overwriting this summary
        // until progress changes leg.
        currentLeg = getRoute()!!.ptDirectionsRoute.legs?.get(currentLegIndex)
        currentLeg?.let { updateLegIcon(it, isFinalLeg) }
        notificationManager.notify(1338, buildDefaultNotification())
    }

    private fun setPendingIntents() {
        // Clicking pt_step_icon moves forward and clicking pt_next_turn_icon moves back, which is
        // why the arrow-up marker is drawn on pt_next_turn_icon at index 0.
        remoteViews?.setOnClickPendingIntent(R.id.pt_step_icon, nextPendingIntent)
        remoteViews?.setOnClickPendingIntent(R.id.pt_next_turn_icon, previousPendingIntent)
    }

    private fun previousStep() {
        // Example: going from 1 to 0 puts the arrow-up marker on the back icon; at index 0 a
        // further press does nothing.
        if (currentLegIndex <= 0) return

        currentLegIndex--

        if (currentLegIndex == 0) {
            remoteViews?.setImageViewResource(R.id.pt_next_turn_icon, R.drawable.ic_arrow_up)
        } else {
            val nextTurnIcon = getTurnIcon()
            remoteViews?.setImageViewResource(R.id.pt_next_turn_icon, nextTurnIcon)
        }

        // After moving back at least one leg lies ahead, so the step icon always returns to its
        // enabled form.
        val defaultTurnIcon = getDefaultTurnIcon()
        remoteViews?.setImageViewResource(R.id.pt_step_icon, defaultTurnIcon)

        currentLeg = getRoute()!!.ptDirectionsRoute.legs?.get(currentLegIndex)
        // Passes false because a leg reached by going back can never be the last one.
        currentLeg?.let { updateLegIcon(it, false) }

        notificationManager.notify(1338, buildDefaultNotification())
    }

    /**
     * Applies the same icon rules as advanceStep and previousStep, but for an index set by live
     * progress; without a route or legs no icon changes.
     */
    private fun updateStepIcons() {
        val route = getRoute()?.ptDirectionsRoute ?: return
        val legs = route.legs ?: return

        // Update previous turn icon
        if (currentLegIndex == 0) {
            remoteViews?.setImageViewResource(R.id.pt_next_turn_icon, R.drawable.ic_arrow_up)
        } else {
            remoteViews?.setImageViewResource(R.id.pt_next_turn_icon, getTurnIcon())
        }

        // Update step icon
        if (currentLegIndex == legs.size - 1) {
            remoteViews?.setImageViewResource(R.id.pt_step_icon, R.drawable.ic_round_navigation_disabled)
        } else {
            remoteViews?.setImageViewResource(R.id.pt_step_icon, getDefaultTurnIcon())
        }
    }

    /**
     * The final leg always shows the flag whatever its type; otherwise the when picks one of the
     * TAXI, METRO, BUS or WALK icons in day or night form.
     */
    private fun updateLegIcon(leg: PtRouteLeg, isFinalLeg: Boolean) {
        if (isFinalLeg) {
            remoteViews?.setImageViewResource(R.id.pt_exit_icon, R.drawable.ic_baseline_flag)
            return
        }

        val icon = when (leg.type) {
            PtStepType.TAXI -> getTaxiIcon()
            PtStepType.METRO -> getMetroIcon()
            PtStepType.BUS -> getBusIcon()
            PtStepType.WALK -> getWalkIcon()
        }
        remoteViews?.setImageViewResource(R.id.pt_exit_icon, icon)
    }

    /**
     * Reports the distance traveled only when the session was started and the store holds
     * progress. stopSelf then leads to onDestroy, which checks isStarted again before its own
     * finish call.
     */
    private fun stopNavigation() {
        if (belviLinStore.isStarted) {
            belviLinActor.finishTurnByTurn(
                getRoute()?.ptDirectionsRoute
            )
            belviLinStore.progress?.let { progress ->
                val distanceTraveled = progress.distanceTraveled()
                ptAnalyticsManager.trackNavigationEnd(distanceTraveled, true)
            }
        }
        currentLegIndex = 0
        currentLeg = null
        notificationManager.cancel(1338)
        stopForeground(true)
        stopSelf()
    }

    /**
     * An inner class so it can call the private step methods; a null intent or any other action is
     * ignored.
     */
    inner class NavigationReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                "END_NAVIGATION" -> stopNavigation()
                "NEXT_STEP" -> advanceStep()
                "PREVIOUS_STEP" -> previousStep()
            }
        }
    }

    /**
     * Shared by getLastLocation and the periodic updates, so both feed the actor the same way. A
     * result without a last location is skipped, and a failure is only logged, with no retry.
     */
    private val locationCallback = object : LocationEngineCallback<LocationEngineResult> {
        override fun onSuccess(result: LocationEngineResult) {
            result.lastLocation?.let { location ->
                belviLinActor.onLocation(location)
            }
        }

        override fun onFailure(exception: Exception) {
            Logger.e(exception)
        }
    }

    /**
     * Each icon getter picks its night drawable only when the night bits equal UI_MODE_NIGHT_YES;
     * both NO and UNDEFINED fall back to the day drawable.
     */
    private fun getTurnIcon(): Int {
        val nightModeFlavor = getNightModeFlag()
        return if (nightModeFlavor == Configuration.UI_MODE_NIGHT_YES) {
            R.drawable.ic_arrow_night
        } else {
            R.drawable.ic_arrow
        }
    }

    private fun getWalkIcon(): Int {
        val nightModeFlavor = getNightModeFlag()
        return if (nightModeFlavor == Configuration.UI_MODE_NIGHT_YES) {
            R.drawable.ic_walk_night
        } else {
            R.drawable.ic_walk
        }
    }

    private fun getTaxiIcon(): Int {
        val nightModeFlavor = getNightModeFlag()
        return if (nightModeFlavor == Configuration.UI_MODE_NIGHT_YES) {
            R.drawable.ic_taxi_night
        } else {
            R.drawable.ic_taxi
        }
    }

    private fun getMetroIcon(): Int {
        val nightModeFlavor = getNightModeFlag()
        return if (nightModeFlavor == Configuration.UI_MODE_NIGHT_YES) {
            R.drawable.ic_metro_night
        } else {
            R.drawable.ic_metro
        }
    }

    private fun getBusIcon(): Int {
        val nightModeFlavor = getNightModeFlag()
        return if (nightModeFlavor == Configuration.UI_MODE_NIGHT_YES) {
            R.drawable.ic_bus_night
        } else {
            R.drawable.ic_bus
        }
    }

    private fun getDefaultTurnIcon(): Int {
        val nightModeFlavor = getNightModeFlag()
        return if (nightModeFlavor == Configuration.UI_MODE_NIGHT_YES) {
            R.drawable.ic_round_navigation_night
        } else {
            R.drawable.ic_round_navigation
        }
    }

    /**
     * Reads the application configuration, so the result follows the app-wide night setting at the
     * moment of the call; icons already drawn do not change until they are drawn again.
     */
    private fun getNightModeFlag() = applicationContext.resources.configuration.uiMode
        .and(Configuration.UI_MODE_NIGHT_MASK)

    private fun getRoute(): PtRouteEntity? {
        return belviLinStore.route
    }

    /**
     * Interval, fastest interval and maximum wait are all UPDATE_INTERVAL, so fixes are requested
     * every second and are not batched.
     */
    private fun createLocationRequest(): LocationEngineRequest {
        return LocationEngineRequest.Builder(UPDATE_INTERVAL)
            .setFastestInterval(UPDATE_INTERVAL)
            .setMaxWaitTime(UPDATE_INTERVAL)
            .setPriority(LocationEngineRequest.PRIORITY_HIGH_ACCURACY)
            .setDisplacement(5.0f) // Minimum change in meters to receive updates
            .build()
    }

    /**
     * The caller must already hold location permission, since the lint check is suppressed here.
     * The last known fix is delivered first, followed by periodic updates.
     */
    @SuppressLint("MissingPermission")
    fun startLocationUpdates() {
        locationEngine.getLastLocation(locationCallback)
        locationEngine.requestLocationUpdates(
            createLocationRequest(),
            locationCallback,
            null
        )
    }

    /**
     * Maps each ASCII digit to its Persian form one digit at a time: "12" becomes "۱۲". A null
     * input gives null, and other characters pass through unchanged.
     */
    fun toPersianDigits(input: String?) = input
        ?.replace("0".toRegex(), "۰")?.replace("1".toRegex(), "۱")
        ?.replace("2".toRegex(), "۲")?.replace("3".toRegex(), "۳")
        ?.replace("4".toRegex(), "۴")?.replace("5".toRegex(), "۵")
        ?.replace("6".toRegex(), "۶")?.replace("7".toRegex(), "۷")
        ?.replace("8".toRegex(), "۸")?.replace("9".toRegex(), "۹")

    companion object {
        // Milliseconds, used by createLocationRequest for all three timing settings.
        private const val UPDATE_INTERVAL = 1000L
    }
}
