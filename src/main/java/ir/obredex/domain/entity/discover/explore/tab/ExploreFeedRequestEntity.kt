/*
 * Feed page request: the camera polygon goes under the camera key, and a nullable last_token acts
 * as the cursor.
 */
package ir.obredex.domain.entity.discover.explore.tab

import com.google.gson.annotations.SerializedName
import com.mapbox.geojson.Polygon

data class ExploreFeedRequestEntity(
    @SerializedName("camera") val cameraPolygon: Polygon,
    @SerializedName("last_token") val lastToken: String?
)
