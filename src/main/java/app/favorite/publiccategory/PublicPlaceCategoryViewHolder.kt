/*
 * Inflates one category row and binds a PublicPlaceCategoryItem into it, including images, name,
 * description and author. Taps on the row layout report the item currently bound to the holder.
 */
package app.favorite.publiccategory

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.PoiPageView
import app.theme.hide
import app.theme.inflateView
import app.theme.setTextOrHide
import app.theme.show
import publiccategory.PublicSavedPlaceAuthorItem

class PublicPlaceCategoryViewHolder(
  vg: ViewGroup,
  onClick: (PublicPlaceCategoryItem) -> Unit
) : RecyclerView.ViewHolder(vg.inflateView(R.layout.poi_page_view)) {

  lateinit var item: PublicPlaceCategoryItem

  private val binding = PoiPageView.bind(itemView)

  init {
    // Set once per holder; item is read at click time, so a recycled holder reports whatever was
    // bound last.
    binding.itemLayout.setOnClickListener { onClick(item) }
  }

  fun bind(item: PublicPlaceCategoryItem) {
    this.item = item
    // With no images the image strip is hidden; otherwise it is shown and given the list.
    if (item.images.isEmpty()) binding.tripleImageView.hide(false)
    else {
      binding.tripleImageView.show()
      binding.tripleImageView.setImages(item.images)
    }
    binding.tvName.text = item.name
    binding.tvDescription.setTextOrHide(item.description)
    // The owner's image URL and name must be non-null here; a null value throws
    // NullPointerException during binding.
    binding.authorRow.bindAuthor(
        PublicSavedPlaceAuthorItem(
          item.ownerImageUrl!!,
          item.ownerName!!,
          item.lastEditTime
        )
      )
  }
}
