/*
 * Shows settings entries in a RecyclerView, choosing a row view holder per item class and diffing
 * submitted lists by item id and entry equality. getItemViewType maps each item class to a number,
 * onCreateViewHolder maps that number back to a holder, and onBindViewHolder binds either the
 * whole item or only a payload. updateItem lets a caller change one row in place without
 * submitting a new list.
 */
package app.settings

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import decoration.IndexCheck
import settings.item.BaseItem
import settings.item.CheckboxItem
import settings.item.ClickableTextItem
import settings.item.DownloadableItem
import settings.item.MenuEntry
import settings.item.MessageItem
import settings.item.NestedItem
import settings.item.RadioItem
import settings.item.SeekBarItem
import settings.item.MenuItemData
import settings.item.SwitchSettingItem
import settings.item.TabSwitcherSettingItem
import settings.rows.BaseSettingViewHolder
import settings.rows.BaseSettingViewHolder.Payload
import settings.rows.CheckboxRowViewHolder
import settings.rows.ClickableTextRowViewHolder
import settings.rows.DownloadableRowViewHolder
import settings.rows.MessageRowViewHolder
import settings.rows.NestedRowViewHolder
import settings.rows.RadioRowViewHolder
import settings.rows.SeekBarRowViewHolder
import settings.rows.SelectableRowViewHolder
import settings.rows.SwitchRowViewHolder
import settings.rows.TabSwitcherRowViewHolder

class SettingsAdapter : ListAdapter<MenuEntry, BaseSettingViewHolder<out BaseItem, *>>(diffCallback), IndexCheck {
    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<MenuEntry>() {
            override fun areItemsTheSame(oldItem: MenuEntry, newItem: MenuEntry) = oldItem.item.id == newItem.item.id
            override fun areContentsTheSame(oldItem: MenuEntry, newItem: MenuEntry) = oldItem == newItem
        }
    }

    override fun onBindViewHolder(holder: BaseSettingViewHolder<out BaseItem, *>, position: Int) {
        // An empty payload list makes firstOrNull return null, which takes the full bind path.
        onBindViewHolder(holder, position, mutableListOf())
    }

    override fun onBindViewHolder(holder: BaseSettingViewHolder<out BaseItem, *>, position: Int, payloads: MutableList<Any>) {
        // Only the first payload is used; any value that is not a Payload, including none, rebinds
        // the whole item.
        val payload = payloads.firstOrNull()
        val item = getItem(position).item
        when (payload) {
            is Payload -> {
                @Suppress("UNCHECKED_CAST") (holder as BaseSettingViewHolder<BaseItem, *>).bindPayload(getItem(position).item, payload)
            }
            else -> {
                @Suppress("UNCHECKED_CAST") (holder as BaseSettingViewHolder<BaseItem, *>).bind(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseSettingViewHolder<out BaseItem, *> {
        return when (viewType) {
            1 -> NestedRowViewHolder(parent)
            2 -> SwitchRowViewHolder(parent)
            3 -> ClickableTextRowViewHolder(parent)
            4 -> TabSwitcherRowViewHolder(parent)
            5 -> SeekBarRowViewHolder(parent)
            6 -> RadioRowViewHolder(parent)
            7 -> DownloadableRowViewHolder(parent)
            8 -> SelectableRowViewHolder(parent)
            9 -> MessageRowViewHolder(parent)
            10 -> CheckboxRowViewHolder(parent)

            else -> throw IllegalArgumentException("viewType is unknown: $viewType")
        }
    }

    fun setItems(items: List<MenuEntry>) = submitList(items)

    fun updateItem(index: Int, item: BaseItem, payload: Payload) {
        // Replaces the item on the existing entry without submitting a new list, then notifies
        // with the payload so onBindViewHolder calls bindPayload for that row. The index must be a
        // current adapter position.
        getItem(index).item = item
        notifyItemChanged(index, payload)
    }

    override fun checkIndex(pos: Int): IndexCheck.IndexCheckResult {
        // Delegates the IndexCheck query to the entry at pos.
        return getItem(pos).indexCheckResult()
    }

    // The returned view types are the ones handled in onCreateViewHolder
    override fun getItemViewType(position: Int): Int {
        // Checks run from top to bottom and the first matching class wins; for example, a
        // MenuItemData gets 8, which onCreateViewHolder turns into a SelectableRowViewHolder. An
        // item of any other class throws.
        return when (val item = getItem(position).item) {
            is NestedItem -> 1
            is SwitchSettingItem -> 2
            is ClickableTextItem -> 3
            is TabSwitcherSettingItem -> 4
            is SeekBarItem -> 5
            is RadioItem -> 6
            is DownloadableItem -> 7
            is MenuItemData -> 8
            is MessageItem -> 9
            is CheckboxItem -> 10
            else -> throw IllegalArgumentException("item type is unknown: ${item::class.java}")
        }
    }
}
