/*
 * Bottom-sheet section that shows a paged set of charts for a place's details. showPoiDetails
 * builds a chart list and a dropdown menu whose item ids equal page indices. It wires the pager,
 * the info icon and the bar-selection callback, then picks the default page after a post. The list
 * is kept in chartItems and shared with PageChangedCallback, which keeps the title in sync with
 * the visible page. The three lambda hooks must be assigned before the user can interact with the
 * view.
 */
package ir.obredex.presentation.poi.bottomsheet.sections

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.PopupMenu
import androidx.viewpager2.widget.ViewPager2

import databinding.PoiDetailsChartBinding
import app.dialog.MessageDialog
import app.poi.details.ShowingPoiDetails
import app.theme.hide
import app.theme.loadImage
import app.theme.show
import app.util.withItemAt

import charts.ChartItem

import welrilin.WelriLinAdapter

import ir.obredex.R
import ir.obredex.domain.entity.poi.PoiEntity

class PoiDetailsChartView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle) {

    /**
     * Reassigned on every bind. Both the page callback and the bar-selection lambda read it, so it
     * must be set before the pager can report a page.
     */
    private lateinit var chartItems: List<ChartItem>
    private val binding = PoiDetailsChartBinding.inflate(LayoutInflater.from(context), this, true)
    private val chartAdapter = WelriLinAdapter()
    /**
     * A single instance is kept so it can be unregistered before being registered again on each
     * bind.
     */
    private val pageChangedCallback = PageChangedCallback(this)
    lateinit var onBarClicked: () -> Unit
    lateinit var onPageChanged: () -> Unit
    lateinit var onDropDownOpened: () -> Unit

    fun showPoiDetails(showingPoiDetails: ShowingPoiDetails) {
        hide(false)
        // Returns for any entity that is not Details. A null entity passes this check but fails
        // the next one, so the view stays hidden.
        if (showingPoiDetails.poiEntity !is PoiEntity.Details?) return
        val entity = showingPoiDetails.poiEntity
        if (entity != null) {
            val chart = entity.chart ?: return
            val popup = PopupMenu(ContextThemeWrapper(context, R.style.ChartPopupMenuTheme), binding.chartName)

            val tempChartItems = mutableListOf<ChartItem>()
            // Menu item id and order both equal the chart's index. That lets the menu listener
            // pass itemId straight to setCurrentItem, so choosing item 2 shows page 2.
            chart.charts.forEachIndexed { index, welriLinEntity ->
                popup.getMenu().add(0, index, index, welriLinEntity.title)
                tempChartItems.add(
                    ChartItem(
                        welriLinEntity.title,
                        welriLinEntity.chartData,
                        welriLinEntity.defaultDataIndex
                    )
                )
            }
            chartItems = tempChartItems.toList()
            popup.setOnMenuItemClickListener {
                binding.chartPager.setCurrentItem(it.itemId)
                true
            }
            binding.chartName.setOnClickListener {
                onDropDownOpened()
                popup.show()
            }

            if (chart.description != null) {
                val description = chart.description
                binding.ivInfo.let { imageView ->
                    description.icon?.let {
                        imageView.loadImage(it)
                    }
                    imageView.show()
                    imageView.setOnClickListener {
                        MessageDialog(context)
                            .setMessage(description.title)
                            .setAction(context.getString(R.string.ok))
                            .show()
                    }
                }
            } else {
                binding.ivInfo.hide(false)
            }

            // Keeps the chosen bar index in chartItems. For example, picking amount 3 on page 1
            // replaces item 1 with a copy whose defaultDataIndex is 3, then refreshes only that
            // page.
            chartAdapter.onChartValueSelected = { value, position, amount ->
                onBarClicked()
                val newItem = chartItems[position].copy(
                    defaultDataIndex = amount
                )
                chartItems =
                    chartItems.withItemAt(position, newItem)
                chartAdapter.updateChart(newItem, position)
            }
            // A missing default index falls back to the first chart.
            val currentPosition = chart.defaultChartIndex ?: 0
            // Deferred so that it runs after the adapter and charts set below are in place.
            post {
                binding.chartPager.setCurrentItem(currentPosition)
                binding.chartName.text = chartItems[currentPosition].title
                // Removing before adding leaves exactly one registration across repeated binds.
                // Registering after the default jump keeps that jump from firing onPageChanged.
                binding.chartPager.unregisterOnPageChangeCallback(pageChangedCallback)
                binding.chartPager.registerOnPageChangeCallback(pageChangedCallback)
            }
            binding.chartTitle.text = chart.title

            binding.chartPager.adapter = chartAdapter
            chartAdapter.replaceCharts(chartItems)

            binding.pagerIndicator.attachToViewPager2(binding.chartPager)
            show()
        }
    }

    /**
     * Updates the dropdown label from chartItems for the page now selected, after notifying
     * onPageChanged.
     */
    private class PageChangedCallback(private val view: PoiDetailsChartView) : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            view.onPageChanged()
            view.binding.chartName.text = view.chartItems[position].title
            super.onPageSelected(position)
        }
    }
}
