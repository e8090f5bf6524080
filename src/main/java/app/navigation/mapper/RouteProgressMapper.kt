/*
 * Copies the navigation route progress into a domain RouteProgressEntity, taking the remaining
 * step distance, the remaining step duration and the remaining fraction from the current leg's
 * progress.
 */
package app.navigation.mapper

import app.navigation.progress.RouteProgress
import ir.obredex.domain.entity.lanrato.RouteProgressEntity

object RouteProgressMapper {

    @JvmStatic
    fun toRouteProgressEntity(routeProgress: RouteProgress): RouteProgressEntity {
        // Arguments are positional, so their order must match the entity's constructor; a null
        // legProgress or currentStep throws NullPointerException here.
        return RouteProgressEntity(
                routeProgress.route.uuid(),
                routeProgress.route.distance(),
                routeProgress.remainingDistance,
                routeProgress.legProgress!!.stepProgress.remainingDistance,
                routeProgress.distanceTraveled,
                routeProgress.isComplete,
                routeProgress.speed,
                routeProgress.legProgress!!.stepProgress.remainingDuration,
                LanraToMapper.toLegStepEntity(routeProgress.currentStep!!),
                routeProgress.legProgress!!.remainingFraction(),
                routeProgress.currentLeg,
                routeProgress.wayId
        )
    }

}
