package app.stop.list

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.core.NavigationConfigSource
import ir.obredex.domain.entity.stop.StopEntity

/**
 * Two view types, chosen per stop by comparing its bundleSlug with the current navigation profile
 * name.
 */
class StopListAdapter(
    private val onAddStopClicked: (StopEntity) -> Unit,
    private val getItemOffRoute: (StopEntity) -> Unit,
    private val navigationConfigProvider: NavigationConfigSource
) : RecyclerView.Adapter<StopViewHolder>() {
    /**
     * Owned list; setStops copies the elements in, but the stop objects are shared with the
     * caller.
     */
    private val stops: MutableList<StopEntity> = mutableListOf()

    companion object

    fun setStops(newStops: List<StopEntity>) {
        stops.clear()
        stops.addAll(newStops)
        notifyDataSetChanged()
    }

    override fun getItemCount() = stops.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        when (viewType) {
            // Only 1 and 2 come from getItemViewType; any other value throws.
            1 -> StopDistanceViewHolder(
                parent,
                onAddStopClicked,
                getItemOffRoute
            )
            2 -> StopWalkViewHolder(
                parent,
                onAddStopClicked,
                getItemOffRoute
            )
            else -> error("We don't support this type $viewType")
        }

    // 2 marks stops of the current navigation profile, 1 all others
    override fun getItemViewType(position: Int) =
        if (
            stops[position].bundleSlug ==
            navigationConfigProvider.profileName
        ) {
            2
        } else {
            1
        }

    override fun onBindViewHolder(holder: StopViewHolder, position: Int) {
        holder.bind(stops[position])
    }

    /**
     * Changes every stop with a matching id, not just the first; an unknown id does nothing. The
     * entity is mutated in place, so the caller's object sees the new duration too.
     */
    fun updateOffRouteDuration(id: String, duration: Double) {
        for ((i, stop) in stops.withIndex())
            if (stop.id == id) {
                stop.offRouteDuration = duration
                notifyItemChanged(i)
            }
    }

}
