/*
 * Base holder that inflates the given layout into the parent and offers subclasses no-op bind and
 * unbind hooks typed to one listing state.
 */
package discover

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.explore.listing.ExploreListingState
import app.theme.inflateView

abstract class DiscoverViewHolder<T : ExploreListingState>(
  parent: ViewGroup,
  viewId: Int
) : RecyclerView.ViewHolder(parent.inflateView(viewId)) {
  open fun bind(item: T, payloads: List<Any>?) {}
  open fun unbind() {}
}
