/*
 * Shows one category pack as a title above a two-column vertical grid of PoiCategoryItem entries,
 * filled through a nested DelegateAdapter.
 */
package app.poicategory

import app.ui.adapter.DelegateAdapter
import app.ui.adapter.DelegateViewHolder
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemPoiCategoryPackBinding
import ir.obredex.domain.entity.bundle.PoiCategoryEntity

class PoiCategoryPackViewHolder(
  private val onItemClicked: (PoiCategoryEntity) -> Unit,
  private val binding: ItemPoiCategoryPackBinding
) : DelegateViewHolder<PoiCategoryPackItem>(binding) {

  private val categoryAdapter: DelegateAdapter

  /**
   * The nested adapter and grid layout are made once per holder and kept when the holder is
   * recycled.
   */
  init {

    categoryAdapter = DelegateAdapter()

    with(binding) {
      recyclerView.adapter = categoryAdapter
      recyclerView.layoutManager = GridLayoutManager(binding.root.context, 2, RecyclerView.VERTICAL, false)
    }
  }

  /**
   * Each bind builds new PoiCategoryItem objects from the pack and submits them, replacing
   * whatever the grid showed for the last bound pack.
   */
  override fun bind(item: PoiCategoryPackItem) {
    with(binding) {
      tvTitle.text = item.poiCategoryPack.title
      val categoryItems = item.poiCategoryPack.poiCategories.map {
        PoiCategoryItem(
          poiCategory = it,
          onClickListener = onItemClicked
        )
      }
      categoryAdapter.submitItems(categoryItems)
    }
  }
}
