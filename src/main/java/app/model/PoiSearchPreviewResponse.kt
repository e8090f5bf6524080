/*
 * Holds POI search previews from the "result" key and rebuilds them with new map features.
 */
package app.model

import com.google.gson.annotations.SerializedName
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import ir.obredex.domain.entity.poi.PoiSearchPreviewEntity

data class PoiSearchPreviewResponse(
    @SerializedName("result") var result: List<PoiSearchPreviewEntity>
) {

    fun withResult(result: List<PoiSearchPreviewEntity>) = PoiSearchPreviewResponse(result)

    fun withFeatures(newFeaturesWithId: FeatureCollection): PoiSearchPreviewResponse {
        val newFeatures = newFeaturesWithId.features()!!
        // Features are paired with entities by position, so the third entity takes the third
        // feature; a null feature list or a shorter list throws.
        return withResult(result.mapIndexed { index, poiSearchPreviewEntity ->
            poiSearchPreviewEntity.copy(feature = newFeatures[index])
        })
    }
}
