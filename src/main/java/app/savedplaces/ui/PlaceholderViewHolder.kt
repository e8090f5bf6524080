/*
 * Holder for PlaceholderItem rows; it sets no listeners and binds nothing.
 */
package app.savedplaces.ui

import app.databinding.SingleTextBinding
import ui.list.BoundViewHolder

internal class PlaceholderViewHolder(private val binding: SingleTextBinding) :
    BoundViewHolder<PlaceholderItem>(binding) {
    override fun bind(item: PlaceholderItem) {}
}
