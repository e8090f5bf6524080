/*
 * Shows a bar chart that cannot be dragged or zoomed. The constructor fixes the styling and a 0 to
 * 120 left axis. Each setData call turns a list of WelriLinData into one bar per item at x = 0, 1,
 * 2, …, labels each x tick from the matching item, and attaches a new WelriLinMarkerView. Each
 * call replaces the previous data set, label formatter and marker.
 */
package ir.obredex.presentation.poi.chart

import android.content.Context
import android.util.AttributeSet
import androidx.core.content.res.ResourcesCompat
import app.theme.getThemeColor
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import ir.obredex.domain.entity.poi.WelriLinData
import welrilin.WelriLinMarkerView
import welrilin.RoundedBarChartRenderer

class PoiBarChart @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    BarChart(context, attrs, defStyleAttr) {
    init {
        setDrawGridBackground(false)
        // Swaps the default renderer for RoundedBarChartRenderer, built on this chart's animator
        // and viewport handler.
        renderer = RoundedBarChartRenderer(this, animator, viewPortHandler, 8F)
        description.isEnabled = false
        isScaleEnabled = false
        legend.isEnabled = false
        xAxis.setDrawGridLines(false)
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        // A step of 1 keeps ticks on whole x values, so each tick lines up with one list index in
        // the label formatter.
        xAxis.granularity = 1f
        xAxis.typeface = ResourcesCompat.getFont(context, R.font.yekan_bakh)
        xAxis.textColor = getThemeColor(context, R.attr.cardView_altDividerColor)
        xAxis.gridLineWidth = 2f
        xAxis.axisLineColor = getThemeColor(context, R.attr.cardView_dividerColor)
        axisLeft.setDrawGridLines(false)
        axisRight.setDrawGridLines(false)
        axisLeft.setDrawLabels(false)
        axisRight.setDrawLabels(false)
        // The fixed maximum keeps bar heights on one scale instead of scaling to the largest bar.
        // A value of 60, for example, reaches half the height.
        axisLeft.axisMaximum = 120f
        axisLeft.setDrawAxisLine(false)
        axisLeft.axisMinimum = 0f
        axisRight.axisMinimum = 0f
        axisRight.setDrawAxisLine(false)
        isDragEnabled = false
        // With empty text, nothing is drawn while the chart has no data.
        setNoDataText("")
    }

    fun setData(chartsData: List<WelriLinData>) {
        // The list index becomes the x position and the item's value the bar height. The whole
        // item is attached as the entry's data object.
        val barEntries =
            chartsData.mapIndexed { index, welriLinData ->
                BarEntry(index.toFloat(), welriLinData.value, welriLinData)
            }
        val barDataSet = BarDataSet(barEntries, "")
        // x-axis labels come from the chart entries, empty when missing
        xAxis.valueFormatter = object : ValueFormatter() {
            override fun getFormattedValue(value: Float): String {
                // The tick value is truncated to an index. With granularity 1, tick 2.0 reads
                // chartsData[2].
                return chartsData[value.toInt()].label ?: ""
            }
        }
        barDataSet.run {
            // A highlighted bar is drawn fully opaque.
            highLightAlpha = 255
            color = getThemeColor(context, R.attr.barChartColor)
            valueTextColor = getThemeColor(context, R.attr.barChartValueColor)
            setDrawValues(false)
        }
        // The base BarChart setData takes BarData, not this list, so the built data is passed up
        // explicitly.
        super.setData(BarData(barDataSet))
        val marker = WelriLinMarkerView(context)
        // Links the marker to this chart before it is installed.
        marker.chartView = this
        setMarker(marker)
    }
}
