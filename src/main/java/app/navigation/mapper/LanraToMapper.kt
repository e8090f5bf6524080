/*
 * Converts a navigation route progress into the domain request entity, mapping route legs, their
 * steps and way ids into plain entity types; toLegStepEntity is also used by RouteProgressMapper.
 */
package app.navigation.mapper

import app.navigation.progress.RouteProgress
import com.mapbox.api.directions.v5.models.LegStep
import com.mapbox.api.directions.v5.models.RouteLeg
import com.mapbox.api.directions.v5.models.WayId
import ir.obredex.domain.entity.navigation.GetLanraToRequestEntity
import ir.obredex.domain.entity.navigation.LegStepEntity
import ir.obredex.domain.entity.navigation.RouteLegEntity
import ir.obredex.domain.entity.navigation.WayIdEntity

object LanraToMapper {

    @JvmStatic
    fun toReportRequest(routeProgress: RouteProgress?): GetLanraToRequestEntity? {
        return routeProgress?.let {
            GetLanraToRequestEntity(
                    legs = it.route.legs()?.map { leg -> toRouteLegEntity(leg) },
                    currentWayId = it.wayId?.let { wayId -> toWayIdEntity(wayId) },
                    currentStep = it.currentStep?.let { step -> toLegStepEntity(step) }
            )
        }
    }

    @JvmStatic
    fun toLegStepEntity(legStep: LegStep) = LegStepEntity(
            geometry = legStep.geometry(),
            distance = legStep.distance(),
            wayIds = legStep.wayIds()?.map { toWayIdEntity(it) }
    )

    private fun toRouteLegEntity(leg: RouteLeg): RouteLegEntity = RouteLegEntity(
            steps = leg.steps()?.map { toLegStepEntity(it) }
    )

    /**
     * The direction is stored as its toString text.
     */
    private fun toWayIdEntity(wayId: WayId) = WayIdEntity(
            wayId = wayId.wayId,
            direction = wayId.direction.toString()
    )
}
