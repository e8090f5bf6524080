/*
 * Shows one walking leg of a route as a row with its distance and instruction text, taken straight
 * from the item's walkStep. The companion inflates item_pt_walk_step unattached, and the views are
 * looked up once, when the holder is created.
 */
package pt.navigation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import transit.R

class WalkStepViewHolder(viewGroup: ViewGroup) :
    StepViewHolder<StepItem.StepWalkItem>(WalkStepViewHolder.Factory.inflate(viewGroup)) {

    private val distanceView = itemView.findViewById<TextView>(R.id.tv_walk_distance)
    private val instructionView = itemView.findViewById<TextView>(R.id.tv_walk_instruction)

    override fun bind(stepWalkItem: StepItem.StepWalkItem) {
        distanceView.text = stepWalkItem.walkStep.distance
        instructionView.text = stepWalkItem.walkStep.instruction
    }

    companion object Factory {
        fun inflate(viewGroup: ViewGroup): View =
            LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.item_pt_walk_step, viewGroup, false)
    }
}
