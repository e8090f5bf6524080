/*
 * Matches route detail items by route uuid and always reports unchanged contents, so an item kept
 * under the same uuid is never rebound.
 */
package app.alternativeroute.ui

import androidx.recyclerview.widget.DiffUtil
import ir.obredex.domain.entity.alternativeroute.RouteDetailsItem

object RouteDetailsIdDiffCallback : DiffUtil.ItemCallback<RouteDetailsItem>() {
    override fun areItemsTheSame(oldItem: RouteDetailsItem, newItem: RouteDetailsItem): Boolean {
        return oldItem.route.uuid() == newItem.route.uuid()
    }

    override fun areContentsTheSame(
        oldItem: RouteDetailsItem,
        newItem: RouteDetailsItem
    ): Boolean = true

}
