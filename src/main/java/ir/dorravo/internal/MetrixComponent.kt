/*
 * Builds the SDK's parts for one component and wires session tracking to the activity lifecycle.
 * start subscribes to dataModule's resume, pause and deeplink streams, then registers callbacks
 * that feed those streams. The pause handler writes sessionFlow.activityPauseTime and the next
 * resume reads it to choose between going on with the session and saving it before a new one
 * starts. The session save and start are handed sessionFlow, whose sessionActivities list the
 * resume handler also reads and clears.
 */
package ir.dorravo.internal

import android.app.Application
import app.metrix.api.MetrixNetworkManager
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import core.MetrixLifecycle
import core.MoshiBuilderEnhancer
import core.MoshiProvider
import core.SdkConfigManager
import core.TimeProvider
import core.cpuThread
import device.MetrixStorage
import ir.dorravo.Authentication
import ir.dorravo.UserConfiguration
import ir.dorravo.UserInfoHolder
import javax.inject.Provider
import metrix.logger.Logger
import metrix.outbound.EventTracker
import metrix.outbound.PostOffice
import metrix.outbound.StampsProvider
import metrix.session.DataModule
import metrix.session.LastSessionHolder
import metrix.session.MetrixActivityLifecycleCallbacks
import metrix.session.MetrixSessionFlow
import metrix.session.SessionIdProvider
import metrix.session.SessionSaveCallable
import metrix.session.SessionStartCallable

/**
 * The SDK's parts, made once for the process, and the session tracking that ties them to the
 * activities' lifecycle.
 */
class MetrixComponent(val application: Application, val authentication: Authentication) {

    /**
     * KotlinJsonAdapterFactory is added with addLast, so adapters registered earlier on the
     * builder are tried before this reflective one.
     */
    private val moshi = MoshiProvider().apply {
        configure(MoshiBuilderEnhancer)
        configure { it.addLast(KotlinJsonAdapterFactory()) }
    }
    /**
     * Returns the same moshi on every get, so all users share one set of adapters.
     */
    val moshiProvider: Provider<MoshiProvider> = Provider { moshi }
    /**
     * Property initializers run in declaration order, so each part below takes only parts declared
     * above it.
     */
    val storage = MetrixStorage(application, moshi)
    val timeProvider = TimeProvider()
    val lifecycle = MetrixLifecycle(application)
    val userInfoHolder = UserInfoHolder(storage)
    val networkManager = MetrixNetworkManager(timeProvider, userInfoHolder, authentication)
    val sdkConfigManager = SdkConfigManager(lifecycle, networkManager, storage)
    val userConfiguration = UserConfiguration()
    val sessionIdProvider = SessionIdProvider(storage)
    val lastSessionHolder = LastSessionHolder(storage)
    /**
     * The StampsProvider gets the same userConfiguration that eventTracker gets.
     */
    val postOffice = PostOffice(
        application, sdkConfigManager, networkManager, storage,
        StampsProvider(application, userConfiguration), userInfoHolder
    )
    val eventTracker = EventTracker(
        postOffice, sessionIdProvider, lifecycle, timeProvider, sdkConfigManager, userConfiguration, lastSessionHolder
    )
    val dataModule = DataModule()
    val sessionFlow = MetrixSessionFlow(
        timeProvider, eventTracker, sdkConfigManager, lifecycle, dataModule, sessionIdProvider, postOffice,
        application, lastSessionHolder, storage
    )

    /**
     * Each call adds another set of subscriptions and another callbacks registration, so a second
     * call would handle every lifecycle event twice.
     */
    fun start() {
        // Resumes, pauses and deeplinks are handled on the cpuThread scheduler, and their errors
        // go to logError instead of being thrown.
        dataModule.activityResumed.observeOn(cpuThread()).subscribe({ onActivityResumed(it) }, ::logError)
        dataModule.activityPaused.observeOn(cpuThread()).subscribe({ onActivityPaused(it) }, ::logError)
        dataModule.deeplinkReceived.observeOn(cpuThread()).subscribe({ eventTracker.trackDeeplink(it) }, ::logError)
        // The callbacks are registered after the subscriptions, so the observers are in place
        // before any callback can feed dataModule.
        application.registerActivityLifecycleCallbacks(MetrixActivityLifecycleCallbacks(dataModule))
        // Without credentials no config is fetched, but lifecycle is still told that the config is
        // updated.
        if (authentication.isConfigured) sdkConfigManager.updateConfigIfStale() else lifecycle.notifyConfigUpdated()
    }

    /**
     * A resume after a pause longer than the session threshold first ends the old session.
     */
    private fun onActivityResumed(name: String) {
        val pauseTime = sessionFlow.activityPauseTime
        // Example with the default threshold of 30000: paused at 1000000 ms and resumed at 1045000
        // ms gives 45000, so the old session ends; resumed at 1020000 ms gives 20000 and the
        // session goes on.
        val pausedFor = core.now().toMillis() - pauseTime.toMillis()
        // An empty activity list means there is no session to end, and a pause time of zero or
        // less means no pause has been recorded.
        if (sessionFlow.sessionActivities.isNotEmpty() && pauseTime.toMillis() > 0 &&
            pausedFor > sdkConfigManager.config.sessionEndThresholdMillis
        ) {
            SessionSaveCallable<Unit>(sessionFlow).call()
            // The old session is recorded as ending when the app was paused, not at this resume.
            lastSessionHolder.lastSessionEndTime = pauseTime
            // Clearing comes after the save, which is handed sessionFlow while the old activities
            // are still in it.
            sessionFlow.sessionActivities.clear()
            sessionIdProvider.renewSession()
        }
        // Runs on every resume, whether or not a session has just ended.
        SessionStartCallable<Any>(sessionFlow, name).call()
    }

    private fun onActivityPaused(name: String) {
        sessionFlow.endActivity(name).subscribe({}, ::logError)
        // The next resume measures the length of the pause from this time.
        sessionFlow.activityPauseTime = core.now()
    }

    private fun logError(t: Throwable) {
        Logger.error("Session", "Session tracking failed", t)
    }
}
