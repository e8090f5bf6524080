/*
 * A list row for one of the user's saved-place categories, shown on the item_place layout. It
 * hands its two callbacks to SavedPlaceCategoryViewHolder, which reads count, isEditable and
 * isPublic from this item on bind.
 */
package app.savedplaces.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import app.R
import app.databinding.ItemPlaceBinding
import ir.obredex.domain.entity.savedplaces.SavedPlaceCategoryEntity
import ui.list.BoundViewHolder
import ui.list.ListItem

class SavedPlaceCategoryItem(
    val categoryEntity: SavedPlaceCategoryEntity,
    private val onCategoryOptionClicked: (SavedPlaceCategoryEntity) -> Unit,
    private val onCategoryClicked: (SavedPlaceCategoryEntity) -> Unit
) : ListItem() {
    override val itemViewType get() = R.layout.item_place
    override fun createViewHolderFactory(): (ViewGroup) -> BoundViewHolder<ListItem> = { parent ->
        SavedPlaceCategoryViewHolder(
            onCategoryOptionClicked,
            onCategoryClicked,
            ItemPlaceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        ) as BoundViewHolder<ListItem>
    }

    /**
     * These three properties read through to categoryEntity on every access and store nothing of
     * their own.
     */
    val count: Int
        get() = categoryEntity.count

    val isEditable: Boolean
        get() = categoryEntity.isEditable

    val isPublic: Boolean
        get() = categoryEntity.isPublic
}
