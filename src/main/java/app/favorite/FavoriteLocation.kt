package app.favorite

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity

/**
 * A saved place row. locationType is 0 for home, 1 for work, 2 for a point and 3 for a place,
 * whose token it then keeps.
 */
@Entity(tableName = "favorite_locations")
data class FavoriteLocation(
    @PrimaryKey
    @ColumnInfo(name = "id")
    val id: String,
    @ColumnInfo(name = "categoryId")
    val categoryId: String?,
    @ColumnInfo(name = "name")
    val locationName: String,
    @ColumnInfo(name = "latitude")
    val lat: Double,
    @ColumnInfo(name = "longitude")
    val lng: Double,
    @ColumnInfo(name = "token")
    val token: String?,
    @ColumnInfo(name = "location_type")
    val locationType: Int,
    @ColumnInfo(name = "address")
    val address: String?,
) {
    fun toEntity(): SavedPlaceEntity = SavedPlaceEntity(
        id = id,
        categoryId = categoryId,
        locationType = locationType,
        token = token,
        lat = lat,
        lng = lng,
        locationName = locationName,
        address = address,
    )
}
