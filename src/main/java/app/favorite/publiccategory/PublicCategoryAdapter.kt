/*
 * Holds its own list of category rows. submitItems replaces the whole list and redraws every row
 * through notifyDataSetChanged.
 */
package app.favorite.publiccategory

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class PublicCategoryAdapter(
  private val onItemClick: (PublicPlaceCategoryItem) -> Unit,
) : RecyclerView.Adapter<PublicPlaceCategoryViewHolder>() {

  private val items = mutableListOf<PublicPlaceCategoryItem>()

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PublicPlaceCategoryViewHolder {
    // Every holder receives the same click callback.
    return PublicPlaceCategoryViewHolder(parent, onItemClick)
  }

  override fun onBindViewHolder(holder: PublicPlaceCategoryViewHolder, position: Int) {
    holder.bind(items[position])
  }

  override fun getItemCount(): Int = items.size

  fun submitItems(newItems: List<PublicPlaceCategoryItem>) {
    items.clear()
    // Items are copied into the adapter's own list, so later changes to the caller's list don't
    // affect what is shown.
    items.addAll(newItems)
    notifyDataSetChanged()
  }
}
