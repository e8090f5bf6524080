package Ga

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import metrix.outbound.ParcelEvent

/**
 * One parcel of events to post: its id and its events. Subclasses add their own fields in
 * [toJson].
 */
open class EventAdapter(val id: String, val parcelEvents: List<ParcelEvent>) {

    open fun toJson(moshi: Moshi, writer: JsonWriter) {
        writer.name("id").value(id)
        writer.name("events")
        moshi.adapter<List<ParcelEvent>>(Types.newParameterizedType(List::class.java, ParcelEvent::class.java))
            .toJson(writer, parcelEvents)
    }

    /**
     * Writes a parcel as one JSON object; parcels are only ever written.
     */
    class EventJsonAdapter(private val moshi: Moshi) : JsonAdapter<EventAdapter>() {
        override fun fromJson(reader: JsonReader): EventAdapter? {
            throw UnsupportedOperationException("Parcels are not read back")
        }

        override fun toJson(writer: JsonWriter, value: EventAdapter?) {
            if (value == null) {
                writer.nullValue()
                return
            }
            writer.beginObject()
            value.toJson(moshi, writer)
            writer.endObject()
        }
    }
}
