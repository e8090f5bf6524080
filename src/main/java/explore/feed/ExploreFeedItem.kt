/*
 * The closed base type for explore feed rows, so a when over it can cover every kind.
 */
package explore.feed

sealed class ExploreFeedItem
