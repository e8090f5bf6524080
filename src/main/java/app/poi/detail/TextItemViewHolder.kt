/*
 * Shows a SectionTitleItem's text in the title view of a section title row.
 */
package app.poi.detail

import app.databinding.SectionTitleBinding
import multitype.adapter.BaseItemViewHolder

class TextItemViewHolder(
    private val binding: SectionTitleBinding
) : BaseItemViewHolder<SectionTitleItem>(binding) {

    override fun bind(item: SectionTitleItem) {
        binding.title.text = item.text
    }
}
