/*
 * A list row for a saved-place category that keeps the entity private and exposes its count, name,
 * description, editability and visibility as getters, which read the entity on each access. The
 * two callbacks are invoked by CategoryViewHolder, and subtitle is what that holder loads as the
 * row image.
 */
package app.savedplaces.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.CategoryItemBinding
import ir.obredex.domain.entity.savedplaces.SavedPlaceCategoryEntity
import ui.list.BoundViewHolder
import ui.list.ListItem

class CategoryItem(
    private val entity: SavedPlaceCategoryEntity,
    val subtitle: String?,
    val onEditClick: () -> Unit,
    val onMakePublicOrPrivateClick: (Boolean) -> Unit
) : ListItem() {

    val count: Int
        get() = entity.count
    val description: String?
        get() = entity.description
    val name: String
        get() = entity.name
    val isEditable: Boolean
        get() = entity.isEditable
    val isPublic: Boolean
        get() = entity.isPublic

    override val itemViewType = R.layout.category_item

    override fun createViewHolderFactory(): (ViewGroup) -> BoundViewHolder<ListItem> = {
        CategoryViewHolder(
            CategoryItemBinding.inflate(LayoutInflater.from(it.context), it, false)
        ) as BoundViewHolder<ListItem>
    }
}
