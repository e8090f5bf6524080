package charts

import ir.obredex.domain.entity.poi.WelriLinData

/**
 * One page of a place's bar charts: its title, its bars (null when the chart has no data) and
 * the bar shown as selected (none when null or negative).
 */
data class ChartItem(
    val title: String,
    val points: List<WelriLinData>?,
    val defaultDataIndex: Int?,
) {
    val selectedIndex: Int? get() = defaultDataIndex
}
