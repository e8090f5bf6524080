/*
 * Queues SDK events, converted to their parcel form, in a persisted list and posts them to the
 * server in batches. sendEvent converts the event and appends it, dropping the oldest entries
 * beyond maxPendingEvents. It then schedules a send when the event is IMMEDIATE or the queue has
 * reached maxEventsPerPost. sendPendingEvents repeatedly takes up to maxEventsPerPost events,
 * turns them into one stamped parcel and posts it. handleSuccess removes the posted events by id.
 * Every read or change of the list synchronizes on the list itself.
 */
package metrix.outbound

import Ga.EventAdapter
import android.content.Context
import app.metrix.api.MetrixNetworkManager
import core.SdkConfigManager
import device.MetrixStorage
import ir.dorravo.UserInfoHolder
import ir.dorravo.messaging.CustomEvent
import ir.dorravo.messaging.CustomParcelEvent
import ir.dorravo.messaging.ParcelRevenue
import ir.dorravo.messaging.Revenue
import ir.dorravo.messaging.SessionStartEvent
import ir.dorravo.messaging.SessionStartParcelEvent
import ir.dorravo.messaging.SessionStopEvent
import ir.dorravo.messaging.SessionStopParcelEvent
import ir.dorravo.messaging.SystemEvent
import ir.dorravo.messaging.SystemParcelEvent
import ir.dorravo.network.ResponseModel
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import metrix.event.Priority
import metrix.logger.Logger

/**
 * Keeps the events waiting to be sent, and sends them in stamped parcels. An IMMEDIATE event, or
 * a full batch, schedules the sender; sent events leave the store when the server takes them.
 */
class PostOffice(
    val context: Context,
    val sdkConfigManager: SdkConfigManager,
    private val networkManager: MetrixNetworkManager,
    metrixStorage: MetrixStorage,
    val oneShotEvent: StampsProvider,
    private val userInfoHolder: UserInfoHolder
) {
    /**
     * Stored by MetrixStorage under "pending_events"; every access below locks on this list.
     */
    private val pendingEvents = metrixStorage.storedList("pending_events", ParcelEvent::class.java)

    internal fun sendEvent(event: Event) {
        val config = sdkConfigManager.config
        val count = synchronized(pendingEvents) {
            // toParcelEvent runs before the add, so an event of unknown kind throws without
            // anything being stored.
            pendingEvents.add(toParcelEvent(event))
            // The oldest events give way when the store is full.
            if (pendingEvents.size > config.maxPendingEvents) {
                // For example, with maxPendingEvents 3 and a fourth event just added, take(1)
                // picks the oldest entry and it is removed.
                pendingEvents.removeAll(pendingEvents.take(pendingEvents.size - config.maxPendingEvents))
            }
            // The size is read inside the lock, so the threshold check below sees the count right
            // after this add.
            pendingEvents.size
        }
        Logger.debug("Event", "New event stored", "Type" to event.type, "Id" to event.id)
        // For example, with maxEventsPerPost 50, the 50th stored WHENEVER event also triggers
        // sending.
        if (event.priority == Priority.IMMEDIATE || count >= config.maxEventsPerPost) {
            // The events stay stored when the sender cannot be scheduled, and go with a later one.
            try {
                SendEventsScheduler(this).invoke()
            } catch (e: IllegalStateException) {
                Logger.warn("Event", "Sending could not be scheduled", "Cause" to e.message)
            }
        }
    }

    /**
     * Returns a copy made under the lock, so callers can iterate it while other threads add or
     * remove events.
     */
    fun pendingEvents(): List<ParcelEvent> = synchronized(pendingEvents) { ArrayList(pendingEvents) }

    /**
     * ParcelIdMapper runs at once when this method is called, not on subscription; only the
     * stamping happens inside the Single.
     */
    @Suppress("UNCHECKED_CAST")
    fun createStampedParcels(events: List<ParcelEvent>): Single<StampedParcel> =
        Single.just(ParcelIdMapper.apply(events) as EventAdapter)
            .flatMap { StampingMapper(this).apply(it) as Single<StampedParcel> }

    /**
     * Posts the waiting events, one batch per parcel, until none is left or a post fails.
     */
    fun sendPendingEvents(): Completable = Completable.defer {
        // Runs inside defer, so each round reads the queue as it stands at subscription, after the
        // previous batch has been removed.
        val batch = pendingEvents().take(sdkConfigManager.config.maxEventsPerPost)
        if (batch.isEmpty()) {
            Completable.complete()
        } else {
            // A parcel rejected by NonEmptyStampsFilter completes without a post. A failed post
            // ends the whole chain before andThen, so the remaining events wait in the queue for a
            // later call.
            createStampedParcels(batch)
                .filter(NonEmptyStampsFilter)
                .flatMapCompletable { parcel ->
                    networkManager.postParcel(parcel)
                        .doOnSuccess(SendSuccessHandler(this, parcel))
                        .doOnError(SendFailureHandler(this, parcel))
                        .ignoreElement()
                }
                .andThen(Completable.defer { if (pendingEvents().isEmpty()) Completable.complete() else sendPendingEvents() })
        }
    }

    fun handleSuccess(events: List<ParcelEvent>, response: ResponseModel) {
        // Removal matches by id, so events that arrived during the post stay queued.
        val sentIds = events.map { it.id }.toSet()
        synchronized(pendingEvents) { pendingEvents.removeAll(pendingEvents.filter { it.id in sentIds }) }
        Logger.info("Event", "Parcel sent", "Event Count" to events.size)
        // A null or empty user id in the response leaves the stored user id unchanged.
        response.userId?.takeIf { it.isNotEmpty() }?.let { userInfoHolder.setUserId(it) }
    }

    /**
     * Session events carry their session id and number. SystemEvent has no session, and its
     * attributes become the parcel's data. Any other kind throws IllegalArgumentException.
     */
    private fun toParcelEvent(event: Event): ParcelEvent = when (event) {
        is SessionStartEvent -> SessionStartParcelEvent(
            id = event.id, sessionId = event.sessionId, sessionNum = event.sessionNumber, time = event.time
        )
        is SessionStopEvent -> SessionStopParcelEvent(
            id = event.id, sessionId = event.sessionId, sessionNum = event.sessionNumber, time = event.time,
            screenFlow = event.flowIds, duration = event.sessionDuration
        )
        is CustomEvent -> CustomParcelEvent(
            id = event.id, sessionId = event.sessionId, sessionNum = event.sessionNumber, time = event.time,
            name = event.name, attributes = event.attributes, metrics = event.metrics
        )
        is Revenue -> ParcelRevenue(
            id = event.id, sessionId = event.sessionId, sessionNum = event.sessionNumber, time = event.time,
            name = event.name, revenue = event.revenue, orderId = event.orderId, currency = event.currency
        )
        is SystemEvent -> SystemParcelEvent(id = event.id, time = event.time, name = event.name, data = event.attributes)
        else -> throw IllegalArgumentException("Unknown event type ${event.type}")
    }
}
