/*
 * Holds the intermediate stations of one vehicle leg and shows each through a StationViewHolder.
 * VehicleStepViewHolder refills it on every bind through setStations, which copies the given list
 * and redraws all rows.
 */
package pt.navigation

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ir.obredex.domain.entity.pt.PtStationEntity

class StationListAdapter : RecyclerView.Adapter<StationViewHolder>() {

    private val stations = mutableListOf<PtStationEntity>()

    override fun onBindViewHolder(holder: StationViewHolder, position: Int) {
        holder.bind(stations[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StationViewHolder =
        StationViewHolder(parent)


    fun setStations(newStations: List<PtStationEntity>) {
        stations.clear()
        stations.addAll(newStations)
        notifyDataSetChanged()
    }

    override fun getItemCount() = stations.size

}
