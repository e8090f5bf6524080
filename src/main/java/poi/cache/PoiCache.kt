/*
 * Holds up to ten POIs by id in an LRU cache. A read that throws is treated as a miss and returns
 * null.
 */
package poi.cache

import android.util.LruCache
import ir.obredex.domain.entity.poi.PoiEntity

class PoiCache {

    private val cache = LruCache<String, PoiEntity>(10)

    fun getPoi(poiId: String): PoiEntity? {
        var poiEntity: PoiEntity? = null
        try {
            poiEntity = cache[poiId]
        } catch (ignored: Exception) {
        }
        return poiEntity
    }

    fun putPoi(poiId: String, poiEntity: PoiEntity) {
        cache.put(poiId, poiEntity)
    }
}
