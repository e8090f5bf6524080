/*
 * Describes a list entry that holds only a click callback. The adapter takes the layout resource
 * id as its view type and calls the returned factory to build an AddImageViewHolder for each new
 * row.
 */
package app.poi.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import app.R
import app.databinding.ItemAddImageBinding
import multitype.adapter.AdapterItem
import multitype.adapter.BaseItemViewHolder

internal class AddImageItem(
    val onAddImageClick: () -> Unit
) : AdapterItem() {

    override fun getItemViewType(): Int
        = R.layout.item_add_image

    /**
     * Each call inflates a new binding with attachToRoot false, so the list attaches the row to
     * parent.
     */
    override fun getViewHolderFactory(): (ViewGroup) -> BaseItemViewHolder<AdapterItem>
        = { parent ->
            AddImageViewHolder(
                ItemAddImageBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
}
