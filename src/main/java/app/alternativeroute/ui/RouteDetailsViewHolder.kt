/*
 * Binds one route as a clickable row showing its message, a formatted duration, a distance and a
 * horizontal strip of route labels. The constructor sends clicks on the row and on the label list
 * to the start-navigation callback and attaches the list to the shared view pool. bind stores the
 * item that the callback reads and fills every view.
 */
package app.alternativeroute.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.databinding.RouteDetailsItemBinding
import app.format.TimeFormatter
import app.format.TimeFormatter.FormattedTime.Companion.joinFormatted
import com.mapbox.api.directions.v5.models.RouteLabel
import ir.obredex.domain.entity.alternativeroute.RouteDetailsItem

class RouteDetailsViewHolder(
    labelsPool: RecyclerView.RecycledViewPool,
    private val onStartNavigationClick: (route: RouteDetailsItem, position: Int) -> Unit,
    private val binding: RouteDetailsItemBinding
) : RecyclerView.ViewHolder(binding.root) {
    private val labelsAdapter = RouteLabelsAdapter()

    /**
     * Set by bind and read by the click listener, so a click before the first bind throws.
     */
    private lateinit var item: RouteDetailsItem

    init {
        binding.root.setOnClickListener { _ ->
            onStartNavigationClick(item, adapterPosition)
        }
        // Forwards label-list clicks to the row, so both reach the same callback.
        binding.rvLabels.setOnClickListener {
            binding.root.performClick()
        }
        binding.rvLabels.setRecycledViewPool(labelsPool)
        binding.rvLabels.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, true)

        binding.rvLabels.adapter = labelsAdapter

    }

    fun bind(item: RouteDetailsItem) {
        this.item = item

        binding.apply {
            // Message
            tvMessage.setText(item.route.message())

            //Time and distance
            val timeSummary =
                itemView.context.getString(R.string.minutes_format, item.route.duration()!!.toInt() / 60)
            val lengthSummary =
                itemView.context.getString(R.string.kms_format, item.route.distance()!!.toInt() / 1000f)

            // The duration shown on the row comes from TimeFormatter's parts joined with the
            // separator, not from timeSummary; a null duration throws on !!.
            val durationParts = TimeFormatter.splitDuration(root.context, item.route.duration()!!)

            tvDuration.text =
                durationParts.joinFormatted(
                    itemView.context.getString(R.string.remaining_time_separator)
                )
            tvDistance.text = lengthSummary

            // Labels
            val routeLabels: MutableList<RouteLabel> = if (!item.route.routeLabels().isNullOrEmpty()) {
                item.route.routeLabels()!!.toMutableList()
            } else {
                mutableListOf(
                    RouteLabel(
                        itemView.context.getString(
                            R.string.route_label_travel_time_length,
                            timeSummary,
                            lengthSummary
                        ), null, null, null
                    )
                )
            }
            // The current-route label is inserted at index 0, ahead of the route's own labels.
            if (item.isSameAsCurrentRoute) {
                routeLabels.add(
                    0,
                    RouteLabel(
                        itemView.context.getString(
                            R.string.current_route
                        ), null, null, null
                    )
                )
            }
            labelsAdapter.setLabels(routeLabels)
        }

    }
}
