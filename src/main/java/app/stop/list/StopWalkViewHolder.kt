/*
 * Renders a stop row with its title, address and a walking time in whole minutes. While the time
 * is unknown, the row shows a spinner and requests the time through a callback. The button reports
 * the stop stored by the latest bind.
 */
package app.stop.list

import android.view.View
import android.view.ViewGroup
import app.stop.list.databinding.ItemStopWalkBinding
import ir.obredex.domain.entity.stop.StopEntity

class StopWalkViewHolder(
    viewGroup: ViewGroup,
    private val onAddStopClicked: (stop: StopEntity) -> Unit,
    private val getItemOffRoute: (stop: StopEntity) -> Unit
) : StopViewHolder(viewGroup, R.layout.item_stop_walk) {

    private val binding = ItemStopWalkBinding.bind(this.itemView)
    private lateinit var stop: StopEntity

    init {
        binding.btnAddStop.setOnClickListener {
            onItemClicked(this, it)
        }
    }

    private fun onItemClicked(stopDistanceViewHolder: StopWalkViewHolder, view: View) {
        stopDistanceViewHolder.onAddStopClicked(stopDistanceViewHolder.stop)
    }

    override fun bind(stop: StopEntity) {
        this.stop = stop

        binding.tvTitle.text = stop.title.orEmpty()
        binding.tvAddress.text = stop.address.orEmpty()
        // A null duration means it has not been fetched yet. The spinner shows, the text is
        // blanked so a recycled row drops its old value, and the callback requests the duration.
        if (stop.offRouteDuration == null) {
            binding.pbLoadingWalkDuration.visibility = View.VISIBLE
            binding.tvWalkDuration.text = ""
            getItemOffRoute(stop)
        } else {
            binding.pbLoadingWalkDuration.visibility = View.GONE
            // Seconds are truncated to whole minutes. For example, 754.0 becomes 754 and then 12,
            // and 59 becomes 0.
            binding.tvWalkDuration.text = itemView.context.getString(
                R.string.walk_duration, (stop.offRouteDuration!!.toInt() / 60).toString()
            )
        }
    }
}
