/*
 * Declares RxJava Single calls that fetch POI category packs and their count, select a pack by id,
 * and fetch a bundle shortcut collection.
 */
package app.core

import com.mapbox.geojson.BoundingBox

import ir.obredex.domain.entity.LatLngEntity
import ir.obredex.domain.entity.bundle.BundleShortcutCollectionEntity
import ir.obredex.domain.entity.bundle.PoiCategoryPackEntity

import io.reactivex.Single

interface BundleApi {
    fun fetchPoiCategoryPacks(): Single<List<PoiCategoryPackEntity>>

    /**
     * boundingBox is required, while origin, selectedLocation and deviceLocationAccuracy may each
     * be null.
     */
    fun fetchBundleShortcutCollection(
        boundingBox: BoundingBox,
        origin: LatLngEntity?,
        selectedLocation: LatLngEntity?,
        deviceLocationAccuracy: Double?
    ): Single<BundleShortcutCollectionEntity>

    fun selectPoiCategoryPack(categoryId: Int): Single<Unit>

    fun getPoiCategoryCount(): Single<Int>
}
