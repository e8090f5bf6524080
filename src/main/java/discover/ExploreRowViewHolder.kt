/*
 * A DiscoverViewHolder for explore listing state, inflated from explore_home_view, with no members
 * of its own.
 */
package discover

import android.view.ViewGroup
import app.explore.listing.ExploreListingState

class ExploreRowViewHolder(vg: ViewGroup) : DiscoverViewHolder<ExploreListingState>(vg, R.layout.explore_home_view) {

}
