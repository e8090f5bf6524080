/*
 * Binds one route item to its card views and sizes the card to the width the adapter passes in.
 * The click listener is set once and reads whichever item was bound last. Because holders are
 * recycled, every optional view is shown or hidden explicitly on each bind.
 */
package app.route.adapter

import adapter.RouteItem
import android.annotation.SuppressLint
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.theme.fromHtml2
import app.theme.hide
import app.theme.inflateView
import app.theme.show

@SuppressLint("SetTextI18n")
class RouteViewHolder(
    viewGroup: ViewGroup,
    onClickLister: (RouteItem) -> Unit,
    width: Int
) : RecyclerView.ViewHolder(viewGroup.inflateView(R.layout.route_item_view)) {

    private val durationView = itemView.findViewById<TextView>(R.id.tv_route_duration)
    private val distanceView = itemView.findViewById<TextView>(R.id.tv_route_distance)
    private val messageView = itemView.findViewById<TextView>(R.id.tv_route_message)
    private val restrictionView = itemView.findViewById<TextView>(R.id.tv_route_restriction)
    private val tagView = itemView.findViewById<TextView>(R.id.tv_route_tag)
    private val startButton = itemView.findViewById<Button>(R.id.btn_route_start)
    /**
     * Set by bind; a tap on start before the first bind would throw because the property is not
     * yet initialized.
     */
    lateinit var item: RouteItem

    init {
        // The cast expects the inflated view to already carry RecyclerView layout params.
        itemView.layoutParams =
            (itemView.layoutParams as RecyclerView.LayoutParams).apply { this.width = width }

        // The item is read when the tap happens, not when the listener is set, so it follows
        // rebinding.
        startButton.setOnClickListener { onClickLister.invoke(item) }
    }

    fun bind(routeItem: RouteItem) {
        this.item = routeItem
        durationView.text = item.duration()
        distanceView.text = item.distance()
        messageView.text = item.message()

        val restriction = item.restriction()
        if (restriction != null) {
            restrictionView.show()
            // A null message still leaves empty parentheses after the title.
            restrictionView.text =
                restriction.title() + " (" + (restriction.message()?.fromHtml2() ?: "") + ")"
            restrictionView.setBackgroundResource(
                if (restriction.isActive) R.drawable.route_restriction_active else R.drawable.route_restriction_inactive
            )
        } else {
            restrictionView.hide(false)
        }

        val tags = item.route().tags()
        // Only the first tag is shown; a null or empty list hides the tag view.
        if (tags != null && tags.isNotEmpty()) {
            tagView.show()
            tagView.text = tags[0].title
        } else tagView.hide(false)
    }
}
