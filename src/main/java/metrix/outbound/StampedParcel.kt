/*
 * EventAdapter that carries the same id and events plus a list of stamps. toJson writes the base
 * fields, then a metaData object holding one nested object per stamp, keyed by the stamp type's
 * stampName.
 */
package metrix.outbound

import Ga.EventAdapter
import analytics.stamp.Stamp
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class StampedParcel(parcel: EventAdapter, val stamps: List<Stamp>) :
    EventAdapter(parcel.id, parcel.parcelEvents) {

    override fun toJson(moshi: Moshi, writer: JsonWriter) {
        val jsonAdapter = Stamp.StampJsonAdapter(moshi)
        super.toJson(moshi, writer)
        writer.name("metaData")
        writer.beginObject()
        stamps.forEach { stamp ->
            writer.name(stamp.getType().stampName)
            writer.beginObject()
            stamp.writeStamp(jsonAdapter.moshi, writer)
            writer.endObject()
        }
        writer.endObject()
    }
}
