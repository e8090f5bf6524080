/*
 * Binds a section-divider item by showing or hiding its top and bottom lines independently, each
 * according to the item's own flag.
 */
package discover

import android.view.View
import android.view.ViewGroup
import app.explore.listing.ExploreListingState
import app.theme.hide
import app.theme.show
import ir.obredex.R

class DividerViewHolder(vg: ViewGroup) :
  DiscoverViewHolder<ExploreListingState.SectionDivider>(vg, R.layout.explore_separate_divider) {

  private val topDivider: View = itemView.findViewById(R.id.discoverTopDividerRoot)
  private val botDivider: View = itemView.findViewById(R.id.discoverBottomDividerRoot)
  override fun bind(
    item: ExploreListingState.SectionDivider,
    payloads: List<Any>?
  ) {
    // Both branches set visibility on every bind, so a recycled holder never keeps the previous
    // item's lines.
    if (item.showTopLine) {
      topDivider.show()
    } else {
      topDivider.hide(false)
    }

    if (item.showBotLine) {
      botDivider.show()
    } else {
      botDivider.hide(false)
    }
  }
}
