package ir.obredex.domain.entity.navigation

/**
 * Asks for the reports along the route's steps.
 */
data class GetLanraToRequestEntity(
    val legs: List<RouteLegEntity>?,
    val currentWayId: WayIdEntity?,
    val currentStep: LegStepEntity?
)
