/*
 * Holds the via screen's optional header, its list items, and its initial loading and error state.
 */
package search.bundle

import app.poi.detail.ObbeViaHeaderItem
import app.loading.LoadingState
import multitype.adapter.AdapterItem

data class ObbeViaResultHolder(
    val header: ObbeViaHeaderItem?,
    val items: List<AdapterItem>,
    val isInitialLoading: Boolean,
    val initialError: LoadingState
)
