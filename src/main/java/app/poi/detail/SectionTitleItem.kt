/*
 * Describes a section heading row that holds only its text. Its factory inflates the section title
 * layout and wraps it in a TextItemViewHolder.
 */
package app.poi.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.SectionTitleBinding
import multitype.adapter.AdapterItem
import multitype.adapter.BaseItemViewHolder

class SectionTitleItem(val text: String) : AdapterItem() {
    override fun getItemViewType(): Int = R.layout.section_title

    override fun getViewHolderFactory(): ((ViewGroup) -> BaseItemViewHolder<AdapterItem>) = { parent ->
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = SectionTitleBinding.inflate(layoutInflater, parent, false)
        TextItemViewHolder(binding)
    }
}
