package favorites

import androidx.room.ColumnInfo
import androidx.room.Embedded
import app.data.model.CategoryModel

/**
 * A category read together with its SQLite rowid.
 */
data class CategoryRow(
    @ColumnInfo(name = "rowid")
    val rowId: Long,
    @Embedded
    val category: CategoryModel,
)
