/*
 * Binds an info row of the profile list: a title, an optional hint with an optional icon, and an
 * optional action button that passes the bound item's action to the callback.
 */
package app.profile

import app.databinding.ProfileInfoItemBinding
import app.theme.hide
import app.theme.loadImage
import app.theme.show
import ir.obredex.domain.entity.GeneralProfileItemEntity.InfoItemEntity
import ir.obredex.domain.entity.ProfileActionItem

class InfoItemViewHolder(
    private val binding: ProfileInfoItemBinding,
    onActionableItemClicked: (ProfileActionItem) -> Unit
) : GeneralProfileViewHolder<InfoItemEntity>(binding) {

    /**
     * Set by bind and read by the click listener, so a recycled holder reports the item it was
     * last bound to.
     */
    private lateinit var selectedItem: InfoItemEntity

    /**
     * Registered once per holder; a click does nothing when the current item has no action.
     */
    init {
        binding.btnAction.setOnClickListener {
            selectedItem.action?.let { onActionableItemClicked(it) }
        }
    }

    override fun bind(item: InfoItemEntity) {
        selectedItem = item
        binding.tvTitle.setText(item.title)
        // The icon appears only inside a hint, so a missing hint hides both hint views.
        item.hint?.let { hintItem ->
            binding.tvHint.setText(hintItem.text)
            binding.tvHint.show()
            hintItem.icon?.let { icon ->
                binding.ivHintIcon.loadImage(icon)
                binding.ivHintIcon.show()
            } ?: run {
                binding.ivHintIcon.hide(false)
            }
        } ?: run {
            binding.ivHintIcon.hide(false)
            binding.tvHint.hide(false)
        }

        item.action?.let { action ->
            binding.btnAction.setText(action.text)
            binding.btnAction.show()
        } ?: run {
            binding.btnAction.hide(false)
        }
    }

}
