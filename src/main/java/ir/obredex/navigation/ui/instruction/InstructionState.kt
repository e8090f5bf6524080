package ir.obredex.navigation.ui.instruction

import app.format.DistanceFormatter
import app.navigation.progress.RouteProgress

/**
 * What the instruction view shows for one progress: the next maneuver's text and the distance to it.
 */
data class InstructionState(
    val primaryText: String?,
    val distanceText: String,
    val stepIndex: Int
) {
    constructor(formatter: DistanceFormatter, progress: RouteProgress) : this(
        progress.bannerInstructions?.primary()?.text(),
        formatter.format(progress.legProgress?.stepProgress?.remainingDistance ?: 0.0).text,
        progress.legProgress?.stepIndex ?: 0
    )
}
