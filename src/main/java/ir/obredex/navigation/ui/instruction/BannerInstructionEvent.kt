package ir.obredex.navigation.ui.instruction

import app.format.DistanceFormatter
import app.navigation.progress.RouteProgress
import com.mapbox.api.directions.v5.models.BannerInstructions

/**
 * A banner instruction just reached: its text and the distance left to its maneuver.
 */
data class BannerInstructionEvent(
    val primaryText: String?,
    val secondaryText: String?,
    val distanceText: String,
    val banner: BannerInstructions
) {
    constructor(formatter: DistanceFormatter, progress: RouteProgress, banner: BannerInstructions) : this(
        banner.primary()?.text(),
        banner.secondary()?.text(),
        formatter.format(progress.legProgress?.stepProgress?.remainingDistance ?: 0.0).text,
        banner
    )
}
