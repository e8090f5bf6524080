package json.adapters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

class DoubleAdapterFactory : JsonAdapter.Factory {
    override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? {
        if (type == Double::class || type == Double::class.javaObjectType) {
            // nextAdapter skips this factory, so the delegate is the adapter Moshi would otherwise
            // use, and the lookup does not recurse back into this factory.
            val delegate = moshi.nextAdapter<Any>(this, type, annotations)
            return DoubleJsonAdapter(delegate)
        } else {
            return null
        }
    }

    class DoubleJsonAdapter(val delegate: JsonAdapter<Any>) : JsonAdapter<Any>() {
        override fun fromJson(reader: JsonReader): Any? {
            val next = reader.peek()

            // Nulls, strings and other tokens go unchanged to the delegate, which decides whether
            // to accept them.
            if (next != JsonReader.Token.NUMBER) {
                return delegate.fromJson(reader)
            }
            // The raw text is read as a Double. "3" becomes 3.0, and "3.5" becomes 3.5.
            val doubleText = reader.nextString()
            return if (doubleText.contains(".")) {
                doubleText.toDouble()
            } else {
                doubleText.toDouble()
            }
        }

        override fun toJson(writer: JsonWriter, value: Any?) {
            delegate.toJson(writer, value)
        }
    }
}
