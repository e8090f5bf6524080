package app.explore.feed

/**
 * The name that the feed's POI, listing, bundle and placeholder rows give their base holder.
 */
typealias BaseHolder<T> = FeedViewHolder<T>
