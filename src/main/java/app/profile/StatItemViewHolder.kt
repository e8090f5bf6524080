/*
 * Binds a stat row of the profile list: the title is always set, while the description and the
 * icon are each shown only when present and hidden otherwise.
 */
package app.profile

import app.databinding.ProfileStatItemBinding
import app.theme.hide
import app.theme.loadImage
import app.theme.show
import ir.obredex.domain.entity.GeneralProfileItemEntity.StatItemEntity

class StatItemViewHolder(
    private val binding: ProfileStatItemBinding
) : GeneralProfileViewHolder<StatItemEntity>(binding) {
    override fun bind(item: StatItemEntity) {
        binding.tvTitle.setText(item.title)
        item.desc?.let {
            binding.tvDesc.setText(it)
            binding.tvDesc.show()
        } ?: run {
            binding.tvDesc.hide(false)
        }
        item.icon?.let {
            binding.ivIcon.loadImage(it)
            binding.ivIcon.show()
        } ?: run {
            binding.ivIcon.hide(false)
        }
    }
}
