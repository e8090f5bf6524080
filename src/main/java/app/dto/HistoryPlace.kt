package app.dto

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * A row of the search history: when it was used and the one kind of place it holds, each kind in
 * its own prefixed columns. A place of each kind is stored once, by its key.
 */
@Entity(
    tableName = "history_places",
    indices = [
        Index(value = ["poi_dto_poi_token"], unique = true),
        Index(value = ["geometry_dto_doc_id"], unique = true),
        Index(value = ["bundle_dto_bundle_slug"], unique = true),
        Index(value = ["query_term_dto_term"], unique = true),
        Index(value = ["explorable_dto_explore_id"], unique = true),
        Index(value = ["point_dto_location"], unique = true),
    ]
)
data class HistoryPlace(
    @ColumnInfo(name = "time_stamp")
    val timestamp: Long,
    @Embedded(prefix = "poi_dto_")
    val poiDto: PoiDto? = null,
    @Embedded(prefix = "bundle_dto_")
    val bundleDto: BundleDto? = null,
    @Embedded(prefix = "geometry_dto_")
    val geometryDto: GeometryDto? = null,
    @Embedded(prefix = "query_term_dto_")
    val queryTermDto: QueryTermDto? = null,
    @Embedded(prefix = "explorable_dto_")
    val explorableDto: ExplorableDto? = null,
    @Embedded(prefix = "point_dto_")
    val pointDto: PointDto? = null,
) {
    /**
     * 0 until the row is stored, when the database assigns it.
     */
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0
}
