/*
 * Holds the immutable state of map layers: the loaded map representations, the loading and error
 * flags for dynamic layers, the visibility maps for each layer, and a table from dynamic layer ids
 * to map layer ids.
 */
package app.store

import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.layers.MapRepresentationsResponseEntity
import java.util.TreeMap

data class LayersStoreState(
    val mapRepresentationsEntity: MapRepresentationsResponseEntity? = null,
    val dynamicLayersError: BaladException? = null,
    val dynamicLayersShowLoading: Boolean = false,
    val showingLayers: MutableMap<String, Boolean> = TreeMap(),
    val dynamicLayersVisibility: Map<String, Boolean> = TreeMap(),
    val layersIdPrefixMap: MutableMap<String, String> = TreeMap(),
    val currentMapRepresentationId: String = "normal",
    val changedShowingLayers: List<String> = mutableListOf()
) {
    fun resolveLayerId(dynamicId: String): String? {
        val layerId = layersIdPrefixMap[dynamicId]
        // An id that is missing or empty in layersIdPrefixMap falls back to the fixed table below.
        // For example, "favorites" with no entry gives "favorites-v2-layer", and an unknown id
        // gives null.
        return if (layerId.isNullOrEmpty()) {
            mapLayerId(dynamicId)
        } else {
            layerId
        }
    }

    private fun mapLayerId(id: String): String? {
        return when (id) {
            "traffic" -> "traffic"
            "favorites" -> "favorites-v2-layer"
            "restrictions" -> "restrictions"
            else -> null
        }
    }
}
