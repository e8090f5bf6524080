/*
 * Holder for AddSavedPlaceItem rows. Bind does nothing, and a tap on the row view calls the
 * listener that the item handed over.
 */
package app.savedplaces.ui

import app.databinding.TextViewBinding
import ui.list.BoundViewHolder

internal class AddSavedPlaceViewHolder(
    private val clickListener: () -> Unit,
    binding: TextViewBinding
) :
    BoundViewHolder<AddSavedPlaceItem>(binding) {

    init {
        itemView.setOnClickListener { notifyAddClicked() }
    }

    override fun bind(item: AddSavedPlaceItem) {}

    private fun notifyAddClicked() {
        clickListener()
    }
}
