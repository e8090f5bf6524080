package ir.obredex.domain.entity

/**
 * Keyed values kept with an app state, so the state can be rebuilt when it is shown again.
 * A missing key reads as an empty string or 0.0.
 */
class PayloadEntity {
    private val values = HashMap<String, Any>()

    fun putString(key: String, value: String) {
        values[key] = value
    }

    fun putDouble(key: String, value: Double) {
        values[key] = value
    }

    fun getString(key: String): String = values[key] as? String ?: ""

    fun getDouble(key: String): Double = values[key] as? Double ?: 0.0

    override fun equals(other: Any?): Boolean = other is PayloadEntity && other.values == values

    override fun hashCode(): Int = values.hashCode()
}
