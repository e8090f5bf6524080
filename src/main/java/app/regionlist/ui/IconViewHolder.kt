/*
 * Binds an icon row: the image from its URL, the text, and a text colour parsed from hex.
 */
package app.regionlist.ui

import android.graphics.Color
import app.databinding.RegionIconItemBinding
import app.theme.loadImage

class IconViewHolder(private val binding: RegionIconItemBinding) : ItemViewHolder(binding.root) {
    override fun bind(item: RegionItem) {
        item as RegionItem.Icon
        binding.ivIcon.loadImage(item.iconUrl)
        binding.textView.text = item.text
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        binding.textView.setTextColor(Color.parseColor(item.colorHex))
    }
}
