/*
 * Shows StepItem lists in a RecyclerView. Each sealed subclass is mapped to a view type and then
 * to a matching view holder. setItems replaces the whole list and redraws every row without
 * diffing.
 */
package pt.navigation

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class StepAdapter constructor() : RecyclerView.Adapter<StepViewHolder<out StepItem>>() {

    private val items: ArrayList<StepItem> = arrayListOf()

    /**
     * The unchecked cast holds because onCreateViewHolder pairs each view type with the holder for
     * that same item subclass.
     */
    override fun onBindViewHolder(viewHolder: StepViewHolder<out StepItem>, position: Int) {
        (viewHolder as StepViewHolder<StepItem>).bind(items[position])
    }

    /**
     * The else branch is never reached by getItemViewType's values, which are limited to the four
     * constants.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): StepViewHolder<out StepItem> {
        return when (viewType) {
            VIEW_TYPE_HEADER -> StepHeaderViewHolder(viewGroup)
            VIEW_TYPE_WALK -> WalkStepViewHolder(viewGroup)
            VIEW_TYPE_VEHICLE -> VehicleStepViewHolder(viewGroup)
            VIEW_TYPE_COST -> StepCostViewHolder(viewGroup)
            else -> StepHeaderViewHolder(viewGroup)
        }
    }

    fun setItems(newItems: List<StepItem>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /**
     * The when is exhaustive over the sealed class, so a new StepItem subclass will not compile
     * until it is mapped here.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is StepItem.StepHeaderItem -> VIEW_TYPE_HEADER
            is StepItem.StepWalkItem -> VIEW_TYPE_WALK
            is StepItem.StepVehicleItem -> VIEW_TYPE_VEHICLE
            is StepItem.StepCostItem -> VIEW_TYPE_COST
        }
    }

    companion object {
        const val VIEW_TYPE_HEADER = 0
        const val VIEW_TYPE_WALK = 1
        const val VIEW_TYPE_VEHICLE = 2
        const val VIEW_TYPE_COST = 3
    }
}
