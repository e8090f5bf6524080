/*
 * One tag chip: its title, its slug, and whether it is drawn as selected.
 */
package app.gallery

data class GalleryTagItem(
    val title: String,
    val slug: String,
    val isSelected: Boolean
)
