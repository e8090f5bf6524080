package ir.obredex.domain.entity

import androidx.core.util.Pair
import app.store2.RouteHolder
import com.mapbox.api.directions.v5.models.WayId
import com.mapbox.geojson.PointWithBearing
import ir.obredex.domain.entity.config.VoiceConfigEntity

/**
 * One route request. additionalOptions is sent as routing options (restriction flags, voice id);
 * the repository adds to it in place. stopNameToLatLng is an extra stop on the way, with its name.
 * ultimateDestinationPoint is where the user goes on foot after reaching destinationPoint (a
 * parking); the callers hand it ninth, under the name originPointSecondary.
 */
data class RoutingDataEntity @JvmOverloads constructor(
    val originPoint: RoutingPointEntity?,
    val destinationPoint: RoutingPointEntity?,
    val angle: Double?,
    val tolerance: Double?,
    val additionalOptions: HashMap<String, String> = HashMap(),
    val speed: Float? = null,
    val isAlternativesEnabled: Boolean = true,
    val isNavigating: Boolean = false,
    val ultimateDestinationPoint: RoutingPointEntity? = null,
    val stopNameToLatLng: Pair<String, LatLngEntity>? = null,
    val latestLocations: List<PointWithBearing>? = null,
    val currentWayId: WayId? = null,
    val isVoiceEnabled: Boolean = false
) {
    /**
     * The same request sent again while riding or not, from another secondary origin.
     */
    constructor(
        routingData: RoutingDataEntity,
        isNavigating: Boolean,
        originPointSecondary: RoutingPointEntity?
    ) : this(
        routingData.originPoint,
        routingData.destinationPoint,
        routingData.angle,
        routingData.tolerance,
        HashMap(routingData.additionalOptions),
        routingData.speed,
        routingData.isAlternativesEnabled,
        isNavigating,
        originPointSecondary,
        routingData.stopNameToLatLng,
        routingData.latestLocations,
        routingData.currentWayId,
        routingData.isVoiceEnabled
    )

    companion object {
        /**
         * The same request to another destination.
         */
        @JvmStatic
        fun changeDestination(routingData: RoutingDataEntity, destination: RoutingPointEntity?): RoutingDataEntity =
            routingData.copy(destinationPoint = destination)

        /**
         * The chosen voice's id goes into the options, so the route comes back with instructions
         * for that voice. currentAngle is the heading at the origin and originAccuracyAngle its
         * tolerance.
         */
        @JvmStatic
        @JvmOverloads
        fun withVoiceConfig(
            origin: RoutingPointEntity?,
            destination: RoutingPointEntity?,
            currentAngle: Double?,
            originAccuracyAngle: Double?,
            voiceConfigEntity: VoiceConfigEntity?,
            pointsWithBearing: List<PointWithBearing>?,
            isVoiceEnabled: Boolean = false,
            type: WayId? = null,
            originPointSecondary: RoutingPointEntity? = null,
            stopToLatLng: Pair<String, LatLngEntity>? = null
        ): RoutingDataEntity {
            val options = HashMap<String, String>()
            if (voiceConfigEntity != null) {
                options[RouteHolder.VOICE_ID_KEY] = voiceConfigEntity.id.toString()
            }
            return RoutingDataEntity(
                originPoint = origin,
                destinationPoint = destination,
                angle = currentAngle,
                tolerance = originAccuracyAngle,
                additionalOptions = options,
                ultimateDestinationPoint = originPointSecondary,
                stopNameToLatLng = stopToLatLng,
                latestLocations = pointsWithBearing,
                currentWayId = type,
                isVoiceEnabled = isVoiceEnabled
            )
        }
    }
}
