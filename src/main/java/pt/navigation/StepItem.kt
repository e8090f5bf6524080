/*
 * A sealed set of rows for the step list: header, walk step, vehicle step and cost. StepWalkItem
 * gets equality from being a data class over walkStep, while the other three write equals and
 * hashCode by hand over all their fields. PtRouteItem's equality depends on these.
 */
package pt.navigation

import ir.obredex.domain.entity.pt.PtVehicleStepEntity
import ir.obredex.domain.entity.pt.PtWalkStepEntity

sealed class StepItem {

    /**
     * isStart selects the start or end styling in StepHeaderViewHolder.
     */
    class StepHeaderItem(
        val title: String,
        val description: String,
        val isStart: Boolean
    ) : StepItem() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is StepHeaderItem) return false

            if (title != other.title) return false
            if (description != other.description) return false
            if (isStart != other.isStart) return false

            return true
        }

        override fun hashCode(): Int {
            var result = title.hashCode()
            result = 31 * result + description.hashCode()
            result = 31 * result + (if (isStart) 1 else 0)
            return result
        }

        override fun toString(): String {
            return "StepHeaderItem(title=$title, description=$description, isStart=$isStart)"
        }

    }

    /**
     * Equality and hashCode cover only walkStep; just toString is overridden.
     */
    data class StepWalkItem(val walkStep: PtWalkStepEntity) : StepItem() {
        override fun toString(): String {
            return "StepWalkItem(ptWalkStepEntity=$walkStep)"
        }
    }

    /**
     * shouldDisplayTypeIcon is true when the previous step has a different class.
     * isStationsVisible is a var that is part of equals and hashCode, so changing it changes the
     * item's hash.
     */
    class StepVehicleItem(
        val ptVehicleStepEntity: PtVehicleStepEntity,
        val shouldDisplayTypeIcon: Boolean,
        var isStationsVisible: Boolean
    ) : StepItem() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is StepVehicleItem) return false

            if (ptVehicleStepEntity != other.ptVehicleStepEntity) return false
            if (shouldDisplayTypeIcon != other.shouldDisplayTypeIcon) return false
            if (isStationsVisible != other.isStationsVisible) return false

            return true
        }

        override fun hashCode(): Int {
            var result = ptVehicleStepEntity.hashCode()
            result = 31 * result + (if (shouldDisplayTypeIcon) 1 else 0)
            result = 31 * result + (if (isStationsVisible) 1 else 0)
            return result
        }

        override fun toString(): String {
            return "StepVehicleItem(ptVehicleStepEntity=$ptVehicleStepEntity, shouldDisplayTypeIcon=$shouldDisplayTypeIcon, isStationsVisible=$isStationsVisible)"
        }

    }

    /**
     * cost is private and is used only in equality, hashing and toString.
     */
    class StepCostItem(private val cost: String) : StepItem(){
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is StepCostItem) return false

            if (cost != other.cost) return false

            return true
        }

        override fun hashCode(): Int {
            return cost.hashCode()
        }

        override fun toString(): String {
            return "StepCostItem(cost=$cost)"
        }
    }
}
