/*
 * Base for feed holders: it inflates the given layout into the parent and leaves bind as a no-op
 * for subclasses to override.
 */
package app.explore.feed

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import explore.feed.ExploreFeedItem
import app.theme.inflateView

abstract class FeedViewHolder<T : ExploreFeedItem>(
    parent: ViewGroup,
    layoutResId: Int
) : RecyclerView.ViewHolder(parent.inflateView(layoutResId)) {

    open fun bind(item: T, payloads: List<Any>?) {}
}
