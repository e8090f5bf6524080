/*
 * A list row that calls the given no-argument listener when tapped. It inflates the text_view
 * layout and uses that layout's resource id as its view type.
 */
package app.savedplaces.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import app.R
import app.databinding.TextViewBinding
import ui.list.BoundViewHolder
import ui.list.ListItem

class AddSavedPlaceItem(private val clickListener: () -> Unit) : ListItem() {
    override val itemViewType: Int get() = R.layout.text_view

    /**
     * The cast is unchecked, because the holder is typed for AddSavedPlaceItem rather than
     * ListItem.
     */
    override fun createViewHolderFactory(): (ViewGroup) -> BoundViewHolder<ListItem> = { parent ->
        AddSavedPlaceViewHolder(
            clickListener,
            TextViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        ) as BoundViewHolder<ListItem>
    }
}
