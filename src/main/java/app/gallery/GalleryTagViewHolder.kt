/*
 * Draws one tag chip and reports clicks with the tag it was last bound to. Selected tags get the
 * text theme color as background and the app background color as text, and unselected ones get the
 * item background and main text colors.
 */
package app.gallery

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.BoomCardTextBinding
import app.theme.getThemeColor
import app.theme.inflateBinding

class GalleryTagViewHolder(
    parent: ViewGroup,
    private val onTagClickListener: (GalleryTagItem) -> Unit
) : RecyclerView.ViewHolder(
    parent.inflateBinding(R.layout.boom_card_text)
) {

    /**
     * Set on each bind; the click listener reads it lazily, so it always sees the latest bound
     * tag.
     */
    private lateinit var tagItem: GalleryTagItem
    private val binding = BoomCardTextBinding.bind(itemView)

    init {
        binding.boomCard.setOnClickListener { onTagClickListener(tagItem) }
    }

    fun bind(tagItem: GalleryTagItem) {
        this.tagItem = tagItem
        binding.text.text = tagItem.title

        // Both branches set both colors, so a recycled holder never keeps the colors of its
        // previous tag.
        if (tagItem.isSelected) {
            binding.boomCard.setCardBackgroundColor(
                itemView.context.getThemeColor(R.attr.TextColor)
            )
            binding.text.setTextColor(
                itemView.context.getThemeColor(R.attr.AppBgColor)
            )
        } else {
            binding.boomCard.setCardBackgroundColor(
                itemView.context.getThemeColor(R.attr.ItemsBgColor)
            )
            binding.text.setTextColor(
                itemView.context.getThemeColor(R.attr.MainTextColor)
            )
        }
    }
}
