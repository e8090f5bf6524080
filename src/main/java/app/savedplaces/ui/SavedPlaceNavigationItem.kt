/*
 * A saved-place row on the saved_place_item layout, the same view type that SavedPlaceItem2
 * reports. Its factory inflates SavedPlaceItemBinding and gives SavedPlaceItemViewHolder the click
 * callback captured from this item.
 */
package app.savedplaces.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.SavedPlaceItemBinding
import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity
import ui.list.BoundViewHolder
import ui.list.ListItem

class SavedPlaceNavigationItem(
    val entity: SavedPlaceEntity,
    private val savedPlaceClickListener: (SavedPlaceEntity) -> Unit,
    val onNavigationClick: (SavedPlaceEntity) -> Unit
) : ListItem() {

    override val itemViewType = R.layout.saved_place_item

    override fun createViewHolderFactory(): (ViewGroup) -> BoundViewHolder<ListItem> {
        return {
            SavedPlaceItemViewHolder(
                savedPlaceClickListener,
                SavedPlaceItemBinding.inflate(LayoutInflater.from(it.context), it, false)
            ) as BoundViewHolder<ListItem>
        }
    }
}
