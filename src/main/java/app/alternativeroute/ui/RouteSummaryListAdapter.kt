/*
 * Feeds route summary rows to a RecyclerView through ListAdapter, diffing each submitted list with
 * RouteSelectionDiffCallback. Only rows whose selection changed, or that were added, removed or
 * moved, are rebound. New holders get the route-details click callback.
 */
package app.alternativeroute.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.databinding.RouteSummaryItemBinding
import ir.obredex.domain.entity.alternativeroute.RouteDetailsItem

class RouteSummaryListAdapter(
    private val onRouteDetailsClick: (route: RouteDetailsItem, position: Int) -> Unit
) : ListAdapter<RouteDetailsItem, RouteSummaryViewHolder>(RouteSelectionDiffCallback) {
    override fun onBindViewHolder(holder: RouteSummaryViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RouteSummaryViewHolder {
        val binding = RouteSummaryItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return RouteSummaryViewHolder(onRouteDetailsClick, binding)
    }

    /**
     * ListAdapter applies the diff later, so the submitted list should not be mutated afterwards.
     */
    fun submitRouteDetails(routeDetails: List<RouteDetailsItem>) {
        submitList(routeDetails)
    }
}
