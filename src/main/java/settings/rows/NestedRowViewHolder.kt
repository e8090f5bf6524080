/*
 * Shows a title with an optional description, icon, icon tint and badge, and runs the item's
 * onClick callback on a row tap.
 */
package settings.rows

import android.content.res.ColorStateList
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.widget.ImageViewCompat
import app.databinding.SettingNestedRowBinding
import app.theme.inflateBinding
import app.theme.setVisible
import app.theme.getThemeColor
import settings.item.NestedItem

internal class NestedRowViewHolder(parent: ViewGroup) :
    BaseSettingViewHolder<NestedItem, SettingNestedRowBinding>(
        parent.inflateBinding(SettingNestedRowBinding::inflate)
    ) {
    private var item: NestedItem? = null

    override fun bind(item: NestedItem) {
        this.item = item
        binding.text3.setText(item.title)

        // Description
        item.description?.let {
            binding.tvDescription.text = it
        }
        // Visibility follows whether a description exists. When there is none, the previous text
        // stays but is hidden.
        binding.tvDescription.setVisible(item.description != null)

        // Icon
        if (item.iconRes == null) {
            binding.imageView2.isVisible = false
        } else {
            binding.imageView2.isVisible = true
            // Icon
            binding.imageView2.setImageResource(item.iconRes)

            // Icon tint
            item.tint?.let { tint ->
                val colorChecked = ColorStateList.valueOf(
                    itemView.context.getThemeColor(tint))
                // The tint attribute is resolved against the current theme. Without a tint,
                // setImageTintList is not called, so the view keeps whatever tint it had.
                ImageViewCompat.setImageTintList(binding.imageView2, colorChecked)
            }
        }

        // The tap reads this.item at click time, so it goes to the item bound last.
        itemView.setOnClickListener { _ ->
            this.item?.onClick?.value?.invoke()
        }

        // The badge container is hidden when badgeText is null, and text1 is set only when a badge
        // text exists.
        binding.rrvBadge.setVisible(item.badgeText != null)
        item.badgeText?.let {
            binding.text1.setText(it)
        }
    }
}
