package ir.obredex.domain.entity.poi.business

/**
 * What a dashboard page is opened with: the user's header-formatted token (empty for a guest),
 * the page's url when known, its title and the device id.
 */
data class DashboardEntity(
    val accessToken: String,
    val url: String?,
    val title: String?,
    val deviceId: String
)
