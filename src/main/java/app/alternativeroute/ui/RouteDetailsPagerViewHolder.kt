/*
 * Binds one route as a page holding its message, a horizontal strip of route labels and a
 * start-navigation button. The constructor sets the page width, wires the button and the two arrow
 * buttons, and attaches the strip to the shared view pool. bind stores the item that the button
 * callback reads and refills the strip. Each arrow scrolls to one label past the visible range and
 * then sets both arrows' visibility from the index it scrolled to.
 */
package app.alternativeroute.ui

import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.databinding.RouteDetailsPagerItemBinding
import app.theme.setVisible
import com.mapbox.api.directions.v5.models.RouteLabel
import ir.obredex.domain.entity.alternativeroute.RouteDetailsItem
import kotlin.math.max
import kotlin.math.min

class RouteDetailsPagerViewHolder(
    labelsPool: RecyclerView.RecycledViewPool,
    private val onStartNavigationClick: (route: RouteDetailsItem, position: Int) -> Unit,
    private val binding: RouteDetailsPagerItemBinding
) : RecyclerView.ViewHolder(binding.root) {
    private val labelsAdapter = RouteLabelsAdapter()
    /**
     * Horizontal with reverseLayout true, so the first label is laid out at the end side of the
     * strip; the arrow handlers read visible positions from this same manager.
     */
    private val labelsLayoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, true)

    /**
     * Set by bind; a click before the first bind throws because this is still uninitialized.
     */
    private lateinit var item: RouteDetailsItem

    init {
        with(binding) {
            // Example: on a 1080 px wide screen the page width is 1080 * 0.9 = 972 px.
            itemView.updateLayoutParams<RecyclerView.LayoutParams> {
                // Set the width of this item to a fraction of the screen width.
                width = (itemView.context.resources.displayMetrics.widthPixels * 0.9).toInt()
            }
            // adapterPosition is read at click time and may be RecyclerView.NO_POSITION if the
            // holder is no longer bound to a position.
            btnStartNavigation.setOnClickListener { _ ->
                onStartNavigationClick(item, adapterPosition)
            }
            rvLabels.setRecycledViewPool(labelsPool)
            rvLabels.layoutManager = labelsLayoutManager
            rvLabels.adapter = labelsAdapter

            ivNextLabels.setOnClickListener {
                with(labelsLayoutManager) {
                    // Clamped to the last label: with 4 labels and last visible position 1 the
                    // index becomes 2, and with last visible position 3 it stays 3.
                    val index =
                        min(findLastVisibleItemPosition() + 1, labelsAdapter.itemCount - 1)
                    rvLabels.scrollToPosition(index)
                    updateArrowVisibility(index)
                }
            }
            ivPrevLabels.setOnClickListener {
                with(labelsLayoutManager) {
                    val index =
                        max(findFirstVisibleItemPosition() - 1, 0)
                    rvLabels.scrollToPosition(index)
                    updateArrowVisibility(index)
                }
            }
        }
    }

    /**
     * Next shows only when labels remain after index, and previous only when index is above 0;
     * with 4 labels and index 2 both show.
     */
    private fun updateArrowVisibility(index: Int) {
        binding.ivNextLabels.setVisible(index < labelsAdapter.itemCount - 1)
        binding.ivPrevLabels.setVisible(index > 0)
    }

    fun bind(item: RouteDetailsItem) {
        this.item = item

        binding.apply {
            // Message
            tvMessage.setText(item.route.message())

            // Labels
            val routeLabels: MutableList<RouteLabel> = if (!item.route.routeLabels().isNullOrEmpty()) {
                item.route.routeLabels()!!.toMutableList()
            } else {
                // Minutes are whole and truncated (125.7 s gives 2) while kilometres keep the
                // fraction (1534.9 m gives 1.534); a null duration or distance throws on !!.
                mutableListOf(
                    RouteLabel(
                        itemView.context.getString(
                            R.string.route_label_travel_time_length,
                            itemView.context.getString(
                                R.string.minutes_format,
                                item.route.duration()!!.toInt() / 60
                            ), itemView.context.getString(
                                R.string.kms_format,
                                item.route.distance()!!.toInt() / 1000f
                            )
                        ), null, null, null
                    )
                )
            }
            // The current-route label goes at index 0, ahead of the route's own labels.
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
            ivPrevLabels.setVisible(false)
            // The previous arrow starts hidden on every bind. For a current route, a single own
            // label gives 2 labels and hides the next arrow, while 3 labels show it.
            ivNextLabels.setVisible(routeLabels.size > if (item.isSameAsCurrentRoute) 2 else 1)
        }

    }
}
