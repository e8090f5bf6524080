/*
 * Reports a single impression for each advert POI in a vertical list of adapter items. The list
 * becomes a cold flow that passes through three filter stages in order: keep PoiDetailItem
 * entries, keep those whose bundle item is an AdvertItem, and drop ids already in the view model's
 * seenPoiIds. Each id that gets through is added to that set, and then the collector tracks its
 * impression on the main dispatcher. Because seenPoiIds is shared, a later run() skips adverts
 * that were already reported.
 */
package discover3

import app.advert.AdvertSubmitSource
import app.poi.detail.PoiDetailItem
import app.searchbundle.BundleDetailItem as BundlePoiDetailItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import multitype.adapter.AdapterItem

class VerticalAdvertPoiVisibleCoroutine(
    private val verticalAdaptor: List<AdapterItem>,
    private val homeSearchViewModel: DiscoverViewModel
) {

    /**
     * The flow is built once but stays cold, so every run() walks the whole list again. Elements
     * pass through the stages one at a time, so a duplicate id later in the same list is already
     * in seenPoiIds when it reaches the exclusion check.
     */
    private val verticalAdvertPoiFlow = verticalAdaptor.asFlow()
        .let { PoiInstanceFilterFlow(it) }
        .let { AdvertFilterFlow(it) }
        .let { NotExcludedFilterFlow(it, homeSearchViewModel) }
        // Remember the advert as seen so its impression is tracked only once
        .onEach { homeSearchViewModel.seenPoiIds.add(it.bundleDetailItem.id) }

    /**
     * Suspends until every element has been filtered and every impression call has returned.
     */
    suspend fun run() {
        verticalAdvertPoiFlow.collect(AdvertPoiCollector(homeSearchViewModel))
    }

    /**
     * Filters the input flow to only emit items of type [PoiDetailItem]
     */
    private class PoiInstanceFilterFlow(private val originalFlow: Flow<AdapterItem>) :
        Flow<PoiDetailItem> {

        override suspend fun collect(collector: FlowCollector<PoiDetailItem>) {
            originalFlow.collect {
                if (it is PoiDetailItem) collector.emit(it)
            }
        }
    }

    /**
     * Filters the input flow to only emit items that are adverts
     */
    private class AdvertFilterFlow(private val originalFlow: Flow<PoiDetailItem>) :
        Flow<PoiDetailItem> {
        override suspend fun collect(collector: FlowCollector<PoiDetailItem>) {
            originalFlow.collect {
                if (it.bundleDetailItem is BundlePoiDetailItem.AdvertItem)
                    collector.emit(it)
            }
        }
    }

    /**
     * Filters the input flow to only emit items that are not excluded
     */
    private class NotExcludedFilterFlow(
        private val originalFlow: Flow<PoiDetailItem>,
        private val homeSearchViewModel: DiscoverViewModel
    ) :
        Flow<PoiDetailItem> {
        override suspend fun collect(collector: FlowCollector<PoiDetailItem>) {
            originalFlow.collect {
                if (!homeSearchViewModel.seenPoiIds.contains(it.bundleDetailItem.id)) {
                    collector.emit(it)
                }
            }
        }
    }

    private class AdvertPoiCollector(private val homeSearchViewModel: DiscoverViewModel) :
        FlowCollector<PoiDetailItem> {

        override suspend fun emit(value: PoiDetailItem) {
            handleAdvertItem(value, homeSearchViewModel)
        }

        private suspend fun handleAdvertItem(
            value: PoiDetailItem,
            homeSearchViewModel: DiscoverViewModel
        ) {
            // Each impression is tracked on Dispatchers.Main, whatever dispatcher run() was called
            // on. The next list element is not processed until this call returns.
            withContext(Dispatchers.Main) {
                // This cast cannot fail, because AdvertFilterFlow upstream only lets AdvertItem
                // bundle items through.
                val bundleDetailItem = value.bundleDetailItem as BundlePoiDetailItem.AdvertItem
                homeSearchViewModel.trackAdvertImpression(
                    bundleDetailItem.id,
                    bundleDetailItem.type,
                    bundleDetailItem.advertProperties?.impressionUrl,
                    AdvertSubmitSource.SubmitVertical
                )
            }
        }
    }
}
