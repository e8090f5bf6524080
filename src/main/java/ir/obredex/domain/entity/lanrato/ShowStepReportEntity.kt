/*
 * Pairs a step report with the route progress at which it shows.
 */
package ir.obredex.domain.entity.lanrato

data class ShowStepReportEntity(
    val routeProgress: RouteProgressEntity,
    val stepReport: StepReportEntity
)
