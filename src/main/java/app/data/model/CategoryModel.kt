package app.data.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A saved-place category row. The flags are stored as 0 or 1, as the migration from the old
 * favourites wrote them; order is the row's place in the list.
 */
@Entity(tableName = "categories")
data class CategoryModel(
    @PrimaryKey
    @ColumnInfo(name = "id")
    val id: String,
    @ColumnInfo(name = "name")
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
    @ColumnInfo(name = "sort_order")
    val order: Int = 0,
)
