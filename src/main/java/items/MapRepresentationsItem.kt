package items

/**
 * The row that offers the two map styles side by side.
 */
data class MapRepresentationsItem(
    val satellite: MapRepresentationItem,
    val normal: MapRepresentationItem,
) : LayerItem {
    override val id: String = "representations"
}
