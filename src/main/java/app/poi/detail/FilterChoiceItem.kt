/*
 * Wraps one filter choice for a multi-type list and builds a FilterChoiceViewHolder that inflates
 * the choice view. The change callback may be null, in which case toggles are not reported.
 */
package app.poi.detail

import filter.FilterChoiceInfo
import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.FeaturedChoiceBinding
import multitype.adapter.AdapterItem
import multitype.adapter.BaseItemViewHolder

class FilterChoiceItem(
    val itemInfo: FilterChoiceInfo,
    private val onChange: ((FilterChoiceInfo, Boolean) -> Unit)?
) : AdapterItem() {

    override fun getItemViewType(): Int {
        return R.layout.featured_choice
    }

    override fun getViewHolderFactory(): ((ViewGroup) -> BaseItemViewHolder<AdapterItem>) {
        return {
            val layoutInflater = LayoutInflater.from(it.context)
            val binding = FeaturedChoiceBinding.inflate(layoutInflater, it, false)
            // The callback is given to the holder at creation and is not swapped when the holder
            // is rebound.
            FilterChoiceViewHolder(onChange, binding)
        }
    }
}
