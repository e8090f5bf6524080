/*
 * Shows route labels from a copy of the list that the adapter keeps itself. setLabels replaces
 * that copy and rebinds every row. Each recycled holder has clearImage called before it returns to
 * the pool, which the route rows share across their label lists.
 */
package app.alternativeroute.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mapbox.api.directions.v5.models.RouteLabel

class RouteLabelsAdapter : RecyclerView.Adapter<RouteLabelViewHolder>() {

    private val labels = mutableListOf<RouteLabel>()
    override fun getItemCount(): Int {
        return labels.size
    }

    override fun onBindViewHolder(
        holder: RouteLabelViewHolder,
        position: Int
    ) {
        holder.bind(labels[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RouteLabelViewHolder {

        return RouteLabelViewHolder(parent)
    }

    override fun onViewRecycled(holder: RouteLabelViewHolder) {
        super.onViewRecycled(holder)
        holder.clearImage()
    }

    fun setLabels(list: List<RouteLabel>) {
        labels.clear()
        labels.addAll(list)
        notifyDataSetChanged()
    }
}
