/*
 * Pairs a route entity with its built step items and gives value equality over both. The hash is
 * 31 times the route's hash plus the list's hash, so equality depends on each StepItem's own
 * equals.
 */
package pt.navigation

import ir.obredex.domain.entity.pt.PtRouteEntity

class PtRouteItem(val route: PtRouteEntity, val stepItems: List<StepItem>){
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PtRouteItem) return false

        if (route != other.route) return false
        if (stepItems != other.stepItems) return false

        return true
    }

    override fun hashCode(): Int {
        var result = route.hashCode()
        result = 31 * result + stepItems.hashCode()
        return result
    }

    override fun toString(): String {
        return "PtRouteItem(ptRouteEntity=$route, stepItems=$stepItems)"
    }
}
