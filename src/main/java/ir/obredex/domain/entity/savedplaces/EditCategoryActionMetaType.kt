package ir.obredex.domain.entity.savedplaces

/**
 * What an edit of a list changed.
 */
enum class EditCategoryActionMetaType {
    IS_PUBLIC,
    SHOW_ON_MAP,
    NAME,
    OTHER
}
