/*
 * A list item for a titled pack of POI categories. Its holder shows the pack's categories in a
 * nested grid, and the same onItemClicked callback is passed down so taps in that grid reach this
 * item's listener.
 */
package app.poicategory

import app.ui.adapter.DelegateItem
import app.ui.adapter.DelegateViewHolder
import android.view.LayoutInflater
import android.view.ViewGroup
import databinding.ItemPoiCategoryPackBinding
import ir.obredex.R
import ir.obredex.domain.entity.bundle.PoiCategoryEntity
import ir.obredex.domain.entity.bundle.PoiCategoryPackEntity

class PoiCategoryPackItem(
  val poiCategoryPack: PoiCategoryPackEntity,
  private val onItemClicked: (PoiCategoryEntity) -> Unit
) : DelegateItem() {

  override fun getViewType(): Int {
    return R.layout.item_poi_category_pack
  }

  override fun getViewHolderFactory(): (ViewGroup) -> DelegateViewHolder<DelegateItem> {
    // Inflated without attaching to parent, because the RecyclerView adds the view.
    return { parent: ViewGroup ->
      PoiCategoryPackViewHolder(
        onItemClicked,
        binding = ItemPoiCategoryPackBinding.inflate(
          LayoutInflater.from(parent.context),
          parent,
          false
        )
      )
    }
  }

}
