/*
 * A list row for a public saved-place category that creates PublicCategoryViewHolder and hands it
 * the click listener. On bind, the holder reads the category and its count back from this item.
 */
package app.savedplaces.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import app.R
import app.databinding.PublicCategoryBinding
import ir.obredex.domain.entity.savedplaces.PublicSavedPlaceCategoryEntity
import ui.list.BoundViewHolder
import ui.list.ListItem

class PublicCategoryItem(
    category: PublicSavedPlaceCategoryEntity,
    private val clickListener: (PublicSavedPlaceCategoryEntity?) -> Unit
) : ListItem() {
    /**
     * Set from the constructor; the setter is private. count and the holder's bind dereference
     * this with !!.
     */
    var category: PublicSavedPlaceCategoryEntity? = category
        private set

    private var _selected = false

    override val itemViewType get() = R.layout.public_category
    /**
     * The cast is unchecked: the holder's bind expects a PublicCategoryItem, so binding it with
     * any other ListItem fails at runtime.
     */
    override fun createViewHolderFactory(): (ViewGroup) -> BoundViewHolder<ListItem> = { parent ->
        PublicCategoryViewHolder(
            clickListener,
            PublicCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        ) as BoundViewHolder<ListItem>
    }

    /**
     * Reads the count through the category, and the holder passes it to the published-by
     * formatter.
     */
    val count: Int
        get() = category!!.count
}
