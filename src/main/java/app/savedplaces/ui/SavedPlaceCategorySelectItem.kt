/*
 * A selectable category row on the item_place layout that reports itself as expandable. It exposes
 * count, isEditable and isPublic by reading them straight from the entity.
 */
package app.savedplaces.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import app.R
import app.databinding.ItemPlaceBinding
import ir.obredex.domain.entity.savedplaces.SavedPlaceCategoryEntity
import ui.list.BoundViewHolder
import ui.list.ListItem

class SavedPlaceCategorySelectItem(
    val categoryEntity: SavedPlaceCategoryEntity,
    private val onItemClick: (ListItem) -> Unit
) : ListItem() {
    override val itemViewType get() = R.layout.item_place
    override val isExpandable get() = true
    override val spanSize get() = R.layout.item_place
    /**
     * The holder is built from onItemClick and the binding only; categoryEntity is not passed to
     * it here.
     */
    override fun createViewHolderFactory(): (ViewGroup) -> BoundViewHolder<ListItem> = { parent ->
        PlaceItemViewHolder(
            onItemClick,
            ItemPlaceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        ) as BoundViewHolder<ListItem>
    }

    val count: Int
        get() = categoryEntity.count

    val isEditable: Boolean
        get() = categoryEntity.isEditable

    val isPublic: Boolean
        get() = categoryEntity.isPublic
}
