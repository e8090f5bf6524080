/*
 * Displays a date header row: bind writes the item's title into tvTitle, and the holder keeps no
 * bound item or other state.
 */
package app.ui.holder

import android.view.ViewGroup
import app.R
import app.commune.item.CommuneListItem
import app.databinding.ItemTitleBinding

class TitleViewHolder(parent: ViewGroup) : BaseItemViewHolder<CommuneListItem.DateHeaderItem>(parent, R.layout.item_title) {

    private val binding = ItemTitleBinding.bind(itemView)

    override fun bind(item: CommuneListItem.DateHeaderItem, payloads: List<Any?>?) {
        super.bind(item, payloads)
        binding.tvTitle.text = item.title
    }
}
