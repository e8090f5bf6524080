package app.savedplaces.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import app.R
import app.databinding.PublicCategoryBinding
import ir.obredex.domain.entity.savedplaces.PublicSavedPlaceCategoryEntity
import ui.list.BoundViewHolder
import ui.list.ListItem

class PublicCategoryItem : ListItem() {
    /**
     * The setter is private. count and the holder's bind dereference this with !!, so it must be
     * non-null before binding.
     */
    var category: PublicSavedPlaceCategoryEntity? = null
        private set
    private var clickListener: (PublicSavedPlaceCategoryEntity?) -> Unit = {}

    private var _selected = false

    override val itemViewType get() = R.layout.public_category
    override fun createViewHolderFactory(): (ViewGroup) -> BoundViewHolder<ListItem> = { parent ->
        PublicCategoryViewHolder(
            clickListener,
            PublicCategoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        ) as BoundViewHolder<ListItem>
    }

    val count: Int
        get() = category!!.count
}
