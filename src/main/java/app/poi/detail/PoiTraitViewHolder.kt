/*
 * Shows a trait's icon, when it has one, and its name set as HTML text.
 */
package app.poi.detail

import app.databinding.ItemPoiTrait2Binding
import app.theme.loadImage
import app.theme.setHtmlText
import multitype.adapter.BaseItemViewHolder

internal class PoiTraitViewHolder(private val binding: ItemPoiTrait2Binding) :
    BaseItemViewHolder<PoiTraitItem>(binding) {

    override fun bind(item: PoiTraitItem) {
        binding.run {
            val poiTraitEntity = item.poiTraitEntity
            // When icon is null the drawable is cleared, so a recycled row does not keep the
            // previous trait's icon.
            if (poiTraitEntity.icon != null) {
                ivHasFeature.loadImage(poiTraitEntity.icon!!)
            } else {
                ivHasFeature.setImageDrawable(null)
            }
            // The name is set through setHtmlText rather than as plain text.
            tvFeature.setHtmlText(poiTraitEntity.name)
        }
    }
}
