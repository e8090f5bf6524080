/*
 * Binds a PublicCategoryItem into the public_category layout. The category name goes into tvName,
 * and a published-by line is formatted from the item's count and the category's owner. A row tap
 * reports the entity kept by the latest bind.
 */
package app.savedplaces.ui

import app.databinding.PublicCategoryBinding
import app.savedplaces.behavior.PlaceTextFormatters
import ir.obredex.domain.entity.savedplaces.PublicSavedPlaceCategoryEntity
import ui.list.BoundViewHolder

class PublicCategoryViewHolder(
    private val onPublicCategoryClicked: (PublicSavedPlaceCategoryEntity) -> Unit,
    private val binding: PublicCategoryBinding
) : BoundViewHolder<PublicCategoryItem>(binding) {
    /**
     * Set by bind; a tap before the first bind would hit an uninitialized lateinit property.
     */
    private lateinit var categoryEntity: PublicSavedPlaceCategoryEntity

    init {
        binding.root.setOnClickListener { notifyCategoryClicked() }
    }

    private fun notifyCategoryClicked() {
        onPublicCategoryClicked(categoryEntity)
    }

    override fun bind(item: PublicCategoryItem) {
        categoryEntity = item.category!!
        binding.tvName.text = categoryEntity.name

        binding.tvPublishedBy.text = PlaceTextFormatters.DEFAULT.formatPublishedBy(
            binding.root.context,
            item.count,
            item.category!!.publicInfo.owner
        )
    }
}
