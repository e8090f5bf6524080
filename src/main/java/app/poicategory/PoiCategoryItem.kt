/*
 * A list item for one POI category. Its layout id is its view type, and its factory builds a
 * PoiCategoryViewHolder that gets the click callback.
 */
package app.poicategory

import app.ui.adapter.DelegateItem
import app.ui.adapter.DelegateViewHolder
import android.view.LayoutInflater
import android.view.ViewGroup
import databinding.ItemPoiCategoryBinding
import ir.obredex.R
import ir.obredex.domain.entity.bundle.PoiCategoryEntity

class PoiCategoryItem(
  val poiCategory: PoiCategoryEntity,
  private val onClickListener: (PoiCategoryEntity) -> Unit
) : DelegateItem() {

  override fun getViewType(): Int {
    return R.layout.item_poi_category
  }

  override fun getViewHolderFactory(): (ViewGroup) -> DelegateViewHolder<DelegateItem> {
    // Inflates with attachToParent false, since the RecyclerView attaches item views itself.
    return { parent: ViewGroup ->
      PoiCategoryViewHolder(
        onClickListener = onClickListener,
        binding = ItemPoiCategoryBinding.inflate(
          LayoutInflater.from(parent.context),
          parent,
          false
        )
      )
    }
  }

}
