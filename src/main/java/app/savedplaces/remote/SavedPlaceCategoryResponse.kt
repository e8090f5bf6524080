/*
 * Maps a Gson-parsed saved-place category into domain entities. Equality and hashing span all
 * twelve constructor fields. toPublicEntity is the only public conversion: it builds the category
 * entity through toEntity and converts each nested SavedPlaceResponse with this category's id.
 * When it is given a token-keyed map of POI previews, it also attaches the matching preview to
 * each location.
 */
package app.savedplaces.remote

import com.google.gson.annotations.SerializedName
import ir.obredex.domain.entity.poi.PoiSearchPreviewEntity
import ir.obredex.domain.entity.savedplaces.PublicSavedPlaceCategoryEntity
import ir.obredex.domain.entity.savedplaces.SavedPlaceCategoryEntity
import ir.obredex.domain.entity.savedplaces.SavedPlaceCategoryPublicInfoEntity
import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity

class SavedPlaceCategoryResponse(
  @SerializedName("id") val id: String,
  @SerializedName("is_editable") val isEditable: Boolean,
  @SerializedName("name") val name: String,
  @SerializedName("show_on_map") val showOnMap: Boolean,
  @SerializedName("icon") val icon: String?,
  @SerializedName("images") val images: List<String?>?,
  @SerializedName("featured_image") val featuredImage: String?,
  @SerializedName("locations") val locations: List<SavedPlaceResponse>?,
  @SerializedName("description") val description: String?,
  @SerializedName("public") val isPublic: Boolean,
  @SerializedName("bookmarked") val isBookmarked: Boolean,
  @SerializedName("public_info") val publicInfo: SavedPlaceCategoryPublicInfoEntity?
) {
  /**
   * Uses the usual multiply-by-31 combination over the same fields that equals compares. Booleans
   * add 1 or 0 and null fields add 0, so two responses that are equal always get the same hash.
   */
  override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + (if (isEditable) 1 else 0)
    result = 31 * result + name.hashCode()
    result = 31 * result + (if (showOnMap) 1 else 0)
    result = 31 * result + (icon?.hashCode() ?: 0)
    result = 31 * result + (images?.hashCode() ?: 0)
    result = 31 * result + (featuredImage?.hashCode() ?: 0)
    result = 31 * result + (locations?.hashCode() ?: 0)
    result = 31 * result + (description?.hashCode() ?: 0)
    result = 31 * result + (if (isPublic) 1 else 0)
    result = 31 * result + (if (isBookmarked) 1 else 0)
    result = 31 * result + (publicInfo?.hashCode() ?: 0)
    return result
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SavedPlaceCategoryResponse) return false
    if (id != other.id) return false
    if (isEditable != other.isEditable) return false
    if (name != other.name) return false
    if (showOnMap != other.showOnMap) return false
    if (icon != other.icon) return false
    if (images != other.images) return false
    if (featuredImage != other.featuredImage) return false
    if (locations != other.locations) return false
    if (description != other.description) return false
    if (isPublic != other.isPublic) return false
    if (isBookmarked != other.isBookmarked) return false
    if (publicInfo != other.publicInfo) return false
    return true
  }

  /**
   * The count comes from the embedded location list, so a category with null locations gets 0.
   * Null entries in images are dropped, e.g. ["a", null] becomes ["a"].
   */
  private fun toEntity() = SavedPlaceCategoryEntity(
    id = this.id,
    isEditable = this.isEditable,
    name = this.name,
    icon = this.icon,
    images = this.images?.filterNotNull(),
    featuredImage = this.featuredImage,
    description = this.description,
    isPublic = isPublic,
    showOnMap = this.showOnMap,
    count = this.locations?.size ?: 0
  )

  fun toPublicEntity(placesToFetch: Map<String, PoiSearchPreviewEntity>? = null): PublicSavedPlaceCategoryEntity {
    // Precondition: the response must be flagged public and carry public info. Otherwise the call
    // throws IllegalStateException instead of building a partial entity.
    if (!isPublic || publicInfo == null)
      throw IllegalStateException("You're trying to parse it as a public entity, but it seems there is something wrong. Haji backende :)")

    // Null locations become an empty list. Each place gets this category's id because the nested
    // response has no category field of its own.
    val locations = this.locations?.map { it.toSavedPlaceEntity(this.id) } ?: emptyList()

    // no POI previews to attach
    return if (placesToFetch == null) {
      PublicSavedPlaceCategoryEntity(
        category = this.toEntity(),
        locations = locations,
        publicInfo = publicInfo,
        isBookmarked = isBookmarked
      )
    }
    // attach POI previews by token
    else {
      // A blank or null token gets no preview, and a token missing from the map also yields null
      // because map lookup returns null. For example, token "t1" with map {t1→P} gets P, and token
      // "" gets null.
      val locationsFromMap = locations.map { entity ->
        entity.copy(poiEntity = if (entity.token.isNullOrBlank()) null else placesToFetch[entity.token])
      }

      PublicSavedPlaceCategoryEntity(
        category = this.toEntity(),
        locations = locationsFromMap,
        publicInfo = publicInfo,
        isBookmarked = isBookmarked
      )
    }
  }

  override fun toString(): String {
    return "SavedPlaceCategoryResponse(id=$id, isEditable=$isEditable, name=$name, showOnMap=$showOnMap, icon=$icon, images=$images, featuredImage=$featuredImage, locations=$locations, description=$description, isPublic=$isPublic, isBookmarked=$isBookmarked, publicInfo=$publicInfo)"
  }

}
