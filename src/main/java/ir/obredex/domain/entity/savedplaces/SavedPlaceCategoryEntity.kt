package ir.obredex.domain.entity.savedplaces

/**
 * A list of saved places. showOnMap puts its places on the map; a public list can be followed by
 * others. order is its position among the user's lists, count the number of places in it.
 */
data class SavedPlaceCategoryEntity(
    val id: String,
    val isEditable: Boolean,
    val showOnMap: Boolean,
    val name: String,
    val icon: String?,
    val images: List<String>?,
    val featuredImage: String?,
    val description: String?,
    val isPublic: Boolean,
    val order: Int = 0,
    val count: Int = 0
)
