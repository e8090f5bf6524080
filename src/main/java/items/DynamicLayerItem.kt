package items

/**
 * A layer that can be shown over the map; [isSelected] while it is shown.
 */
data class DynamicLayerItem(
    override val id: String,
    val image: String?,
    val name: String?,
    val layerPrefix: String,
    val isSelected: Boolean,
) : LayerItem {
    val imageUrl: String? get() = image
    val title: String? get() = name
}
