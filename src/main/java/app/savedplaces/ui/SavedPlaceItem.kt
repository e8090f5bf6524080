/*
 * Declares two list rows for a saved place. SavedPlaceItem uses the saved_place_entry layout and
 * gives SavedPlaceViewHolder its optional click callback. SavedPlaceItem2 uses saved_place_item
 * and carries callbacks for clicks, adding an image, actions and an optional image choice. It
 * hands back SavedPlaceViewHolderFactory for every instance instead of building a new lambda.
 */
package app.savedplaces.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import app.R
import app.databinding.SavedPlaceEntryBinding
import app.dynamite.DynamiteActionItem
import badge.InlineIcon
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
            // A null callback is passed through, and the holder then hides its options icon.
            val onItemClick = this.onItemClick
            SavedPlaceViewHolder(
                onItemClick,
                SavedPlaceEntryBinding.inflate(LayoutInflater.from(it.context), it, false)
            ) as BoundViewHolder<ListItem>
        }
    }
}

class SavedPlaceItem2(
    val savedPlaceEntity: SavedPlaceEntity,
    val savedPlaceClickListener: ((SavedPlaceEntity) -> Unit),
    val onAddImageClick: (SavedPlaceEntity) -> Unit,
    val onActionClicked: (DynamiteActionItem) -> Unit,
    val onImageSelected: ((SavedPlaceEntity, InlineIcon) -> Unit)? = null
) : ListItem() {

    override val itemViewType: Int get() = R.layout.saved_place_item

    override fun createViewHolderFactory(): ((ViewGroup) -> BoundViewHolder<ListItem>) = SavedPlaceViewHolderFactory
}
