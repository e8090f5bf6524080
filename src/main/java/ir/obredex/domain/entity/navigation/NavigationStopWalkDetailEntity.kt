package ir.obredex.domain.entity.navigation

/**
 * The walking time in seconds to a stop; null when no walking route was found.
 */
data class NavigationStopWalkDetailEntity(
    val id: String,
    val duration: Double?
)
