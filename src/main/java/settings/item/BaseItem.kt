package settings.item

/**
 * A row of a settings list. The adapter tells rows apart by [id] when it diffs two lists.
 */
interface BaseItem {
    val id: Any
}
