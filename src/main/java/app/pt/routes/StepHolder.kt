package app.pt.routes

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.theme.setVisible
import app.util.Validators
import ha.R
import ir.obredex.domain.entity.pt.PtStepEntity
import ir.obredex.domain.entity.pt.PtStepType
import ir.obredex.domain.entity.pt.PtVehicleStepEntity

/**
 * One step of a route's summary row: the icon of its kind, the line badge of a ride, and the mark
 * that leads to the next step. A step of the same kind as the one before it is an alternative to
 * it, so it shows no icon of its own and is joined to it by a slash instead of an arrow.
 */
class StepHolder(container: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(container.context).inflate(R.layout.item_pt_route_step, container, false)
) {

    private val iconView: ImageView = itemView.findViewById(R.id.pt_step_icon)
    private val lineNumberText: TextView = itemView.findViewById(R.id.tv_line_number)
    private val defaultLineNumberColors: ColorStateList = lineNumberText.textColors
    private val separatorText: TextView = itemView.findViewById(R.id.tv_step_separator)

    fun bind(step: PtStepEntity, isLast: Boolean, hasInstead: Boolean, hasAfter: Boolean) {
        iconView.setVisible(!hasInstead)
        iconView.setImageResource(iconOf(step.type))

        val vehicleStep = step as? PtVehicleStepEntity
        lineNumberText.setVisible(vehicleStep != null && !vehicleStep.lineNumber.isNullOrBlank())
        if (vehicleStep != null) {
            lineNumberText.text = vehicleStep.lineNumber
            // Invalid colours keep the badge's own colours, since parseColor would throw.
            lineNumberText.backgroundTintList = if (Validators.isHexColor(vehicleStep.color))
                ColorStateList.valueOf(Color.parseColor(vehicleStep.color)) else null
            if (Validators.isHexColor(vehicleStep.textColor)) {
                lineNumberText.setTextColor(Color.parseColor(vehicleStep.textColor))
            } else {
                lineNumberText.setTextColor(defaultLineNumberColors)
            }
        }

        separatorText.setVisible(!isLast)
        separatorText.setText(if (hasAfter) R.string.pt_step_alternative else R.string.pt_step_next)
    }

    private fun iconOf(type: PtStepType): Int = when (type) {
        PtStepType.WALK -> R.drawable.ic_walk
        PtStepType.METRO -> R.drawable.ic_metro
        PtStepType.BUS -> R.drawable.ic_bus
        PtStepType.TAXI -> R.drawable.ic_taxi
    }
}
