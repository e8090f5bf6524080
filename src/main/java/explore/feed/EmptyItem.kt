/*
 * A single shared explore feed entry that carries no data.
 */
package explore.feed

object EmptyItem : ExploreFeedItem()
