package item

/**
 * A cell of the navigation screen's bottom rows. [id] tells the screen which entry was tapped and
 * [title] is its label.
 */
sealed class NavigationBottomRowItem(val id: String, val title: String) {

    /**
     * A row without an action, such as the spacer before the shortcuts.
     */
    class PlainItem(id: String, title: String) : NavigationBottomRowItem(id, title)

    /**
     * A category shortcut with its icon url; [selected] shows the "new" badge.
     */
    class IconItem(id: String, title: String, val icon: String?, val selected: Boolean?) :
        NavigationBottomRowItem(id, title)

    /**
     * A settings entry with its drawable [count] (a resource id); [isEnabled] shows the
     * experimental tag.
     */
    class CountedItem @JvmOverloads constructor(
        id: String,
        title: String,
        val count: Int,
        val isEnabled: Boolean = false
    ) : NavigationBottomRowItem(id, title)

    /**
     * The selected stop, which can be removed.
     */
    class CheckableItem(id: String, title: String, val checked: Boolean) : NavigationBottomRowItem(id, title)
}
