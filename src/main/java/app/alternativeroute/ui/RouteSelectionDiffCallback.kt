/*
 * Matches route items by route uuid and counts them as changed only when selected differs, so a
 * selection toggle rebinds just the rows whose state flipped.
 */
package app.alternativeroute.ui

import androidx.recyclerview.widget.DiffUtil
import ir.obredex.domain.entity.alternativeroute.RouteDetailsItem

object RouteSelectionDiffCallback : DiffUtil.ItemCallback<RouteDetailsItem>() {
    override fun areItemsTheSame(oldItem: RouteDetailsItem, newItem: RouteDetailsItem): Boolean {
        return oldItem.route.uuid() == newItem.route.uuid()
    }

    override fun areContentsTheSame(
        oldItem: RouteDetailsItem,
        newItem: RouteDetailsItem
    ): Boolean = oldItem.selected == newItem.selected

}
