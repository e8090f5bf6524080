/*
 * Binds a text row by casting the item to Text and showing its text.
 */
package app.regionlist.ui

import app.databinding.RegionTextItemBinding

class TextViewHolder(private val binding : RegionTextItemBinding) : ItemViewHolder(binding.root) {
    override fun bind(item: RegionItem) {
        item as RegionItem.Text
        binding.textView.text = item.text
    }
}
