package ir.obredex.domain.entity.lanrato

/**
 * A report on a step of the route, distanceAlongGeometry meters before the step's end. wayId is
 * the road's edge id; slug is the report type.
 */
data class StepReportEntity(
    val clusterId: String,
    val wayId: String,
    val direction: String,
    val timestamp: Long,
    val rank: Int,
    val banner: ReportBannerEntity?,
    val voice: ReportVoiceEntity?,
    val lat: Double,
    val lng: Double,
    val slug: String,
    val distanceAlongGeometry: Int
) {
    val edgeId: String
        get() = wayId

    val type: String
        get() = slug
}
