/*
 * Inflates the cost row and binds a StepCostItem to it. Binding clears the price text instead of
 * showing the cost, which StepCostItem keeps private.
 */
package pt.navigation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import ptnavigation.R

class StepCostViewHolder(viewGroup: ViewGroup) : StepViewHolder<StepItem.StepCostItem>(inflateView(viewGroup)) {

    private val priceView: TextView = itemView.findViewById(R.id.tv_cost)

    override fun bind(item: StepItem.StepCostItem) {
        // the cost of the item is not displayed; the view is cleared
        priceView.text = ""
    }

    companion object {
        /**
         * attachToRoot is false because the RecyclerView attaches the row itself.
         */
        private fun inflateView(viewGroup: ViewGroup): View {
            return LayoutInflater.from(viewGroup.context).inflate(R.layout.item_pt_step_cost, viewGroup, false)
        }
    }
}
