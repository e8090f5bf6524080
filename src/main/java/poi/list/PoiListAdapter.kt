/*
 * Holds point-of-interest previews for a RecyclerView and passes the three click callbacks to each
 * row it creates.
 */
package poi.list

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ir.obredex.domain.entity.poi.PoiEntity

class PoiListAdapter :
    RecyclerView.Adapter<PoiViewHolder>() {

    private val pois = mutableListOf<PoiEntity.Preview>()

    /**
     * All three callbacks must be assigned before the first holder is created, or
     * onCreateViewHolder throws.
     */
    lateinit var onPoiClick: (PoiEntity.Preview) -> Unit
    lateinit var onPoiCallClick: (PoiEntity.Preview) -> Unit
    lateinit var onPoiNavigateClick: (PoiEntity.Preview) -> Unit

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PoiViewHolder {
        return PoiViewHolder(
            vg = parent,
            onPoiClick = onPoiClick,
            onPoiCallClick = onPoiCallClick,
            onPoiNavigateClick = onPoiNavigateClick
        )
    }

    override fun getItemCount() = pois.size

    override fun onBindViewHolder(holder: PoiViewHolder, position: Int) {
        holder.bind(pois[position])
    }

    /**
     * Replaces the whole list with the elements of newItems and rebinds every row; an empty list
     * clears the view.
     */
    fun updatePois(newItems: List<PoiEntity.Preview>) {
        pois.clear()
        pois.addAll(newItems)
        notifyDataSetChanged()
    }
}
