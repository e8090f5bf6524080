/*
 * Binds one route as a summary row of whole minutes and kilometres, styled by whether the route is
 * selected. The bullet view is the only click target, and its listener reads the item stored by
 * bind, so bind must run before any click.
 */
package app.alternativeroute.ui

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.databinding.RouteSummaryItemBinding
import ir.obredex.domain.entity.alternativeroute.RouteDetailsItem

class RouteSummaryViewHolder(
    onRouteDetailsClick: (route: RouteDetailsItem, position: Int) -> Unit,
    private val binding: RouteSummaryItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    private lateinit var item: RouteDetailsItem

    init {
        binding.bulletView.setOnClickListener { _ ->
            onRouteDetailsClick(item, adapterPosition)
        }
    }

    fun bind(item: RouteDetailsItem) {
        this.item = item

        binding.apply {
            // 125.7 s becomes 125 / 60 = 2 minutes and 1534.9 m becomes 1534 / 1000f = 1.534 km; a
            // null duration or distance throws on !!.
            val timeSummary =
                root.context.getString(R.string.minutes_format, item.route.duration()!!.toInt() / 60)
            tvDuration.text = timeSummary
            val lengthSummary =
                root.context.getString(R.string.kms_format, item.route.distance()!!.toInt() / 1000f)
            tvDistance.text = lengthSummary

            // Both branches set the text colors, the arrow and the bullet color, so a recycled
            // holder never keeps the other state's look.
            if (item.selected) {
                tvDuration.setTextColor(ContextCompat.getColor(itemView.context, R.color.blue))
                tvDistance.setTextColor(ContextCompat.getColor(itemView.context, R.color.blue))
                bulletView.arrowVisible = true
                bulletView.setBulletBackgroundColor(
                    ContextCompat.getColor(
                        bulletView.context,
                        R.color.blue_700
                    )
                )
            } else {
                tvDuration.setTextColor(ContextCompat.getColor(itemView.context, R.color.black_90))
                tvDistance.setTextColor(ContextCompat.getColor(itemView.context, R.color.black_90))
                bulletView.arrowVisible = false
                bulletView.setBulletBackgroundColor(
                    ContextCompat.getColor(
                        bulletView.context,
                        R.color.blue
                    )
                )
            }
        }
    }
}
