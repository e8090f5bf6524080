/*
 * Builds SDK events and hands them to the post office: deeplink re-attribution, session start and
 * session stop, each with a fresh id. Its collaborators are public, so the task classes can reach
 * the post office, time, session and config through one tracker. The companion check validates
 * attribute maps against the configured limits before custom events or user attributes are used.
 */
package metrix.outbound

import device.IdGenerator
import device.MetrixTime
import ir.dorravo.UserConfiguration
import ir.dorravo.messaging.SessionStartEvent
import ir.dorravo.messaging.SessionStopEvent
import ir.dorravo.messaging.SystemEvent
import ir.dorravo.session.SessionActivity
import core.MetrixLifecycle
import core.SdkConfigManager
import core.TimeProvider
import metrix.event.EventType
import metrix.event.Priority
import metrix.event.SystemEventName
import metrix.logger.Logger
import metrix.session.LastSessionHolder
import metrix.session.SessionIdProvider

class EventTracker(
    val postOffice: PostOffice,
    val sessionIdProvider: SessionIdProvider,
    val lifecycle: MetrixLifecycle,
    val timeProvider: TimeProvider,
    val metrixConfig: SdkConfigManager,
    val userConfiguration: UserConfiguration,
    val lastSessionHolder: LastSessionHolder
) {

    fun trackDeeplink(token: String) {
        // An empty token posts nothing. Otherwise the token goes out with the last session's end
        // time, in milliseconds, as a string.
        if (token.isNotEmpty()) {
            Logger.info("Attribution", "Deeplink received. Calling for reAttribution")
            postOffice.sendEvent(
                SystemEvent(
                    id = IdGenerator.generateId(12),
                    time = timeProvider.now(),
                    severity = Priority.WHENEVER,
                    name = SystemEventName.DEEPLINK_RE_ATTRIBUTION,
                    attributes = mapOf(
                        "metrix_token" to token,
                        "last_session" to lastSessionHolder.lastSessionEndTime.millis.toString()
                    )
                )
            )
        }
    }

    /**
     * The first session of the install is sent at once; later starts wait for the next batch.
     */
    fun trackSessionStart(firstSession: Boolean) {
        postOffice.sendEvent(
            SessionStartEvent(
                id = IdGenerator.generateId(12),
                sessionId = sessionIdProvider.sessionId,
                sessionNumber = sessionIdProvider.sessionNumber,
                time = timeProvider.now(),
                priority = if (firstSession) Priority.IMMEDIATE else Priority.WHENEVER
            )
        )
    }

    /**
     * The event time is the given stop time passed through timeProvider.adjust, not the current
     * time.
     */
    fun trackSessionStop(sessionFlow: List<SessionActivity>, stopTime: MetrixTime) {
        // flowIds keep the activities' order, and the duration is the sum of their times, so
        // activities of 3000 and 4500 give 7500. An empty flow gives 0 and no ids.
        postOffice.sendEvent(
            SessionStopEvent(
                id = IdGenerator.generateId(12),
                sessionId = sessionIdProvider.sessionId,
                sessionNumber = sessionIdProvider.sessionNumber,
                time = timeProvider.adjust(stopTime),
                severity = Priority.IMMEDIATE,
                type = EventType.SESSION_STOP,
                flowIds = sessionFlow.map { it.id },
                sessionDuration = sessionFlow.map { it.time }.sum()
            )
        )
    }

    companion object {
        // Checks the attribute count and the UTF-8 byte size of every key and value against the SDK limits
        @JvmStatic
        fun areAttributesValid(tracker: EventTracker, attributes: Map<String, String?>): Boolean {
            val sdkConfig = tracker.metrixConfig.config
            // The count check runs first and short-circuits, and a null value counts as zero
            // bytes. With maxAttributeSize 4, the key "name" passes but the value "café" fails,
            // because it is 5 bytes.
            return attributes.size <= sdkConfig.maxAttributes &&
                    attributes.all { (key, value) ->
                        key.toByteArray().size <= sdkConfig.maxAttributeSize &&
                                (value?.toByteArray()?.size ?: 0) <= sdkConfig.maxAttributeSize
                    }
        }
    }
}
