/*
 * Shows the item's loading state in the root view. On retry it calls the item's callback and at
 * once switches the view to Loading, without waiting for a new item to be bound.
 */
package app.poi.detail

import app.databinding.ObbeViaLoadMoreBinding
import ir.obredex.boom.view.error.BoomLoadingErrorView
import app.loading.LoadingState
import multitype.adapter.BaseItemViewHolder

class ObbeViaLoadMoreViewHolder(
    private val binding: ObbeViaLoadMoreBinding
) : BaseItemViewHolder<ObbeViaLoadMoreItem>(binding) {

    lateinit var item: ObbeViaLoadMoreItem

    init {
        // This handler reads the lateinit item, so it relies on bind having run before the first
        // retry tap.
        binding.root.onRetryClick = {
            item.onRetryClicked()
            binding.root.showState(LoadingState.Loading)
        }
    }


    override fun bind(item: ObbeViaLoadMoreItem) {
        this.item = item
        binding.root.showState(item.error)
    }


}
