package app.data.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A saved-place category row. The flags are stored as 0 or 1, as the migration from the old
 * favourites wrote them.
 */
@Entity(tableName = "saved_place_category_table")
data class CategoryModel(
    @PrimaryKey
    @ColumnInfo(name = "category_id")
    val id: String,
    @ColumnInfo(name = "category_name")
    val name: String,
    @ColumnInfo(name = "show_on_map")
    val showOnMap: Int?,
    @ColumnInfo(name = "is_editable")
    val editable: Int,
    @ColumnInfo(name = "icon")
    val icon: String? = null,
    @ColumnInfo(name = "description")
    val description: String? = null,
    @ColumnInfo(name = "is_public")
    val isPublic: Boolean = false,
)
