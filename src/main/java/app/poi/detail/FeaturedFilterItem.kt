/*
 * Wraps one filter whose choices are shown as a horizontal strip, and builds a
 * FeaturedFilterViewHolder for it.
 */
package app.poi.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.FeaturedFilterListBinding
import ir.obredex.domain.entity.filter.FilterEntity
import multitype.adapter.AdapterItem
import multitype.adapter.BaseItemViewHolder

class FeaturedFilterItem(
    val featuredFilter: FilterEntity,
    val onFilterChange: (String, Boolean) -> Unit
) : AdapterItem() {

    override fun getItemViewType(): Int {
        return R.layout.recycler_list
    }

    override fun getViewHolderFactory(): ((ViewGroup) -> BaseItemViewHolder<AdapterItem>) {
        // Each call returns a new lambda. The holder it builds keeps this item's onFilterChange
        // for as long as the holder lives, whatever item it is later bound to.
        return {
            val layoutInflater = LayoutInflater.from(it.context)
            val binding = FeaturedFilterListBinding.inflate(layoutInflater, it, false)
            FeaturedFilterViewHolder(binding, onFilterChange)
        }
    }
}
