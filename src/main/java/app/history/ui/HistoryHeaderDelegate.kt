/*
 * Supplies the adapter delegate for date-range section headers by inflating FrameTextBinding into
 * a HistoryHeaderViewHolder.
 */
package app.history.ui

import app.databinding.FrameTextBinding
import app.mapui.ModelAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import app.mapui.BaseViewHolder
import history.DateRangeHistoryItem

class HistoryHeaderDelegate : ModelAdapter<DateRangeHistoryItem>() {
    override fun createViewHolder(parent: ViewGroup): BaseViewHolder<DateRangeHistoryItem> {
        val binding = FrameTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return HistoryHeaderViewHolder(binding)
    }

    override val modelClass: Class<DateRangeHistoryItem> = DateRangeHistoryItem::class.java

    /**
     * Headers are identified by their dateRange alone, so two different header objects for the
     * same range match.
     */
    override fun areItemsTheSame(
        oldItem: DateRangeHistoryItem,
        newItem: DateRangeHistoryItem
    ): Boolean = oldItem.dateRange == newItem.dateRange

    /**
     * The header shows only the label taken from dateRange, which areItemsTheSame has already
     * matched, so its contents are treated as unchanged.
     */
    override fun areContentsTheSame(
        oldItem: DateRangeHistoryItem,
        newItem: DateRangeHistoryItem
    ): Boolean = true

}
