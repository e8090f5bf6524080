/*
 * Inflates one route row and fills it from a PtRouteEntity with the instruction summary, ETA,
 * walking distance and a nested step list. Clicks on the details button and on the row both end in
 * the same callback with the row's adapter position.
 */
package app.pt.routes

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.live.RouteFormatter
import app.theme.setVisible
import ha.R
import ir.obredex.domain.entity.pt.PtRouteEntity

class RouteViewHolder(
    container: ViewGroup,
    private val onDetailClickLister: (Int) -> Unit
) : RecyclerView.ViewHolder(FACTORY.create(container)) {

    private val instructionText: TextView = itemView.findViewById(R.id.tv_instruction)
    private val detailsButton: Button = itemView.findViewById(R.id.bt_route_details)
    private val stepsList: RecyclerView = itemView.findViewById(R.id.rv_steps_summery)
    private val etaText: TextView = itemView.findViewById(R.id.tv_eta)
    private val walkingDistanceText: TextView = itemView.findViewById(R.id.tv_walking_distance)
    private val walkingDistanceGroup: View = itemView.findViewById(R.id.walking_distance_group)

    init {
        // The details button only forwards to the row's own click listener, so both paths report
        // the position in one place.
        detailsButton.setOnClickListener(::onDetailsButtonClick)
        itemView.setOnClickListener(::onRouteClick)
    }

    private fun onDetailsButtonClick(view: View) {
        itemView.callOnClick()
    }

    private fun onRouteClick(view: View) {
        // adapterPosition can be RecyclerView.NO_POSITION (-1) while the row is being removed or
        // rebound, so the callback may receive it.
        onDetailClickLister(adapterPosition)
    }

    fun bind(route: PtRouteEntity) {
        // When the summary is null the text is left as it was, so a recycled row keeps its earlier
        // value.
        route.instructionEntity.instructionSummary?.let { instruction ->
            instructionText.text = instruction
        }
        // An ETA of 0 or less hides the field, though its text is still set.
        etaText.setVisible(route.instructionEntity.etaMinute > 0)
        etaText.text = RouteFormatter.formatDurationSpan(etaText.context, route.instructionEntity.etaMinute)
        val walkingDistance = route.instructionEntity.walkingDistance
        walkingDistanceGroup.setVisible(walkingDistance > 0)
        walkingDistanceText.text = RouteFormatter.formatDistanceSpan(walkingDistanceText.context, walkingDistance)
        // A new StepAdapter is made on every bind, so no step state carries over between recycled
        // rows.
        val stepAdapter = StepAdapter()
        stepsList.adapter = stepAdapter
        stepAdapter.setSteps(route.instructionEntity.filteredStepsByWalk)
    }

    object FACTORY {
        fun create(container: ViewGroup): View {
            return inflate(container)
        }

        private fun inflate(container: ViewGroup): View {
            return LayoutInflater.from(container.context)
                .inflate(R.layout.item_route, container, false)
        }
    }
}
