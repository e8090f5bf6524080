/*
 * Sealed base for trend result items, letting a when over its subtypes be exhaustive without an
 * else.
 */
package app.search.item

sealed class TrendResultItem
