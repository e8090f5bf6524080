/*
 * Shows a date-range header by setting the text view to the string resource given by the range's
 * labelResId, resolved through the item view's context.
 */
package app.history.ui

import app.databinding.FrameTextBinding
import app.mapui.BaseViewHolder
import history.DateRangeHistoryItem

class HistoryHeaderViewHolder(private val binding: FrameTextBinding) : BaseViewHolder<DateRangeHistoryItem>(binding.root) {
    override fun bind(item: DateRangeHistoryItem) {
        binding.textView.text =
                itemView.context.getString(item.dateRange.labelResId)
    }
}
