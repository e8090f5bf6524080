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

    /**
     * The layout id serves as the view type and must not collide with other items' types.
     */
    override val itemViewType: Int
        get() = R.layout.item_add_image

    /**
     * Inflated with attachToParent false. The cast is unchecked since the holder is typed to
     * AddImageItem.
     */
    override val viewHolderFactory: (ViewGroup) -> BaseItemViewHolder<AdapterItem>
        get() = { parent ->
            AddImageViewHolder(
                ItemAddImageBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            ) as BaseItemViewHolder<AdapterItem>
        }
}
