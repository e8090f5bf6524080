/*
 * A closed family of search row types: each nested variant passes its id and title to the private
 * base constructor, so only classes declared inside SearchItem can extend it.
 */
package item

sealed class SearchItem private constructor(private val id: String, private val title: String) {
    companion object
    
    class IconItem(
        val id: String,
        val title: String,
        val icon: String,
        val selected: Boolean?
    ) : SearchItem(id, title)

    class PlainItem(
        private var id: String,
        private val title: String
    ) : SearchItem(id, title)

    class CheckableItem(
        private val id: String,
        val title: String,
        private var checked: Boolean
    ) : SearchItem(id, title)

    class CountedItem @JvmOverloads constructor(
        val id: String,
        val title: String,
        val count: Int,
        val enabled: Boolean = false
    ) : SearchItem(id, title)
}
