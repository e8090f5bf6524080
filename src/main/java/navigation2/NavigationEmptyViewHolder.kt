/*
 * Holder for the empty-state row; bind sets nothing because the item carries no data.
 */
package navigation2

import app.databinding.NavigationEmptyBinding
import app.mapui.BaseViewHolder

class NavigationEmptyViewHolder(private val binding: NavigationEmptyBinding) :
    BaseViewHolder<NavigationEmptyItem>(binding.root) {

    override fun bind(item: NavigationEmptyItem) {
    }
}
