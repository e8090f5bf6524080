package items

/**
 * One map style ("satellite" or "normal") with its picture. A disabled style is shown dimmed and
 * tells [disabledMessage] when picked.
 */
data class MapRepresentationItem(
    override val id: String,
    val image: String?,
    val name: String?,
    val isDisabled: Boolean,
    val disabledMessage: String?,
    val isSelected: Boolean,
) : LayerItem {
    val imageUrl: String? get() = image
    val isDimmed: Boolean get() = isDisabled
}
