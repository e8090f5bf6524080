package history

import app.support.DateRange

/**
 * Wraps a DateRange as a history row. The check below also rejects null.
 */
class DateRangeHistoryItem(val dateRange: DateRange) : HistoryListItem() {
    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }

        if (other !is DateRangeHistoryItem) {
            return false
        }
        // Items count as equal when their date ranges share the same label
        return this.dateRange.labelResId == other.dateRange.labelResId
    }

    override fun hashCode(): Int {
        return this.dateRange.labelResId.hashCode()
    }
}
