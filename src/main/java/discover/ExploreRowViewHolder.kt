package discover

import android.view.ViewGroup

/**
 * Adds no binding logic of its own; it only supplies the explore_home_view layout.
 */
class ExploreRowViewHolder(vg: ViewGroup) : DiscoverViewHolder<Any>(vg, R.layout.explore_home_view) {

}
