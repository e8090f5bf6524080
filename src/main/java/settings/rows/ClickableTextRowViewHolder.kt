/*
 * Shows an icon and a title, and runs the bound item's onClick callback when the row is tapped.
 */
package settings.rows

import android.view.ViewGroup
import app.databinding.SettingClickableTextRowBinding
import app.theme.inflateBinding
import settings.item.ClickableTextItem

internal class ClickableTextRowViewHolder(parent: ViewGroup) :
    BaseSettingViewHolder<ClickableTextItem, SettingClickableTextRowBinding>(
        parent.inflateBinding(SettingClickableTextRowBinding::inflate)
    ) {
    private var item: ClickableTextItem? = null

    override fun bind(item: ClickableTextItem) {
        this.item = item
        binding.iconImage.setImageResource(item.iconRes)
        binding.titleText.setText(item.text)

        // The listener reads this.item when the tap happens, so a recycled holder calls the item
        // it most recently bound.
        itemView.setOnClickListener { _ ->
            this.item?.onClick?.value?.invoke()
        }
    }
}
