/*
 * Shows one station's name as a row of StationListAdapter. The companion inflates item_pt_station
 * with attachToRoot false, because RecyclerView attaches row views itself, and the name view is
 * looked up once per holder.
 */
package pt.navigation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ir.obredex.domain.entity.pt.PtStationEntity
import transit.R

class StationViewHolder(container: ViewGroup) :
    RecyclerView.ViewHolder(StationViewHolder.Factory.inflate(container)) {

    private val nameView = itemView.findViewById<TextView>(R.id.tv_station_name)

    fun bind(stationEntity: PtStationEntity) {
        nameView.text = stationEntity.name
    }

    companion object Factory {
        fun inflate(container: ViewGroup): View =
            LayoutInflater.from(container.context).inflate(R.layout.item_pt_station, container, false)
    }
}
