package app.host

import app.support.DateRange
import ir.obredex.domain.entity.history.HistoryPlaceEntity

/**
 * The history places of one date range, newest first, as the history list shows them under the
 * range's title.
 */
data class HistoryGroup(val dateRange: DateRange, val places: List<HistoryPlaceEntity>)
