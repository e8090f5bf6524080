/*
 * A static placeholder row on the single_text layout. Its holder binds nothing, so the row shows
 * only what the layout itself contains.
 */
package app.savedplaces.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import app.R
import app.databinding.SingleTextBinding
import ui.list.BoundViewHolder
import ui.list.ListItem

class PlaceholderItem : ListItem() {
    override val itemViewType: Int get() = R.layout.single_text

    /**
     * The cast is unchecked, because the holder is typed for PlaceholderItem.
     */
    override fun createViewHolderFactory(): (ViewGroup) -> BoundViewHolder<ListItem> = { parent ->
        PlaceholderViewHolder(
            SingleTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        ) as BoundViewHolder<ListItem>
    }
}
