/*
 * Routes the SDK's public calls to one shared component: calls made before initialize are held as
 * tasks in a list, and later calls go straight through. initialize builds the component under the
 * object's lock, hooks user id changes to the listener and to an attribution fetch, starts the
 * component, then drains the held tasks. A throwable from any task is logged, not rethrown.
 */
package ir.dorravo

import android.app.Application
import core.Globals
import core.cpuThread
import ir.dorravo.internal.MetrixComponent
import metrix.logger.Logger
import metrix.outbound.CustomEventTask
import metrix.outbound.FcmTokenTask
import metrix.outbound.UserAttributesTask

/**
 * The SDK's entry point. Calls made before [initialize] wait and run once the SDK is up; every
 * call runs on the SDK's own thread.
 */
object Metrix {

    private var component: MetrixComponent? = null
    private val waiting = ArrayList<(MetrixComponent) -> Unit>()

    @Volatile
    private var attributionListener: AttributionListener? = null

    @Volatile
    private var userIdListener: UserIdListener? = null

    @JvmStatic
    fun initialize(application: Application, authentication: Authentication) {
        val ready = synchronized(this) {
            // A second initialize returns here, so the first application and authentication stay
            // in place.
            if (component != null) return
            MetrixComponent(application, authentication).also {
                component = it
                Globals.metrixComponent = it
            }
        }
        // Each user id change goes to the listener and starts a new attribution fetch for that id.
        ready.userInfoHolder.onUserIdChanged = { userId ->
            userIdListener?.onUserIdChanged(userId)
            fetchAttribution(ready, userId)
        }
        ready.start()
        // The held tasks are copied and cleared under the lock, so each one runs once, and they
        // are scheduled outside the lock.
        val tasks = synchronized(this) { ArrayList(waiting).also { waiting.clear() } }
        tasks.forEach { run(ready, it) }
    }

    @JvmStatic
    fun setAttributionListener(listener: AttributionListener) {
        attributionListener = listener
    }

    @JvmStatic
    fun setUserIdListener(listener: UserIdListener) {
        userIdListener = listener
        // A listener set after an id is known gets that id at once; an empty id is not reported.
        whenReady { it.userInfoHolder.userId().takeIf { id -> id.isNotEmpty() }?.let(listener::onUserIdChanged) }
    }

    @JvmStatic
    fun setUserAttributes(attributes: Map<String, String?>) {
        whenReady { UserAttributesTask(it.eventTracker, attributes).invoke() }
    }

    @JvmStatic
    fun trackEvent(slug: String) {
        whenReady { CustomEventTask(it.eventTracker, null, slug).invoke() }
    }

    @JvmStatic
    fun trackEvent(slug: String, attributes: Map<String, String>) {
        whenReady { CustomEventTask(it.eventTracker, attributes, slug).invoke() }
    }

    /**
     * The push token of this install, sent to the server as a system event.
     */
    @JvmStatic
    fun setToken(token: String) {
        whenReady { FcmTokenTask(it.eventTracker, token).invoke() }
    }

    private fun whenReady(task: (MetrixComponent) -> Unit) {
        // The null check and the queueing share one lock with initialize's drain, so no task is
        // lost between them.
        val ready = synchronized(this) { component.also { if (it == null) waiting.add(task) } }
        if (ready != null) run(ready, task)
    }

    private fun run(ready: MetrixComponent, task: (MetrixComponent) -> Unit) {
        cpuThread().scheduleDirect {
            try {
                task(ready)
            } catch (t: Throwable) {
                Logger.error("Metrix", "SDK call failed", t)
            }
        }
    }

    private fun fetchAttribution(ready: MetrixComponent, userId: String) {
        // With a blank app id, no attribution request is made.
        if (!ready.authentication.isConfigured) return
        ready.networkManager.fetchAttribution(userId).subscribe(
            { data -> attributionListener?.onAttributionChanged(data) },
            { Logger.warn("Attribution", "Attribution could not be fetched", "Cause" to it.message) }
        )
    }
}
