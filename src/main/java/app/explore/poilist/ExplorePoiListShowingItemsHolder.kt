/*
 * Pairs the rows to show with an optional saved scroll state to restore.
 */
package app.explore.poilist

import android.os.Parcelable

data class ExplorePoiListShowingItemsHolder(
    val showingItems: List<PoiListItem>,
    val retrievedState: Parcelable? = null,
)
