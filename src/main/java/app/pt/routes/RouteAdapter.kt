/*
 * Holds the public transport routes shown in a RecyclerView and gives every RouteViewHolder the
 * same click callback, which receives the clicked row's adapter position.
 */
package app.pt.routes

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ir.obredex.domain.entity.pt.PtRouteEntity

class RouteAdapter(
    private val onDetailClickLister: (Int) -> Unit = {}
) : RecyclerView.Adapter<RouteViewHolder>() {

    private val routes: MutableList<PtRouteEntity> = mutableListOf()

    override fun onBindViewHolder(holder: RouteViewHolder, position: Int) {
        holder.bind(routes[position])
    }

    override fun getItemCount(): Int {
        return routes.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RouteViewHolder {
        return RouteViewHolder(parent, onDetailClickLister)
    }

    // Replaces the whole list and redraws every row, so callers pass the full set each time; an
    // empty list clears the view.
    fun setRoutes(newRoutes: List<PtRouteEntity>) {
        this.routes.clear()
        this.routes.addAll(newRoutes)
        notifyDataSetChanged()
    }
}
