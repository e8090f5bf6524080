/*
 * Renders one public-transport vehicle leg as a list row: a type icon, a line badge coloured from
 * the entity's colour strings, an optional waiting time, the start and destination names, and a
 * collapsible list of intermediate stations. bind runs the helper binds in turn and then fills the
 * inner StationListAdapter with the stations between the first and the last. The expanded or
 * collapsed state lives in the StepVehicleItem, not in the holder, so toggleStations flips it
 * there and bindStations restores it when a recycled holder is rebound.
 */
package pt.navigation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ir.obredex.boom.view.roundedbgtextview.RoundedBackgroundTextView
import ir.obredex.domain.entity.pt.PtStepType
import ir.obredex.domain.entity.pt.PtVehicleStepEntity
import transit.R

class VehicleStepViewHolder(viewGroup: ViewGroup) :
    StepViewHolder<StepItem.StepVehicleItem>(VehicleStepViewHolder.Factory.inflate(viewGroup)) {

    private val vehicleIconView = itemView.findViewById<ImageView>(R.id.iv_vehicle_icon)

    private val startNameView = itemView.findViewById<TextView>(R.id.tv_vehicle_start_name)
    private val destinationView = itemView.findViewById<TextView>(R.id.tv_destination_name)
    private val lineDescriptionView =
        itemView.findViewById<RoundedBackgroundTextView>(R.id.tv_line_description)
    private val lineNumberView = itemView.findViewById<TextView>(R.id.tv_line_number)
    private val waitingTimeView = itemView.findViewById<TextView>(R.id.tv_waiting_time)
    private val clockIconView = itemView.findViewById<ImageView>(R.id.iv_clock_icon)

    private val stationsLayout = itemView.findViewById<View>(R.id.ll_stations)
    private val stationsCountView = itemView.findViewById<TextView>(R.id.tv_stations)
    private val stationArrowView = itemView.findViewById<ImageView>(R.id.iv_station_arrow)

    private val stationsList = itemView.findViewById<RecyclerView>(R.id.rv_stations)
    private val progressLineView = itemView.findViewById<View>(R.id.progress_line)

    /**
     * One inner adapter per holder, reused across binds; setStations replaces its whole list each
     * time.
     */
    private val stationsAdapter = StationListAdapter()

    /**
     * A WALK type throws IllegalStateException, so a vehicle item of that type makes bind fail
     * whenever its type icon is to be shown.
     */
    private fun iconFor(type: PtStepType) = when (type) {
        PtStepType.WALK -> throw IllegalStateException()
        PtStepType.METRO -> R.drawable.ic_metro
        PtStepType.BUS -> R.drawable.ic_bus
        PtStepType.TAXI -> R.drawable.ic_taxi
    }

    private fun bindVehicleInfo(entity: PtVehicleStepEntity) {
        val lineNumber =
            itemView.context.getString(R.string.line_number_format, entity.lineNumber)
        lineDescriptionView.text = entity.lineDescription
        lineNumberView.text = lineNumber
        lineNumberView.setBackgroundResource(R.drawable.bg_line_number)
        // SRC_IN keeps the shape of bg_line_number but paints it in entity.color, and the same
        // colour fills the progress line. Color.parseColor throws IllegalArgumentException on a
        // string it cannot parse, so color and textColor must be valid colour strings such as
        // "#RRGGBB".
        lineNumberView.background.colorFilter =
            PorterDuffColorFilter(Color.parseColor(entity.color), PorterDuff.Mode.SRC_IN)
        lineNumberView.setTextColor(Color.parseColor(entity.textColor))
        progressLineView.setBackgroundColor(Color.parseColor(entity.color))
        // A null or empty waiting time hides both the text and the clock icon; otherwise both are
        // shown.
        if (!entity.waitingTime.isNullOrEmpty()) {
            waitingTimeView.text = entity.waitingTime
            waitingTimeView.visibility = View.VISIBLE
            clockIconView.visibility = View.VISIBLE
        } else {
            waitingTimeView.visibility = View.GONE
            clockIconView.visibility = View.GONE
        }
    }

    private fun bindStations(stepVehicleItem: StepItem.StepVehicleItem) {
        // The row appears only with more than two entities, so at least one intermediate stop
        // exists. The count leaves out the start: with 4 entities it reads 3, while the inner list
        // holds 2.
        if (stepVehicleItem.ptVehicleStepEntity.stationEntities.size > 2) {
            stationsCountView.visibility = View.VISIBLE
            stationsLayout.visibility = View.VISIBLE
            stationsCountView.text = itemView.context.getString(
                R.string.stations_count,
                stepVehicleItem.ptVehicleStepEntity.stationEntities.size - 1
            )
            // Cancels any fade started by toggleStations on an earlier bind and drops its
            // listener, so a finishing hide cannot set alpha 0 and GONE on the rebound list. Alpha
            // is reset because the hide path leaves it at 0.
            stationsList.animate().setListener(null).cancel()
            stationsList.alpha = 1f
            if (stepVehicleItem.isStationsVisible) {
                stationsList.visibility = View.VISIBLE
                stationArrowView.setImageResource(R.drawable.ic_arrow_up)
            } else {
                stationsList.visibility = View.GONE
                stationArrowView.setImageResource(R.drawable.ic_arrow_down)
            }
            // The listener captures this item, and each bind replaces it, so a click always
            // toggles the item currently bound.
            stationsLayout.setOnClickListener {
                toggleStations(stepVehicleItem)
            }
        } else {
            stationsLayout.visibility = View.GONE
        }
    }

    private fun toggleStations(
        stepVehicleItem: StepItem.StepVehicleItem
    ) {
        val holder = this
        // Opening makes the list visible before it fades toward 0.8, then snaps alpha to 1 at the
        // end. Closing fades to 0.2 and only then sets alpha 0 and GONE, so the list stays laid
        // out during the fade. The arrow flips at once.
        if (!stepVehicleItem.isStationsVisible) {
            holder.stationsList.visibility = View.VISIBLE
            holder.stationsList.animate().alpha(0.8f).setDuration(150)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        holder.stationsList.alpha = 1f
                    }
                })
            holder.stationArrowView.setImageResource(R.drawable.ic_arrow_up)
        } else {
            holder.stationsList.animate().alpha(0.2f).setDuration(150)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        holder.stationsList.alpha = 0f
                        holder.stationsList.visibility = View.GONE
                    }
                })
            holder.stationArrowView.setImageResource(R.drawable.ic_arrow_down)
        }
        // The item's flag is flipped after the animation starts, and it is what bindStations reads
        // on the next bind.
        stepVehicleItem.isStationsVisible = !stepVehicleItem.isStationsVisible
    }

    private fun bindIcon(
        type: PtStepType,
        shouldDisplayTypeIcon: Boolean
    ) {
        if (shouldDisplayTypeIcon) {
            vehicleIconView.visibility = View.VISIBLE
            vehicleIconView.setImageResource(iconFor(type))
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so rows without an icon stay
            // aligned with those that have one.
            vehicleIconView.visibility = View.INVISIBLE
        }
    }

    override fun bind(stepVehicleItem: StepItem.StepVehicleItem) {
        val type = stepVehicleItem.ptVehicleStepEntity.type
        // bindIcon runs first, so a WALK type throws before any other view is set.
        bindIcon(type, stepVehicleItem.shouldDisplayTypeIcon)
        bindVehicleInfo(stepVehicleItem.ptVehicleStepEntity)
        // stationEntities must be non-empty, because first() and last() throw
        // NoSuchElementException on an empty list. With a single entity, the start and the
        // destination show the same name.
        startNameView.text = stepVehicleItem.ptVehicleStepEntity.stationEntities.first().name
        destinationView.text = stepVehicleItem.ptVehicleStepEntity.stationEntities.last().name
        bindStations(stepVehicleItem)
        stationsList.adapter = stationsAdapter
        // Only the intermediate stations, without the start and the destination
        stationsAdapter.setStations(
            stepVehicleItem.ptVehicleStepEntity.stationEntities.drop(1).dropLast(1)
        )
    }

    companion object Factory {
        /**
         * Inflates with attachToRoot false, since RecyclerView attaches the row view itself.
         */
        fun inflate(viewGroup: ViewGroup): View =
            LayoutInflater.from(viewGroup.context).inflate(R.layout.item_pt_vehicle_step, viewGroup, false)
    }
}
