/*
 * Sends taps on the whole row to the callback of the AddImageItem that was bound last.
 */
package app.poi.detail

import app.databinding.ItemAddImageBinding
import multitype.adapter.BaseItemViewHolder

internal class AddImageViewHolder(private val binding: ItemAddImageBinding) :
    BaseItemViewHolder<AddImageItem>(binding) {

    private lateinit var item: AddImageItem

    init {
        // The listener reads item when tapped, so it follows rebinding; a tap before the first
        // bind throws.
        binding.root.setOnClickListener { item.onAddImageClick() }
    }

    override fun bind(item: AddImageItem) {
        this.item = item
    }
}
