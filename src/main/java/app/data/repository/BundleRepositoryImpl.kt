/*
 * Serves point-of-interest category packs and dynamic bundle shortcuts from remote APIs, and reads
 * and writes a result-list type in preferences. Bundle collections fetched from the network are
 * kept in an in-memory set for the life of this object. A later request whose destination falls
 * inside a cached collection's bounding box is answered from that set without a network call.
 */
package app.data.repository

import app.mapui.entityToPoint
import api.BundleListApi
import api.PlacesApi
import app.core.BundleApi
import app.mapui.pointToEntity
import app.mapper2.toPoint
import app.preferences.GeneralPreferences
import app.util.GeoUtils
import com.mapbox.geojson.BoundingBox
import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.bundle.BundleShortcutCollectionEntity
import ir.obredex.domain.entity.bundle.PoiCategoryPackEntity
import io.reactivex.Single

class BundleRepositoryImpl(
    private val searchDataSource: PlacesApi,
    private val searchCategoriesDataSource: BundleListApi,
    private val preferenceHelper: GeneralPreferences
) : BundleApi {
    override fun fetchPoiCategoryPacks(): Single<List<PoiCategoryPackEntity>> {
        return searchCategoriesDataSource.getPoiCategories().map { it.results }
    }

    override fun selectPoiCategoryPack(listType: Int): Single<Unit> {
        // Writing inside map defers the preference write until subscription, so nothing is stored
        // if the Single is never subscribed.
        return Single.just(Unit).map { preferenceHelper.setDiscoverResultListType(listType) }
    }

    override fun getPoiCategoryCount(): Single<Int> {
        return Single.just(Unit).map { preferenceHelper.getDiscoverResultListType() }
    }

    /**
     * Entries are only added, after each successful network fetch. The set is private, so nothing
     * outside this class removes them.
     */
    private val bundleShortcutCollections = mutableSetOf<BundleShortcutCollectionEntity>()
    override fun fetchBundleShortcutCollection(
        box: BoundingBox,
        origin: LatLngEntity?,
        destination: LatLngEntity?,
        userCountry: Double?
    ): Single<BundleShortcutCollectionEntity> {
        // Wrapping the work in flatMap delays the cache lookup to subscription time, so each
        // subscriber sees the set as it is then.
        return Single.just(Unit).flatMap {
            // Reuse a cached collection whose bounding box already covers the destination
            val localCollection = if (destination != null) {
                bundleShortcutCollections.find {
                    GeoUtils.containsPoint(it.boundingBox, destination.entityToPoint())
                }
            } else null

            // With no destination the cache is skipped and every call goes to the network.
            // Otherwise the first cached collection whose box contains the destination is
            // returned.
            if (localCollection != null) {
                Single.just(localCollection)
            } else {
                searchDataSource.getDynamicBundles(
                    origin?.formattedLocation,
                    destination?.formattedLocation,
                    userCountry,
                    box?.southwest()?.pointToEntity()?.formattedLocation,
                    box?.northeast()?.pointToEntity()?.formattedLocation
                ).doOnSuccess {
                    // A failed fetch adds nothing, so the next request for that area tries the
                    // network again.
                    bundleShortcutCollections.add(it)
                }
            }
        }
    }
}
