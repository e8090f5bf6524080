package app.dto

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A row of the search history: its time and one of the six kinds of place, each stored in the
 * columns prefixed with its own name.
 */
@Entity(tableName = "history_places")
data class HistoryPlace(
    @ColumnInfo(name = "time_stamp") val timeStamp: Long,
    @Embedded(prefix = "poi_dto_") val poiDto: PoiDto? = null,
    @Embedded(prefix = "bundle_dto_") val bundleDto: BundleDto? = null,
    @Embedded(prefix = "geometry_dto_") val geometryDto: GeometryDto? = null,
    @Embedded(prefix = "query_term_dto_") val queryTermDto: QueryTermDto? = null,
    @Embedded(prefix = "explorable_dto_") val explorableDto: ExplorableDto? = null,
    @Embedded(prefix = "point_dto_") val pointDto: PointDto? = null,
) {
    /**
     * 0 until the row is stored; the database gives the next key then.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
}
