/*
 * Holds the fields shown in a saved-place category's header section.
 */
package app.favorites

data class SavedPlaceCategoryHeaderSectionItem(
        val name: String,
        val description: String,
        val isPublic: Boolean,
        val isEditable: Boolean
)
