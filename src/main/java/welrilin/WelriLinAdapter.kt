/*
 * Shows bar charts in a RecyclerView, one chart item per row, and reports chart selections through
 * a single callback. The caller must assign onChartValueSelected before the first holder is
 * created, because onCreateViewHolder hands it to each holder. Each holder's listener turns
 * MPAndroidChart selection events into (data, row position, selected x). replaceCharts swaps the
 * whole list and refreshes it, while updateChart edits one slot without notifying.
 */
package welrilin

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.WelriLinBinding
import app.theme.hide
import app.theme.show
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import ir.obredex.domain.entity.poi.WelriLinData
import charts.ChartItem as WelriLinItem

class WelriLinAdapter : RecyclerView.Adapter<WelriLinAdapter.WelriLinViewHolder>() {
    private val charts = ArrayList<WelriLinItem>()
    /**
     * Read when each holder is created, so reassigning it later doesn't reach existing holders. If
     * it is never set, the lateinit access throws.
     */
    lateinit var onChartValueSelected: (data: WelriLinData?, index: Int, selectedPos: Int) -> Unit

    override fun onBindViewHolder(holder: WelriLinViewHolder, position: Int) {
        holder.bind(charts[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WelriLinViewHolder {
        return WelriLinViewHolder(
            WelriLinBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ), onChartValueSelected
        )
    }

    /**
     * There is no notify call here, so a bound row shows the new chart only after it is rebound.
     */
    fun updateChart(newChart: WelriLinItem, index: Int) {
        charts[index] = newChart
    }

    fun replaceCharts(newCharts: List<WelriLinItem>) {
        charts.clear()
        charts.addAll(newCharts)
        notifyDataSetChanged()
    }

    override fun getItemCount() = charts.size

    class WelriLinViewHolder(
        private val binding: WelriLinBinding,
        onChartValueSelected: (data: WelriLinData?, index: Int, selectedPos: Int) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * A selection reports the entry's data cast to WelriLinData and its x as an Int. Clearing
         * the selection reports null and -2.
         */
        private val listener = object : OnChartValueSelectedListener {
            override fun onValueSelected(entry: Entry?, highlight: Highlight?) {
                entry!!
                val welriLinData = entry.data as WelriLinData
                onChartValueSelected(welriLinData, adapterPosition, entry.x.toInt())
            }

            override fun onNothingSelected() {
                onChartValueSelected(
                    null,
                    adapterPosition,
                    -2
                )
            }

        }


        fun bind(chart: WelriLinItem) {
            // The listener is detached while data and highlight are set, because
            // highlightValue(null) notifies listeners and would fire the callback during this
            // bind.
            binding.barChart.setOnChartValueSelectedListener(null)

            chart.points?.let {
                binding.barChart.setData(it)
                // A selectedIndex of -1 or less, or null, clears the highlight. Otherwise data set
                // 0 is highlighted at that x.
                chart.selectedIndex?.let { selectedIndex ->
                    if (selectedIndex > -1) {
                        binding.barChart.highlightValue(selectedIndex.toFloat(), 0, false)
                    } else {
                        binding.barChart.highlightValue(null)
                    }
                } ?: binding.barChart.highlightValue(null)

                binding.barChart.setOnChartValueSelectedListener(listener)

                binding.tvEmpty.hide(false)
                binding.barChart.show()
            } ?: kotlin.run {
                binding.barChart.hide(false)
                binding.tvEmpty.show()
            }
        }
    }
}
