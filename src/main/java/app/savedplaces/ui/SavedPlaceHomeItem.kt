package app.savedplaces.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.ItemSavedPlaceSimpleBinding
import ir.obredex.R
import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity
import ui.list.BoundViewHolder
import ui.list.ListItem

/**
 * The home slot of the saved places; entity is null while no home is saved. A tap reports the
 * item, so the caller can offer its options.
 */
class SavedPlaceHomeItem(
    val entity: SavedPlaceEntity?,
    private val onMoreOptionsClick: (ListItem) -> Unit
) : ListItem() {

    /**
     * Its own row type: the work slot's SavedPlaceSimpleItem has the simple row layout's, and the
     * two holders can't be swapped.
     */
    override val itemViewType: Int
        get() = R.id.saved_place_home_row

    /**
     * The unchecked cast holds only while this holder is bound solely with SavedPlaceHomeItem
     * instances.
     */
    override fun createViewHolderFactory(): (parent: ViewGroup) -> BoundViewHolder<ListItem> =
        {
            val binding =
                ItemSavedPlaceSimpleBinding.inflate(LayoutInflater.from(it.context), it, false)
            SavedPlaceHomeViewHolder(onMoreOptionsClick, binding) as BoundViewHolder<ListItem>
        }
}
