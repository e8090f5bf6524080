/*
 * Shows one filter choice at a fixed width and reports each check change together with the bound
 * choice's info.
 */
package app.poi.detail

import filter.FilterChoiceInfo
import app.databinding.FeaturedChoiceBinding
import multitype.adapter.BaseItemViewHolder

class FilterChoiceViewHolder(
    private val onCheckedChange: ((FilterChoiceInfo, Boolean) -> Unit)?,
    private val binding: FeaturedChoiceBinding
) : BaseItemViewHolder<FilterChoiceItem>(binding) {

    /**
     * The screen width is divided by this value. For example, a 1080 px wide screen gives 1080 /
     * 6.7 = 161.19, which is truncated to 161 px.
     */
    private val columnRatio = 6.7

    init {
        binding.choiceView.setOnCheckedChangeListener { newState ->
            onCheckedChange?.invoke(item.itemInfo, newState)
        }
        // Each choice takes a fixed fraction of the screen width
        val lp = itemView.layoutParams
        lp.width = (itemView.context.resources.displayMetrics.widthPixels.toDouble() / columnRatio).toInt()
        itemView.layoutParams = lp
    }

    override fun bind(item: FilterChoiceItem) {
        this.item = item
        binding.choiceView.bind(item.itemInfo)
    }

    /**
     * This is set only in bind, but the checked-change listener reads it, so a change before the
     * first bind would throw.
     */
    lateinit var item: FilterChoiceItem
}
