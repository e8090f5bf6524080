/*
 * Binds a SavedPlaceCategoryItem into item_place, showing the category name, a formatted summary
 * and the category's icon. It routes two taps: the options icon and the rest of the row each call
 * their own callback with the entity saved by the latest bind. Setup that never changes is done
 * once in init, while everything that depends on the category is redone on every bind, because
 * holders are reused across rows.
 */
package app.savedplaces.ui

import androidx.core.view.isVisible
import app.databinding.ItemPlaceBinding
import app.savedplaces.behavior.PlaceTextFormatters
import app.theme.setVisible
import ir.obredex.domain.entity.savedplaces.SavedPlaceCategoryEntity
import ui.list.BoundViewHolder
import ui.list.getIcon

class SavedPlaceCategoryViewHolder(
    private val onCategoryOptionClicked: (SavedPlaceCategoryEntity) -> Unit,
    private val onCategoryClicked: (SavedPlaceCategoryEntity) -> Unit,
    private val binding: ItemPlaceBinding
) : BoundViewHolder<SavedPlaceCategoryItem>(binding) {
    /**
     * Set by bind; a tap before the first bind would hit an uninitialized lateinit property.
     */
    private lateinit var categoryEntity: SavedPlaceCategoryEntity

    init {
        binding.ivPlaceholder.isVisible = false
        binding.ivOptions.isVisible = true
        binding.ivOptions.setOnClickListener { notifyOptionClicked() }
        binding.root.setOnClickListener { notifyCategoryClicked() }
    }

    private fun notifyOptionClicked() {
        onCategoryOptionClicked(categoryEntity)
    }

    private fun notifyCategoryClicked() {
        onCategoryClicked(categoryEntity)
    }

    override fun bind(item: SavedPlaceCategoryItem) {
        val ctx = binding.root.context
        categoryEntity = item.categoryEntity
        binding.tvName.text = categoryEntity.name
        binding.tvDescription.text = PlaceTextFormatters.DEFAULT.formatPlacesSummary(
            ctx,
            item.isEditable,
            item.count,
            item.isPublic
        )
        // Init shows the options icon once, and each bind sets it again from this category's
        // isEditable flag.
        binding.ivOptions.setVisible(item.categoryEntity.isEditable)
        binding.ivIcon.setImageDrawable(
            getIcon(
                ctx,
                item.categoryEntity.icon
            )
        )
    }
}
