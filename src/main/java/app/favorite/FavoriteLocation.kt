package app.favorite

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity

/**
 * A saved place row. locationType is 0 for home, 1 for work, 2 for a point and 3 for a place,
 * whose token it then keeps.
 */
@Entity(tableName = "saved_place_table")
data class FavoriteLocation(
    @PrimaryKey
    @ColumnInfo(name = "location_id")
    val id: String,
    @ColumnInfo(name = "category_id")
    val categoryId: String,
    @ColumnInfo(name = "location_name")
    val locationName: String,
    @ColumnInfo(name = "lat")
    val lat: Double,
    @ColumnInfo(name = "lng")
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
