/*
 * Feeds a RecyclerView from a list of stops. Parking stops get the walk-style row and all other
 * stops get the distance-style row, and both rows receive the same two callbacks. Durations that
 * arrive later are written into the matching entity, and only that row is redrawn.
 */
package app.stop.list

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.core.NavigationConfigSource
import ir.obredex.domain.entity.stop.StopEntity

class StopListAdapter(
    private val addStopClickListener: (StopEntity) -> Unit,
    private val offRouteClickListener: (StopEntity) -> Unit,
    private val navigationConfigProvider: NavigationConfigSource
) :
    RecyclerView.Adapter<StopViewHolder>() {

    private var stops: List<StopEntity> = emptyList()

    companion object

    /**
     * Mutates each entity whose id matches and rebinds the row at the position indexOf finds for
     * it. An id that is not in the list changes nothing.
     */
    fun updateOffRouteDuration(id: String, duration: Double) {
        stops.forEach {
            if (it.id == id) {
                it.offRouteDuration = duration
                notifyItemChanged(stops.indexOf(it))
            }
        }
    }

    fun setStops(stops: List<StopEntity>) {
        this.stops = stops
        notifyDataSetChanged()
    }

    override fun getItemCount() = stops.size

    /**
     * Type 1 means parking and makes onCreateViewHolder build a StopWalkViewHolder. Any other stop
     * is type 0.
     */
    override fun getItemViewType(position: Int): Int {
        return if (stops[position].isParking(navigationConfigProvider))
            1
        else
            0
    }

    override fun onBindViewHolder(holder: StopViewHolder, position: Int) {
        holder.bind(stops[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StopViewHolder {
        return if (viewType == 1)
            StopWalkViewHolder(parent, addStopClickListener, offRouteClickListener)
        else
            StopDistanceViewHolder(parent, addStopClickListener, offRouteClickListener)
    }
}
