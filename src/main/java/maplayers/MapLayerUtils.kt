package maplayers

import com.mapbox.mapboxsdk.maps.MapboxMap

object MapLayerUtils {

    /**
     * Ids of the current style's layers whose id starts with [prefix], in drawing order; empty
     * while no style is loaded.
     */
    @JvmStatic
    fun getLayerIdsWithPrefix(mapboxMap: MapboxMap, prefix: String): List<String> =
        mapboxMap.style?.layers.orEmpty().map { it.id }.filter { it.startsWith(prefix) }
}
