/*
 * Posts the FCM token as an FCM_TOKEN system event with WHENEVER priority, the current time and a
 * new id, under the attribute key "token". A null or empty token sends nothing.
 */
package metrix.outbound

import device.IdGenerator
import ir.dorravo.messaging.SystemEvent
import kotlin.jvm.functions.Function0
import metrix.event.Priority
import metrix.event.SystemEventName

internal class FcmTokenTask(
    private val eventTracker: EventTracker,
    private val token: String?
) : Function0<Unit> {

    override fun invoke() {
        sendToken()
    }

    fun sendToken() {
        if (token.isNullOrEmpty()) return
        eventTracker.postOffice.sendEvent(
            SystemEvent(
                id = IdGenerator.generateId(12),
                severity = Priority.WHENEVER,
                time = eventTracker.timeProvider.now(),
                name = SystemEventName.FCM_TOKEN,
                attributes = mapOf("token" to token)
            )
        )
    }
}
