/*
 * Wires the add button to the callback once, at construction; bind is empty because the row shows
 * no per-item data.
 */
package app.savedplaces.ui

import android.view.View
import app.databinding.AddItemBinding
import ui.list.BoundViewHolder

class AddViewHolder(
    private val clickListener: () -> Unit,
    binding: AddItemBinding
) : BoundViewHolder<AddItem>(binding) {

    init {
        binding.btnAdd.setOnClickListener(::handleClick)
    }

    private fun handleClick(view: View) {
        clickListener()
    }

    override fun bind(item: AddItem) {

    }
}
