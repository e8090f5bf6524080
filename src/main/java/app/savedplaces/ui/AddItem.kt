/*
 * A list row that shows an add button; its factory inflates the add_item layout and builds an
 * AddViewHolder carrying this item's click callback.
 */
package app.savedplaces.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.AddItemBinding
import ui.list.BoundViewHolder
import ui.list.ListItem

class AddItem(private val clickListener: () -> Unit) : ListItem() {

    override val itemViewType = R.layout.add_item

    override fun createViewHolderFactory(): (ViewGroup) -> BoundViewHolder<ListItem> {
        return {
            val listener = clickListener
            // The cast fits the AddItem-typed holder into the factory type shared by every
            // ListItem.
            AddViewHolder(
                listener,
                AddItemBinding.inflate(LayoutInflater.from(it.context), it, false)
            ) as BoundViewHolder<ListItem>
        }
    }

}
