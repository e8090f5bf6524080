package ir.obredex.domain.entity.lanrato

/**
 * A report sent from the road: where and how the user was moving, the route session
 * (routeText), the report type (severity) and why it was sent.
 */
data class NavigationSendReportRequest(
    val bearing: Float,
    val clusterId: String,
    val edgeId: String,
    val direction: String,
    val latitude: Double,
    val longitude: Double,
    val routeText: String,
    val speed: Float,
    val severity: String,
    val source: ReportSource
)
