package discover3

import app.advert.AdvertSubmitSource
import app.poi.detail.AdvertItem
import app.poi.detail.PoiDetailItem
import app.searchbundle.BundleDetailItem
import app.searchbundle.SearchItem
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.onEach
import multitype.adapter.AdapterItem

class BundleSearchViewModel {
    /**
     * Each call to invoke() builds a new CompositeDisposable; no instance is shared between calls.
     */
    private object DiscoverStateFactory : Function0<CompositeDisposable> by { CompositeDisposable() }

    /**
     * Being inner, this shares the outer seenPoiIds with the other collectors, so an id recorded
     * by any of them is skipped here too.
     */
    private inner class HorizontalAdvertPoiCollection(
        private val items: List<SearchItem>
    ) {

        // Reports each advert only once: already seen ids are skipped, new ones are remembered.
        suspend fun invoke() {
            // The flow runs one item at a time and records each id before the next check, so a
            // duplicate id within the same list is dropped too.
            items.asFlow()
                .filterIsInstance<BundleDetailItem.AdvertItem>()
                .filterNot { seenPoiIds.contains(it.id) }
                .onEach { seenPoiIds.add(it.id) }
                .collect(HorizontalAdvertEmitter())
        }

        private inner class HorizontalAdvertEmitter : FlowCollector<BundleDetailItem.AdvertItem> {
            override suspend fun emit(value: BundleDetailItem.AdvertItem) {
                emitHorizontalAdvert(value)
            }

            private suspend fun emitHorizontalAdvert(item: BundleDetailItem.AdvertItem) {
                // emit suspends until tracking on the IO dispatcher finishes, so adverts are
                // tracked one after another.
                withContext(Dispatchers.IO) {
                    trackSearchSelectionFrom(
                        id = item.id,
                        type = item.type,
                        impressionUrl = item.advertProperties?.impressionUrl,
                        src = AdvertSubmitSource.SubmitHorizontal
                    )
                }
            }
        }
    }

    private inner class AdvertBannerVisibleCollection(
        private val items: List<AdapterItem>
    ) {

        // Reports each advert only once: already seen ids are skipped, new ones are remembered.
        suspend fun invoke() {
            items.asFlow()
                .filterIsInstance<AdvertItem>()
                .filterNot { seenPoiIds.contains(it.advert.id3) }
                .onEach { seenPoiIds.add(it.advert.id3) }
                .collect(AdvertBannerEmitter())
        }

        private inner class AdvertBannerEmitter : FlowCollector<AdvertItem> {
            override suspend fun emit(value: AdvertItem) {
                emitAdvert(value)
            }

            private suspend fun emitAdvert(item: AdvertItem) {
                withContext(Dispatchers.IO) {
                    trackSearchSelectionFrom(
                        id = item.advert.id3,
                        type = item.advert.type,
                        impressionUrl = item.advert.advertProperties.impressionUrl,
                        src = AdvertSubmitSource.SubmitVertical
                    )
                }
            }
        }
    }

    private inner class VerticalAdvertPoiCollector {
        suspend fun invoke(item: PoiDetailItem) {
            // This only records the id and tracks nothing.
            seenPoiIds.add(item.bundleDetailItem.id5)
        }
    }
}
