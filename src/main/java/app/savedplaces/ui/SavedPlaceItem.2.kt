package app.savedplaces.ui

import app.R
import android.view.ViewGroup
import badge.InlineIcon
import app.dynamite.DynamiteActionItem
import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity
import ui.list.BoundViewHolder
import ui.list.ListItem

/**
 * One saved place row. When onImageSelected is null, image taps in the gallery do nothing.
 */
class SavedPlaceItem(
    val savedPlaceEntity: SavedPlaceEntity,
    val savedPlaceClickListener: ((SavedPlaceEntity) -> Unit),
    val onAddImageClick: (SavedPlaceEntity) -> Unit,
    val onActionClicked: (DynamiteActionItem) -> Unit,
    val onImageSelected: ((SavedPlaceEntity, InlineIcon) -> Unit)? = null
) : ListItem() {

    /**
     * The layout id doubles as the view type.
     */
    override fun getItemViewType(): Int = R.layout.saved_place_item

    override fun createViewHolderFactory(): ((ViewGroup) -> BoundViewHolder<ListItem>) = SavedPlaceViewHolderFactory
}
