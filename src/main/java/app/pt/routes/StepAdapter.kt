/*
 * Lists the steps of one route and tells each row whether it is last and whether its neighbours
 * share its step type.
 */
package app.pt.routes

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ir.obredex.domain.entity.pt.PtStepEntity

class StepAdapter : RecyclerView.Adapter<StepHolder>() {

    private val steps: MutableList<PtStepEntity> = mutableListOf()

    override fun onBindViewHolder(holder: StepHolder, position: Int) {
        val step = steps[position]
        val isFirst = position == 0
        val isLast = position == steps.lastIndex
        // For types WALK, BUS, BUS, position 1 gets hasInstead false and hasAfter true, and
        // position 2 gets hasInstead true, isLast true and hasAfter false.
        val hasInstead = !isFirst && step.type == steps[position - 1].type
        val hasAfter = !isLast && step.type == steps[position + 1].type
        holder.bind(step, isLast, hasInstead, hasAfter)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StepHolder {
        return StepHolder(parent)
    }

    override fun getItemCount(): Int {
        return steps.size
    }

    fun setSteps(newSteps: List<PtStepEntity>) {
        steps.clear()
        steps.addAll(newSteps)
        notifyDataSetChanged()
    }
}
