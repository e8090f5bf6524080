package ir.obredex.domain.entity.lanrato

import com.mapbox.geojson.FeatureCollection

/**
 * Reports along the route, keyed by step id, and the same reports as map features.
 */
data class LanraToResponse(
    val reports: Map<String, List<StepReportEntity>>,
    val featureCollection: FeatureCollection
)
