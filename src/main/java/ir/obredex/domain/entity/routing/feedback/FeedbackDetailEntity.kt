/*
 * Every field defaults to null, so code building a report names only the fields its kind uses. The
 * nested enums map to and from JSON by their @SerializedName strings rather than by their constant
 * names.
 */
package ir.obredex.domain.entity.routing.feedback

import com.google.gson.annotations.SerializedName

/**
 * The details of a map report; which fields are set depends on the report's DetailType.
 */
data class FeedbackDetailEntity(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("road_types")
    val roadTypes: List<RoadType>? = null,
    @SerializedName("max_speed")
    val maxSpeed: Int? = null,
    @SerializedName("road_direction")
    val roadDirection: RoadDirectionType? = null,
    @SerializedName("road_direction_description")
    val roadDirectionDescription: String? = null,
    @SerializedName("road_closure")
    val roadClosure: RoadClosure? = null,
    @SerializedName("turn_restrictions")
    val turnRestrictions: List<TurnRestriction>? = null,
    @SerializedName("comment")
    val comment: String? = null
) {
    /**
     * Traits of a road. One road can carry several, since roadTypes is a list.
     */
    enum class RoadType {
        /**
         * With Gson's enum adapter, a JSON value matching none of these strings reads as null.
         */
        @SerializedName("track")
        Track,

        @SerializedName("impassable")
        Impassable,

        @SerializedName("private")
        Private,

        @SerializedName("deadend")
        Deadend,

        @SerializedName("not_deadend")
        NotDeadend
    }

    /**
     * Whether a closure is permanent or temporary.
     */
    enum class RoadClosure {
        @SerializedName("permanent")
        Permanent,

        @SerializedName("temporary")
        Temporary
    }

    /**
     * Turns that are not allowed, to the right or to the left; several may be listed.
     */
    enum class TurnRestriction {
        @SerializedName("to_right")
        ToRight,

        @SerializedName("to_left")
        ToLeft
    }
}
