/*
 * Combines a point-of-interest id with the distance, duration, destination title and destination
 * max speed from a navigation info response into one PointNavigationDetailEntity, copying each
 * value unchanged.
 */
package app.mapper

import ir.obredex.domain.entity.NavigationInfoEntity
import ir.obredex.domain.entity.poi.PointNavigationDetailEntity

class PointNavigationDetailMapper {

    fun toPointNavigationDetailEntity(
        poiId: String,
        directionsResponse: NavigationInfoEntity
    ) = PointNavigationDetailEntity(
        poiId = poiId,
        distance = directionsResponse.distance,
        duration = directionsResponse.duration,
        destinationTitle = directionsResponse.destinationTitle,
        destinationMaxSpeed = directionsResponse.destinationMaxSpeed
    )

}
