package favorites

import androidx.room.ColumnInfo
import androidx.room.Embedded
import app.data.model.CategoryModel

/**
 * A category read together with its SQLite rowid; the category's fields read through.
 */
data class CategoryRow(
    @ColumnInfo(name = "rowid")
    val rowId: Long,
    @Embedded
    val category: CategoryModel,
) {
    val id get() = category.id
    val name get() = category.name
    val showOnMap get() = category.showOnMap
    val editable get() = category.editable
    val icon get() = category.icon
    val description get() = category.description
    val isPublic get() = category.isPublic
    val order get() = category.order
}
