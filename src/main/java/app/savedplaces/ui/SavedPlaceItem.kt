package app.savedplaces.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.SavedPlaceEntryBinding
import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity
import ui.list.BoundViewHolder
import ui.list.ListItem

class SavedPlaceItem(
    val entity: SavedPlaceEntity,
    private val onItemClick: ((SavedPlaceEntity) -> Unit)?
) : ListItem() {

    override val itemViewType = R.layout.saved_place_entry

    override fun createViewHolderFactory(): (ViewGroup) -> BoundViewHolder<ListItem> {
        return {
            // The holder keeps the listener of the item that created it; later items bound to a
            // reused holder keep that callback and options visibility.
            val onItemClick = this.onItemClick
            SavedPlaceViewHolder(
                onItemClick,
                SavedPlaceEntryBinding.inflate(LayoutInflater.from(it.context), it, false)
            ) as BoundViewHolder<ListItem>
        }
    }
}
