/*
 * View holder for the placeholder layout, whose bind does nothing because the item carries no
 * data.
 */
package app.poi.detail

import androidx.viewbinding.ViewBinding
import multitype.adapter.BaseItemViewHolder

class PlaceholderViewHolder(binding: ViewBinding) :
    BaseItemViewHolder<PlaceholderItem>(binding) {

    override fun bind(item: PlaceholderItem) {
    }
}
