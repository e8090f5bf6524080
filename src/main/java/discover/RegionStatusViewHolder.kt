/*
 * Binds the main details row: title, optional subtitle, category/distance view and an optional
 * region status widget. bind supports partial updates: when the first payload is ChangePayload
 * only the category/distance view is refreshed, and a null or empty payload list triggers a full
 * bind. The click listener is set once in init but reads details at click time, so it reports the
 * region status of the most recently bound item.
 */
package discover

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.explore.listing.ExploreListingState
import app.theme.hide
import app.theme.show
import ir.obredex.R
import ir.obredex.domain.entity.discover.status.RegionStatusEntity
import ir.obredex.presentation.discover.explore.statusview.RegionStatusView
import ir.obredex.presentation.widgets.CategoryDistanceView
import regionstatus.RegionStatusItemMapper

class RegionStatusViewHolder(
  vg: ViewGroup,
  onRegionStatusClickListener: (RegionStatusEntity) -> Unit
) :
  DiscoverViewHolder<ExploreListingState.MainDetails>(vg, R.layout.explore_seperate_row_region_status) {
  // Payload telling bind() that only the distance has changed.
  object ChangePayload
  private val titleView: TextView = itemView.findViewById(R.id.tv_title)
  private val subtitleView: TextView = itemView.findViewById(R.id.tv_subtitle)
  private val categoryView: CategoryDistanceView = itemView.findViewById(R.id.category_distance_view)
  private val regionStatusView: RegionStatusView = itemView.findViewById(R.id.region_status_view)
  /**
   * Set at the start of every bind, including partial binds, and read later by the click listener.
   */
  private lateinit var details: ExploreListingState.MainDetails

  init {
    this.regionStatusView.setOnClickListener {
      onRegionStatusClickListener.invoke(details.regionStatus!!)
    }
  }

  private fun setCategoryName(categoryName: String?) {
    categoryView.setDistanceAndCategory(categoryName, null)
  }

  private fun bindRegionStatus(regionStatus: RegionStatusEntity?) {
    // A null status hides the widget, so rows without a status show no stale data from a recycled
    // holder.
    if (regionStatus == null) {
      this.regionStatusView.hide(false)
    } else {
      this.regionStatusView.show()
      this.regionStatusView.bindStatus(RegionStatusItemMapper.toRegionStatusItem(regionStatus))
    }
  }

  private fun bindSubtitle(subTitle: String?) {
    // Both null and an empty string hide the subtitle, and GONE also removes the space it would
    // take.
    if (subTitle.isNullOrEmpty()) {
      subtitleView.visibility = View.GONE
    } else {
      subtitleView.visibility = View.VISIBLE
      subtitleView.text = details.subtitle
    }
  }

  override fun bind(
    item: ExploreListingState.MainDetails,
    payloads: List<Any>?
  ) {
    details = item

    // Only the first payload is inspected; if it is not ChangePayload, nothing but details is
    // updated.
    if (!payloads.isNullOrEmpty()) {
      val payload = payloads[0]
      if (payload is ChangePayload) {
        setCategoryName(item.distance)
      }
    } else {
      titleView.setText(item.title)
      bindSubtitle(item.subtitle)

      setCategoryName(item.distance)
      bindRegionStatus(item.regionStatus)
    }
  }
}
