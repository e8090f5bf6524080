/*
 * Feeds route detail pages to a RecyclerView through ListAdapter, which diffs each submitted list
 * against the previous one with RouteDetailsIdDiffCallback. Each new holder gets the shared label
 * view pool and the start-navigation callback, and binding passes getItem(position) to it. The
 * callback matches items by uuid and treats contents as equal, so only added, removed or moved
 * routes change the shown pages.
 */
package app.alternativeroute.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RouteDetailsPagerItemBinding
import ir.obredex.domain.entity.alternativeroute.RouteDetailsItem

class RouteDetailsListAdapter(
    private val labelsViewPool: RecyclerView.RecycledViewPool,
    private val onStartNavigationClick: (route: RouteDetailsItem, position: Int) -> Unit
) : ListAdapter<RouteDetailsItem, RouteDetailsPagerViewHolder>(RouteDetailsIdDiffCallback) {
    override fun onBindViewHolder(holder: RouteDetailsPagerViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RouteDetailsPagerViewHolder {
        val binding = RouteDetailsPagerItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return RouteDetailsPagerViewHolder(labelsViewPool, onStartNavigationClick, binding)
    }

    fun submitRouteDetails(routeDetails: List<RouteDetailsItem>) {
        submitList(routeDetails)
    }
}
