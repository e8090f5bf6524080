/*
 * Renders a mixed shortcut list, where each item's class picks a view type and each view type
 * picks a holder. Every holder receives only the click callback for its kind. Items arrive through
 * submitItems, and ListAdapter diffs them against currentList. Because getItemViewType and
 * onCreateViewHolder share the same constants, the unchecked cast in onBindViewHolder always meets
 * a holder built for that item.
 */
package savedplaces.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

internal class PoiListAdapter(
    private val onPoiBundleClicked: (BundleShortcutItem) -> Unit,
    private val onFavoriteClicked: (ShortcutFavoriteItem) -> Unit,
    private val onAddFavoriteClicked: (ShortcutAddFavoriteItem) -> Unit,
    private val onShowMoreClicked: () -> Unit
) : ListAdapter<ShortcutItem, BaseViewHolder<out ShortcutItem>>(PoiItemDiffCallback()) {


    fun submitItems(newItems: List<ShortcutItem>, commitCallback: (() -> Unit)?) {
        // A null callback becomes a null Runnable. Otherwise the lambda is wrapped so ListAdapter
        // can call it once the new list is committed.
        submitList(newItems, commitCallback?.run { Runnable { this() } })
    }

    // Each holder was created for its item's view type, see getItemViewType
    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: BaseViewHolder<out ShortcutItem>, position: Int) {
        // Reads from currentList, the list most recently committed by the differ.
        val item = currentList[position]
        (holder as BaseViewHolder<ShortcutItem>).bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<out ShortcutItem> =
        when (viewType) {
            TYPE_BUNDLE -> PoiBundleViewHolder(parent, onPoiBundleClicked)
            TYPE_FAVORITE -> FavoriteViewHolder(parent, onFavoriteClicked)
            TYPE_ADD_FAVORITE -> FavoriteAddViewHolder(parent, onAddFavoriteClicked)
            TYPE_BLANK -> ShowMoreViewHolder(parent, onShowMoreClicked)
            else -> throw IllegalArgumentException("Illegal type")
        }

    override fun getItemCount(): Int = currentList.size

    /**
     * The when expression has no else, so it must cover every ShortcutItem subtype.
     * BlankShortcutItem is matched by equality, as a single object, rather than by type.
     */
    override fun getItemViewType(position: Int): Int {
        return when (currentList[position]) {
            is BundleShortcutItem -> TYPE_BUNDLE
            is ShortcutFavoriteItem -> TYPE_FAVORITE
            is ShortcutAddFavoriteItem -> TYPE_ADD_FAVORITE
            // Both the text and icon of this row come from the holder itself.
            BlankShortcutItem -> TYPE_BLANK
        }
    }

    /**
     * Two items count as the same entry whenever their classes match. Swapping one favorite for
     * another at the same position is therefore diffed as a content change and rebound, not as a
     * remove and insert.
     */
    class PoiItemDiffCallback : DiffUtil.ItemCallback<ShortcutItem>() {
        override fun areContentsTheSame(oldItem: ShortcutItem, newItem: ShortcutItem): Boolean {
            // Relies on equals, so data class items compare by all of their properties.
            return oldItem == newItem
        }

        override fun areItemsTheSame(oldItem: ShortcutItem, newItem: ShortcutItem): Boolean {
            return oldItem::class.java == newItem::class.java
        }
    }

    private companion object {
        /**
         * View type ids shared by getItemViewType and onCreateViewHolder; any other id throws
         * there.
         */
        private const val TYPE_BUNDLE = 1
        private const val TYPE_FAVORITE = 2
        private const val TYPE_ADD_FAVORITE = 3
        private const val TYPE_BLANK = 4
    }
}
