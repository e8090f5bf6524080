/*
 * Models one explore feed post: its author, text, publish time, POI preview and images come from
 * JSON keys, while the navigation details and the saved place default to null.
 */
package ir.obredex.domain.entity.discover.explore.tab

import com.google.gson.annotations.SerializedName
import ir.obredex.domain.entity.poi.PoiEntity
import ir.obredex.domain.entity.poi.PointNavigationDetailEntity
import ir.obredex.domain.entity.poi.PostImageEntity
import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity
import ir.obredex.domain.entity.useraccount.ProfileSummaryEntity

data class ExploreFeedPostEntity(
    @SerializedName("token") val token: String,
    @SerializedName("author") val author: ProfileSummaryEntity,
    @SerializedName("text") val text: String,
    @SerializedName("published") val published: String,
    @SerializedName("poi") val poi: PoiEntity.Preview,
    @SerializedName("images") val images: List<PostImageEntity>,
    val navigationDetailsEntity: PointNavigationDetailEntity? = null,
    val savedPlaceEntity: SavedPlaceEntity? = null
) {
    /**
     * Set once when the object is built, so it is true only when a saved place is present; copy()
     * re-runs the constructor, so it recomputes this value.
     */
    val isBookmarked = savedPlaceEntity != null
}
