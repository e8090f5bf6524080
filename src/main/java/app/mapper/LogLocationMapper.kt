/*
 * Turns location fixes into protobuf location-log messages for upload, in two steps. The create
 * methods return a Single that, when subscribed, reads the GSM cell and signal strength and builds
 * a LogLocationEntity. toLogProto then converts one entity into a LogLocationModel, and
 * toLogBatchProto wraps a list of those with request config values and the SIM operator name.
 * Telephony is read through the Context's TelephonyManager on each subscription, except the
 * operator name, which is read once and kept for the mapper's lifetime.
 */
package app.mapper

import android.content.Context
import android.location.Location
import android.telephony.TelephonyManager
import android.telephony.gsm.GsmCellLocation
import api.RequestConfig
import app.assets.IntegerProvider
import app.protocols.geo.GpsLocation
import app.protocols.geo.LogLocationModel
import app.protocols.geo.LogLocationRequest
import app.protocols.geo.SatelliteStatus
import io.reactivex.Single
import ir.obredex.domain.entity.GnssStatusEntity
import ir.obredex.domain.entity.loglocation.DirectionTag
import ir.obredex.domain.entity.loglocation.LogLocationEntity
import ir.obredex.domain.entity.loglocation.WayTag

class LogLocationMapper(
    private val context: Context,
    private val baladHeaders: RequestConfig,
    private val signalStrength: IntegerProvider,
) {

    /**
     * Read on first access only, from toLogBatchProto, so a SIM change after that is not seen
     * until a new mapper is made. Kotlin's default lazy is synchronized, so concurrent first calls
     * still read once.
     */
    private val simOperatorName: Lazy<String?> = lazy { readSimOperatorName() }

    private fun getCachedSimOperatorName(): String? = simOperatorName.value

    /**
     * Yields the cell location only when the device reports a GSM phone type and the location is a
     * GsmCellLocation. On a CDMA phone, with no TelephonyManager, or with any other location type,
     * it yields null.
     */
    private fun readGsmCellLocation(): GsmCellLocation? {
        val telephonyManager =
            context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        return telephonyManager?.cellLocation.let { it as? GsmCellLocation }
            .takeIf { telephonyManager?.phoneType == TelephonyManager.PHONE_TYPE_GSM }
    }

    /**
     * The read runs on subscription. A null read makes the !! throw, and that error, like any
     * other from the read, is replaced by a default GsmInfo, so this Single never fails. Both ids
     * become lowercase hex: cid 12345 gives "3039", lac 1000 gives "3e8", and -1 gives "ffffffff".
     */
    private fun retrieveGsmInfo(): Single<GsmInfo> {
        return Single.fromCallable { readGsmCellLocation() }
            .map {
                val cellId = Integer.toHexString(it!!.cid)
                val lac = Integer.toHexString(it.lac)
                GsmInfo(cellId, lac)
            }
            .onErrorReturnItem(GsmInfo())
    }

    private fun readSimOperatorName(): String? {
        val telephonyManager =
            context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        return telephonyManager?.simOperatorName
    }

    private fun toGnssStatusProto(gnssStatusEntity: GnssStatusEntity) =
            SatelliteStatus.newBuilder()
                .setSvId(gnssStatusEntity.svId)
                .setConstellationType(gnssStatusEntity.constellationType)
                .setCarrierToNoiseRatio(gnssStatusEntity.carrierToNoiseRatio)
                .build()

    /**
     * As an expression, this when must cover every enum value, so a new DirectionTag fails
     * compilation here until it is mapped. BACKWARD is sent as REVERSE.
     */
    private fun toDirectionProto(direction: DirectionTag) = when (direction) {
        DirectionTag.UNKNOWN -> LogLocationModel.Direction.DIRECTION_UNKNOWN
        DirectionTag.FORWARD -> LogLocationModel.Direction.FORWARD
        DirectionTag.BACKWARD -> LogLocationModel.Direction.REVERSE
    }

    private fun toWayTagProto(wayTag: WayTag) = when (wayTag) {
        WayTag.START -> LogLocationModel.WayTagType.START
        WayTag.END -> LogLocationModel.WayTagType.END
        WayTag.MIDDLE -> LogLocationModel.WayTagType.MIDDLE
        WayTag.START_END -> LogLocationModel.WayTagType.START_END
    }

    /**
     * Latitude, longitude and altitude narrow from Double to Float. Near 35 degrees one Float step
     * is about 4e-6 degrees, well under a metre.
     */
    private fun toLocationProto(it: Location) =
        GpsLocation.newBuilder()
            .setAccuracy(it.accuracy)
            .setAltitude(it.altitude.toFloat())
            .setBearing(it.bearing)
            .setLatitude(it.latitude.toFloat())
            .setLongitude(it.longitude.toFloat())
            .setSpeed(it.speed)
            .setTimestamp(it.time)
            .build()

    /**
     * Builds one message per entity. A null signal strength is sent as 0, and each GNSS status
     * becomes one SatelliteStatus, in the same order.
     */
    fun toLogProto(proto: LogLocationEntity) = LogLocationModel.newBuilder()
        .setCid(proto.cid)
        .setLac(proto.lac)
        .setProcessedTimestamp(proto.processedTimestamp)
        .setRouteId(proto.routeId)
        // Navigation Session ID
        .setNavigationSessionId(proto.navigationSessionId)
        // Destination Session ID
        .setDestinationSessionId(proto.destinationSessionId)
        // Leg specific information
        .setLegDistanceTraveled(proto.legDistanceTraveled)
        // Way specific information
        .setWayId(proto.wayId)
        .setLegIndex(proto.legIndex)
        .setWayTag(toWayTagProto(proto.wayTag))
        // Network Info
        .setDirection(toDirectionProto(proto.direction))
        .setSignalStrength(proto.signalStrength?.toLong() ?: 0L)
        .addAllGnssStatus(proto.gnssStatusEntity.map { toGnssStatusProto(it) })
        .apply {
            // Protobuf builder setters reject null, so provider and the two locations are set only
            // when present and otherwise stay unset on the message.
            proto.provider?.let { setProvider(it) }
            proto.rawLocation?.let { setRawLocation(toLocationProto(it)) }
            proto.snappedLocation?.let { setSnappedLocation(toLocationProto(it)) }
        }
        .build()

    fun toLogBatchProto(logs: List<LogLocationModel>): LogLocationRequest =
        LogLocationRequest.newBuilder()
            .setDeviceId(baladHeaders.userAgent)
            .setBaseUrl(baladHeaders.baseUrl)
            .setSimOperatorName(getCachedSimOperatorName().orEmpty())
            .addAllLogs(logs)
            .setUserAgent(baladHeaders.token)
            .build()

    /**
     * Maps a raw location to a log location entity.
     */
    fun createRawLogLocation(
        rawLocation: Location,
        gnssStatusEntities: List<GnssStatusEntity>,
    ): Single<LogLocationEntity> = retrieveGsmInfo().map { gsmInfo ->
        LogLocationEntity(
            cid = gsmInfo.cellId,
            lac = gsmInfo.lac,
            processedTimestamp = System.currentTimeMillis(),
            provider = rawLocation.provider,
            // Location Info
            rawLocation = rawLocation,
            // Network Info
            signalStrength = signalStrength.get(),
            gnssStatusEntity = gnssStatusEntities
        )
    }

    /**
     * Works like createRawLogLocation but also fills the navigation fields. Null ids become "", a
     * null wayId or legIndex becomes 0, and a direction that is null or that DirectionTag.fromInt
     * does not map becomes UNKNOWN. Provider comes from the raw fix. processedTimestamp and signal
     * strength are taken at subscription, after the GSM read, not when this method is called.
     */
    fun createSnappedAndRawLogLocation(
        gnssStatusEntities: List<GnssStatusEntity>,
        snappedLocation: Location,
        rawLocation: Location,
        routeId: String?,
        navigationSessionId: String?,
        destinationSessionId: String?,
        legDistanceTraveled: Double,
        wayId: Long?,
        direction: Int?,
        legIndex: Int?,
    ): Single<LogLocationEntity> = retrieveGsmInfo().map { gsmInfo ->
        LogLocationEntity(
            cid = gsmInfo.cellId,
            lac = gsmInfo.lac,
            processedTimestamp = System.currentTimeMillis(),
            provider = rawLocation.provider,
            routeId = routeId ?: "",
            // Navigation Session ID
            navigationSessionId = navigationSessionId ?: "",
            // Destination Session ID
            destinationSessionId = destinationSessionId ?: "",
            // Leg specific information
            legDistanceTraveled = legDistanceTraveled.toFloat(),
            // Way specific information
            wayId = wayId ?: 0,
            legIndex = legIndex?.toLong() ?: 0L,
            // Location Info
            rawLocation = rawLocation,
            snappedLocation = snappedLocation,
            // Network Info
            direction = DirectionTag.fromInt(direction) ?: DirectionTag.UNKNOWN,
            signalStrength = signalStrength.get(),
            gnssStatusEntity = gnssStatusEntities
        )
    }

}
