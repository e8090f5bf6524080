/*
 * Read-only queries for map layers: representations, visibility per layer id, loaded state, last
 * layer error, layer ids and the selected style.
 */
package app.store2

import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.layers.MapRepresentationsResponseEntity

interface LayersContract {
  fun getMapRepresentations(): MapRepresentationsResponseEntity?

  val layerVisibilityMap: Map<String, Boolean>

  fun isLayerVisible(layerId: String): Boolean

  fun isMapLoaded(): Boolean

  fun getLayerError(): BaladException?

  fun getLayerIds(): List<String>

  fun getSelectedMapStyle(): String?
}
