/*
 * Shows one POI category's name and optional icon, and passes the bound category to the click
 * callback when the row is tapped.
 */
package app.poicategory

import app.ui.adapter.DelegateViewHolder
import databinding.ItemPoiCategoryBinding
import ir.obredex.domain.entity.bundle.PoiCategoryEntity
import app.theme.hide
import app.theme.loadImage
import app.theme.show

class PoiCategoryViewHolder(
  private val onClickListener: (PoiCategoryEntity) -> Unit,
  private val binding: ItemPoiCategoryBinding
) : DelegateViewHolder<PoiCategoryItem>(binding) {

  /**
   * Set by bind and read by the click listener, so a tap before the first bind would throw on the
   * !! dereference.
   */
  private var poiCategory: PoiCategoryEntity? = null

  init {
    binding.root.setOnClickListener {
      onClickListener(poiCategory!!)
    }
  }

  private fun bindViewContent(binding: ItemPoiCategoryBinding, item: PoiCategoryEntity) {
    with(binding) {
      tvName.text = item.displayName
      // A null or empty icon hides the image and clears its drawable, so a recycled view does not
      // keep the icon of an earlier category.
      if (item.icon.isNullOrEmpty()) {
        ivIcon.hide(false)
        ivIcon.setImageDrawable(null)
      } else {
        ivIcon.show()
        ivIcon.loadImage(item.icon!!)
      }
    }
  }

  override fun bind(item: PoiCategoryItem) {
    poiCategory = item.poiCategory
    bindViewContent(binding, item.poiCategory)
  }
}
