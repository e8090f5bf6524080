package ir.obredex.domain.entity.loglocation

/**
 * The direction a road is driven in, as its number in the route's way data.
 */
enum class DirectionTag(val value: Int) {
    UNKNOWN(0),
    FORWARD(1),
    BACKWARD(2);

    companion object {
        fun fromInt(value: Int?): DirectionTag? = values().firstOrNull { it.value == value }
    }
}
