/*
 * Shows route detail rows from a list the adapter owns itself. setRoutes replaces that list and
 * triggers a full rebind. onCreateViewHolder inflates a row and hands it the shared label view
 * pool and the start-navigation callback, and onBindViewHolder passes the item at the position to
 * that holder.
 */
package app.alternativeroute.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RouteDetailsItemBinding
import ir.obredex.domain.entity.alternativeroute.RouteDetailsItem

class RouteDetailsAdapter(
    private val labelsViewPool: RecyclerView.RecycledViewPool,
    private val onStartNavigationClick: (route: RouteDetailsItem, position: Int) -> Unit
) : RecyclerView.Adapter<RouteDetailsViewHolder>() {
    private val routes = mutableListOf<RouteDetailsItem>()

    override fun onBindViewHolder(holder: RouteDetailsViewHolder, position: Int) {
        val item = routes[position]
        holder.bind(item)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RouteDetailsViewHolder {
        val binding = RouteDetailsItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return RouteDetailsViewHolder(labelsViewPool, onStartNavigationClick, binding)
    }

    override fun getItemCount(): Int {
        return routes.size
    }

    /**
     * Copies the given list into routes, so later changes to the caller's list are not seen until
     * the next call.
     */
    fun setRoutes(routeDetails: List<RouteDetailsItem>) {

        routes.clear()
        routes.addAll(routeDetails)
        notifyDataSetChanged()

    }
}
