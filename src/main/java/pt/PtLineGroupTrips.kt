/*
 * Holds a named group of incoming trips and a mutable selection flag. Because selected is a
 * constructor property, it takes part in equals and hashCode.
 */
package pt

import ir.obredex.domain.entity.pt.poi.IncomingTripEntity

data class PtLineGroupTrips (
  private val name: String,
  private val data:List<IncomingTripEntity>,
  private var selected: Boolean = false
) {

  fun getTrips():List<IncomingTripEntity> = data
  fun getName():String = name
  fun isSelected(): Boolean = selected

  fun setSelected(selected: Boolean) {
    this.selected = selected
  }

}
