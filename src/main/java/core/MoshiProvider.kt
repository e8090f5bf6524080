/*
 * Owns a replaceable Moshi instance used to look up JSON adapters. The default instance adds
 * double and time-unit factories, adapters for the Event and ParcelEvent hierarchies keyed on a
 * "type" field, and a date adapter. configure rebuilds the instance from a builder copied from the
 * current one. Adapters fetched earlier therefore keep using the old Moshi, and only later lookups
 * see the additions.
 */
package core

import metrix.event.EventType
import app.json.TimeUnitAdapterFactory
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import ir.dorravo.internal.DateAdapter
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
import ir.dorravo.utils.moshi.RuntimeJsonAdapterFactory
import java.lang.reflect.Type
import json.adapters.DoubleAdapterFactory
import metrix.outbound.Event
import metrix.outbound.ParcelEvent

class MoshiProvider {

    constructor() : this(createDefaultMoshi())

    constructor(moshi: Moshi) {
        this.moshi = moshi
    }

    var moshi: Moshi

    fun <T> adapterFor(type: Class<T>): JsonAdapter<T> = moshi.adapter(type)

    fun <T> adapterForType(type: Type): JsonAdapter<T> = moshi.adapter(type)

    /**
     * Lets other modules configure this within their own scope, without the need for exposing it
     */
    fun configure(enhancer: (Moshi.Builder) -> Unit) {
        // newBuilder carries over the existing custom factories, and the enhancer's factories are
        // appended after them. Moshi consults factories in order, so the existing ones win for any
        // type that both can handle.
        val newMoshiBuilder = moshi.newBuilder()
        enhancer(newMoshiBuilder)
        // Replaces the whole instance; the previous Moshi is never changed in place.
        this.moshi = newMoshiBuilder.build()
    }

    companion object {

        private fun createDefaultMoshi(): Moshi {
            // These two factories are added first, so Moshi asks them before the event factories
            // added below.
            var moshiBuilder = Moshi.Builder().add(DoubleAdapterFactory()).add(TimeUnitAdapterFactory)

            // register adapter factories for the event hierarchies
            RuntimeJsonAdapterFactory.of(Event::class.java, "type").apply {
                registerSubtype(SessionStartEvent::class.java, EventType.SESSION_START.toString())
                registerSubtype(SessionStopEvent::class.java, EventType.SESSION_STOP.toString())
                registerSubtype(CustomEvent::class.java, EventType.CUSTOM.toString())
                registerSubtype(SystemEvent::class.java, EventType.METRIX_MESSAGE.toString())
                registerSubtype(Revenue::class.java, EventType.REVENUE.toString())
            }.let { moshiBuilder = moshiBuilder.add(it) }

            // Parcel events reuse the same labels as Event, for example SESSION_START maps to
            // SessionStartEvent above and to SessionStartParcelEvent here. The two factories do
            // not clash because each is keyed on its own base class.
            RuntimeJsonAdapterFactory.of(ParcelEvent::class.java, "type").apply {
                registerSubtype(
                    SessionStartParcelEvent::class.java,
                    EventType.SESSION_START.toString()
                )
                registerSubtype(SessionStopParcelEvent::class.java, EventType.SESSION_STOP.toString())
                registerSubtype(CustomParcelEvent::class.java, EventType.CUSTOM.toString())
                registerSubtype(SystemParcelEvent::class.java, EventType.METRIX_MESSAGE.toString())
                registerSubtype(ParcelRevenue::class.java, EventType.REVENUE.toString())
            }.let { moshiBuilder = moshiBuilder.add(it) }

            // Register our other adapters
            return moshiBuilder.add(DateAdapter()).build()
        }
    }
}
