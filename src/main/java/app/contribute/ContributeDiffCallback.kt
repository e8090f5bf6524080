/*
 * Tells DiffUtil how to match and compare two snapshots of the contribute list. DiffUtil first
 * pairs old and new rows with areItemsTheSame, using the type plus an identity key. For each pair
 * it then calls areContentsTheSame to decide whether the bound row must be redrawn.
 */
package app.contribute

import androidx.recyclerview.widget.DiffUtil

class ContributeDiffCallback(private val oldList: List<PoiListItem>, private val newList: List<PoiListItem>) : DiffUtil.Callback() {

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldList[oldItemPosition]
        val new = newList[newItemPosition]
        return when (old) {
            is PoiListItem.Selectable -> {
                // A selectable row counts as changed only when its isSelected flag flips. Other
                // fields of two rows with the same id are not compared here.
                new is PoiListItem.Selectable && old.id == new.id && old.isSelected == new.isSelected
            }
            is PoiListItem.HeaderItem, is PoiListItem.SeparatorItem -> {
                // Headers and separators are compared by their contents. DiffUtil asks this only
                // after areItemsTheSame has matched them.
                new == old
            }
            else -> new == old
        }
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldList[oldItemPosition]
        val new = newList[newItemPosition]
        return when (old) {
            is PoiListItem.Selectable -> {
                new is PoiListItem.Selectable && old.id == new.id
            }
            is PoiListItem.HeaderItem -> {
                // Headers pair by index. A header kept at the same index but with other contents
                // is therefore updated in place, not removed and reinserted.
                new is PoiListItem.HeaderItem && old.index == new.index
            }
            is PoiListItem.QuestionTextItem -> {
                new is PoiListItem.QuestionTextItem && old.id == new.id
            }
            is PoiListItem.SeparatorItem -> {
                // This branch checks only the type, so any separator pairs with any other
                // separator.
                new is PoiListItem.SeparatorItem
            }
            else -> new == old
        }
    }

    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

}
