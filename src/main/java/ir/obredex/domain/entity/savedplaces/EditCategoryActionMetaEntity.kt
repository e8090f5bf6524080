package ir.obredex.domain.entity.savedplaces

/**
 * A list after an edit, and what the edit changed.
 */
data class EditCategoryActionMetaEntity(
    val categoryEntity: SavedPlaceCategoryEntity,
    val editType: EditCategoryActionMetaType
)
