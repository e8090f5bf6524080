package items

/**
 * The sheet's title row.
 */
data class LayersHeaderItem(val title: String) : LayerItem {
    override val id: String = "header"
}
