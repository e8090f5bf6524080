package ir.obredex.domain.entity.contributions

import com.google.gson.annotations.SerializedName
import ir.obredex.domain.entity.poi.ImageEntity
import ir.obredex.domain.entity.poi.PoiEntity
import ir.obredex.domain.entity.poi.RaldaTia

/**
 * One of the user's contributions as the server lists it. type tells its kind ("poi_review",
 * "poi_photo", ...); the subclasses are the kinds the list shows in their own way. Two
 * contributions are equal when all their fields are.
 */
open class Contribution(
    @SerializedName("id")
    val id: String,
    @SerializedName("title")
    val title: String?,
    @SerializedName("icon")
    val icon: String?,
    @SerializedName("status")
    val status: ContributionStatus,
    @SerializedName("date")
    val date: String?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("poi")
    open val poi: PoiEntity.Preview?,
    @SerializedName("user_review")
    open val userReview: RaldaTia?,
    @SerializedName("images")
    val images: List<ImageEntity>?,
    @SerializedName("views_text")
    val viewsText: String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other.javaClass != javaClass) return false
        other as Contribution
        return id == other.id && title == other.title && icon == other.icon &&
            status == other.status && date == other.date && type == other.type &&
            description == other.description && poi == other.poi &&
            userReview == other.userReview && images == other.images &&
            viewsText == other.viewsText
    }

    /**
     * The same contribution with other images, as after feedback on one of them.
     */
    open fun copy(images: List<ImageEntity>? = this.images): Contribution = Contribution(
        id, title, icon, status, date, type, description, poi, userReview, images, viewsText
    )

    override fun hashCode(): Int =
        listOf(id, title, icon, status, date, type, description, poi, userReview, images, viewsText)
            .hashCode()
}
