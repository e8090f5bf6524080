/*
 * Fills the header's title and description text from the bound item.
 */
package app.poi.detail

import app.databinding.ItemExpandableHeaderBinding
import app.theme.setVisible
import multitype.adapter.BaseItemViewHolder

class ObbeViaHeaderViewHolder(private val binding: ItemExpandableHeaderBinding) :
    BaseItemViewHolder<ObbeViaHeaderItem>(binding) {

    override fun bind(item: ObbeViaHeaderItem) {
        binding.run {
            // The expand indicator is hidden on every bind, so this header never shows it.
            ivExpand.setVisible(false)
            tvTitle.text = item.title
        }
        binding.tvDescription.text = item.description
    }
}
