/*
 * Renders one stop row with its title, address, distance and a signed off-route time, and passes
 * button taps and requests for missing durations to callbacks from the adapter. bind must run
 * before any tap, because the click handler reads the lateinit stop that bind stores.
 */
package app.stop.list

import android.view.View
import android.view.ViewGroup
import app.format.TimeFormatter
import app.stop.list.databinding.ItemStopDistanceBinding
import ir.obredex.domain.entity.stop.StopEntity
import kotlin.math.abs

class StopDistanceViewHolder(
    viewGroup: ViewGroup,
    private val onAddStopClicked: (stop: StopEntity) -> Unit,
    private val getItemOffRoute: (stop: StopEntity) -> Unit
) : StopViewHolder(viewGroup, R.layout.item_stop_distance) {

    private val binding = ItemStopDistanceBinding.bind(this.itemView)
    private lateinit var stop: StopEntity

    init {
        binding.btnAddStop.setOnClickListener {
            onItemClicked(this, it)
        }
    }

    /**
     * Reads the stop stored by the latest bind, so a tap reports the row's current item even after
     * the holder has been recycled.
     */
    private fun onItemClicked(stopDistanceViewHolder: StopDistanceViewHolder, view: View) {
        stopDistanceViewHolder.onAddStopClicked(stopDistanceViewHolder.stop)
    }

    override fun bind(stop: StopEntity) {
        this.stop = stop

        binding.tvTitle.text = stop.title.orEmpty()
        binding.tvAddress.text = stop.address.orEmpty()
        // A null distance is shown as a dash inside the same label format.
        binding.tvDistance.text = itemView.context.getString(R.string.distance_label, stop.distance ?: "-")
        // Null means the duration has not been fetched yet. The text is cleared so a recycled row
        // shows no stale value, and the callback asks for the duration again on every bind until
        // one is set.
        if (stop.offRouteDuration == null) {
            binding.tvOffRouteDuration.text = ""
            getItemOffRoute(stop)
        } else {
            // The sign picks the wording and abs keeps the formatted time positive. For example,
            // 120 uses the more string with 120, and -90 uses the less string with 90. Zero counts
            // as more.
            if (stop.offRouteDuration!! >= 0)
                binding.tvOffRouteDuration.text = itemView.context.getString(
                    R.string.offroute_duration_more, TimeFormatter.formatRemaining(
                        itemView.context, stop.offRouteDuration!!
                    )
                )
            else
                binding.tvOffRouteDuration.text = itemView.context.getString(
                    R.string.offroute_duration_less, TimeFormatter.formatRemaining(
                        itemView.context, abs(stop.offRouteDuration!!)
                    )
                )
        }


    }
}
