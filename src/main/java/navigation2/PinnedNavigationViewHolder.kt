/*
 * Shows one pinned navigation row and reports clicks back as its entity. The unpin listener is
 * attached once at construction, while bind decides for each item whether the action button starts
 * navigation. Both handlers read the last bound item, so a reused holder reports the row it
 * currently shows.
 */
package navigation2

import android.view.View
import app.R
import app.databinding.ItemSummaryBinding
import app.format.TimeFormatter
import app.mapui.BaseViewHolder
import ir.obredex.domain.entity.NavigationHistoryEntity
import ir.obredex.domain.entity.NavigationRouteDataState

class PinnedNavigationViewHolder(
    private val onNavigationClicked: (entity: NavigationHistoryEntity) -> Unit,
    private val onUnPinClicked: (entity: NavigationHistoryEntity) -> Unit,
    private val binding: ItemSummaryBinding
) :
    BaseViewHolder<PinnedNavigationItem>(binding.root) {

    /**
     * Last bound item; it is null until the first bind, and clicks before then are ignored.
     */
    private var item: PinnedNavigationItem? = null

    init {
        binding.iconImage.setOnClickListener(
            ::handleUnPinClick
        )
    }

    private val navigationClickListener: View.OnClickListener =
        View.OnClickListener(this::handleNavigationClick)


    private fun handleUnPinClick(view: View) {
        item?.let { itemSafe ->
            onUnPinClicked(itemSafe.entity)
        }
    }

    override fun bind(item: PinnedNavigationItem) {
        this.item = item
        binding.valueText.text = item.title
        // A ready route gets a fully opaque, clickable action button plus remaining-time and
        // trip-path text.
        if (item.entity.state is NavigationRouteDataState.RouteReady) {
            binding.actionButton.alpha = 1f
            binding.actionButton.setOnClickListener(navigationClickListener)
            binding.titleText.text = TimeFormatter.formatRemaining(
                binding.titleText.context,
                item.entity.duration
            )
            binding.subtitleText.text = binding.subtitleText.resources.getString(
                R.string.trips_trip_label,
                item.entity.path
            )
        } else {
            // Without a ready route the item can't start navigation
            binding.titleText.text = ""
            binding.subtitleText.text = ""
            // Fading the button to 0.2 and clearing its listener makes it look and act disabled.
            // The listener must be cleared because a recycled holder may still carry the one set
            // for a ready item.
            binding.actionButton.alpha = 0.2f
            binding.actionButton.setOnClickListener(null)
        }
    }

    private fun handleNavigationClick(view: View) {
        item?.let { itemSafe -> onNavigationClicked(itemSafe.entity) }
    }
}
