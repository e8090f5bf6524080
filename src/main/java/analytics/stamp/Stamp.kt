/*
 * Defines the base type for info stamps: each stamp exposes its data as a map, writes its own
 * fields into Moshi JSON and reports its InfoStampType. The nested adapter uses those methods to
 * serialize any Stamp.
 */
package analytics.stamp

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

abstract class Stamp {

    abstract fun toMap(): Map<String, Any>

    abstract fun writeStamp(moshi:Moshi, writer: JsonWriter)

    abstract fun getType(): InfoStampType

    companion object {

    }

    open class StampJsonAdapter(val moshi:Moshi) : JsonAdapter<Stamp>() {
        override fun fromJson(reader: JsonReader?): Stamp? {
           return parseStamp()
        }

        /**
         * Wraps whatever writeStamp emits in one JSON object, so a null value gives an empty
         * object {}; a null writer writes nothing at all.
         */
        override fun toJson(writer: JsonWriter?, value: Stamp?) {
            if (writer != null) {
                writer.beginObject()
                value?.writeStamp(moshi, writer)
                writer.endObject()
            }
        }

        /**
         * fromJson ignores its reader and calls this; the default throws NotImplementedError, so
         * reading a Stamp needs a subclass that overrides it.
         */
        open fun parseStamp() : Stamp {
            throw NotImplementedError("ParcelStamp json parsing is not supported")
        }
    }
}
