package items

/**
 * A row of the layers sheet. Rows with the same [id] are the same row across two lists.
 */
interface LayerItem {
    val id: String
}
