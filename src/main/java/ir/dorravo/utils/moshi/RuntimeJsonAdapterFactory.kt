/*
 * Holds a label-to-subtype map filled by registerSubtype. create turns that map into an adapter
 * for the base type. Reading picks the subtype adapter by the label in the JSON object, and
 * writing adds the subtype's label to the object that its own adapter produces.
 */
package ir.dorravo.utils.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

/**
 * Reads and writes a class hierarchy whose subtypes are told apart by a label field: [registerSubtype]
 * registers each subtype under its label, and reading picks the subtype by the label it finds.
 */
class RuntimeJsonAdapterFactory<T> private constructor(
    private val baseType: Class<T>,
    private val labelKey: String
) : JsonAdapter.Factory {

    /**
     * The LinkedHashMap keeps registration order, which is the order in which toJson searches it.
     */
    private val labelToType = LinkedHashMap<String, Class<out T>>()

    /**
     * A repeated label throws IllegalArgumentException. One class may be registered under two
     * labels, and toJson then writes the first of them.
     */
    fun registerSubtype(subtype: Class<out T>, label: String): RuntimeJsonAdapterFactory<T> {
        require(!labelToType.containsKey(label)) { "Labels must be unique: $label" }
        labelToType[label] = subtype
        return this
    }

    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        // Matches only the exact base type with no qualifiers, so asking moshi for a subtype's
        // adapter does not come back to this factory.
        if (Types.getRawType(type) != baseType || annotations.isNotEmpty()) return null
        // mapValues copies the map, so labels registered after create are unknown to the adapter
        // it returned.
        val adapters = labelToType.mapValues { moshi.adapter<Any>(it.value) }
        // nullSafe reads JSON null as null and writes null without calling toJson.
        return RuntimeJsonAdapter(adapters, moshi.adapter<Any>(Any::class.java)).nullSafe()
    }

    private inner class RuntimeJsonAdapter(
        private val labelToAdapter: Map<String, JsonAdapter<Any>>,
        private val objectAdapter: JsonAdapter<Any>
    ) : JsonAdapter<Any>() {

        override fun fromJson(reader: JsonReader): Any? {
            // The whole object is read first, so the label is found wherever it appears among the
            // keys.
            val value = reader.readJsonValue() as? Map<*, *>
                ?: throw JsonDataException("Expected an object at ${reader.path}")
            val label = value[labelKey] as? String
                ?: throw JsonDataException("Missing label for $labelKey")
            val adapter = labelToAdapter[label]
                ?: throw JsonDataException("Unknown label $label for $labelKey")
            // The subtype adapter gets the full map, with the label key still in it.
            return adapter.fromJsonValue(value)
        }

        override fun toJson(writer: JsonWriter, value: Any?) {
            // Matches the exact class, so an instance of a subclass of a registered subtype is
            // rejected.
            val entry = labelToType.entries.firstOrNull { it.value == value!!.javaClass }
                ?: throw IllegalArgumentException("Subtype not registered: ${value!!.javaClass}")
            @Suppress("UNCHECKED_CAST")
            val json = LinkedHashMap(labelToAdapter.getValue(entry.key).toJsonValue(value) as Map<String, Any?>)
            // Set after the subtype's own fields, so it overwrites any property with the same name
            // as labelKey.
            json[labelKey] = entry.key
            objectAdapter.toJson(writer, json)
        }
    }

    companion object {
        @JvmStatic
        fun <T> of(baseType: Class<T>, labelKey: String): RuntimeJsonAdapterFactory<T> =
            RuntimeJsonAdapterFactory(baseType, labelKey)
    }
}
