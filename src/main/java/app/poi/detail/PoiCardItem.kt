/*
 * Holds the data for one POI card in a delegate-based list. That data is the name, category and
 * thumbnail, an optional rating, review count and price range, and a click callback. Its factory
 * inflates the card layout and builds a PoiCardViewHolder.
 */
package app.poi.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.ConstraintImageCardBinding
import app.ui.adapter.DelegateItem
import app.ui.adapter.DelegateViewHolder
import ir.obredex.domain.entity.poi.PriceRange

class PoiCardItem(
    val id: String,
    val name: String,
    val category: String,
    val thumbnail: String,
    val rating: Float?,
    val reviewCount: Int?,
    val priceRange: PriceRange?,
    val onItemClicked: () -> Unit
) : DelegateItem() {

    override fun getViewType(): Int {
        return R.layout.constraint_image_card
    }

    override fun getViewHolderFactory() =
        (PoiCardItemCreator)

    /**
     * This singleton holds no state and is shared by every PoiCardItem. Each item's data reaches
     * the holder only through bind.
     */
    object PoiCardItemCreator : (ViewGroup) -> DelegateViewHolder<DelegateItem> {
        override fun invoke(parent: ViewGroup): DelegateViewHolder<DelegateItem> {
            val layoutInflater = LayoutInflater.from(parent.context)
            val binding = ConstraintImageCardBinding.inflate(layoutInflater, parent, false)
            return PoiCardViewHolder(binding)
        }
    }
}
