/*
 * Holds one saved place as parsed by Gson and converts it to a domain entity for a category id the
 * caller supplies, reading latitude and longitude out of the coordinates list.
 */
package app.savedplaces.remote

import com.google.gson.annotations.SerializedName
import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity

class SavedPlaceResponse(
  @SerializedName("id") val id: String,
  @SerializedName("type") val type: Int,
  @SerializedName("name") val name: String,
  @SerializedName("coordinates") val coordinates: List<Double>,
  @SerializedName("token") val token: String?,
  @SerializedName("address") val address: String?
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SavedPlaceResponse) return false

    if (id != other.id) return false
    if (type != other.type) return false
    if (name != other.name) return false
    if (coordinates != other.coordinates) return false
    if (token != other.token) return false
    if (address != other.address) return false

    return true
  }

  override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + type
    result = 31 * result + name.hashCode()
    result = 31 * result + coordinates.hashCode()
    result = 31 * result + (token?.hashCode() ?: 0)
    result = 31 * result + (address?.hashCode() ?: 0)
    return result
  }

  /**
   * poiEntity starts as null; SavedPlaceCategoryResponse.toPublicEntity fills it in later from a
   * token lookup when previews are supplied.
   */
  fun toSavedPlaceEntity(categoryId: String) = SavedPlaceEntity(
    id = this.id,
    categoryId = categoryId,
    locationType = this.type,
    token = this.token,
    lat = this.latitude,
    lng = this.longitude,
    locationName = this.name,
    address = this.address,
    poiEntity = null
  )

  /**
   * Coordinates are stored longitude first, so [51.4, 35.7] gives latitude 35.7 and longitude
   * 51.4. A list with fewer than two values throws on access, which also makes toSavedPlaceEntity
   * throw.
   */
  val latitude: Double
    get() = this.coordinates[1]
  val longitude: Double
    get() = this.coordinates[0]

  override fun toString(): String {
    return "SavedPlaceResponse(id=$id, locationType=$type, name=$name, coordinates=$coordinates, token=$token, address=$address)"
  }
}
