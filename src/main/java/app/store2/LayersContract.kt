package app.store2

import ir.obredex.domain.entity.exception.BaladException
import ir.obredex.domain.entity.layers.MapRepresentationsResponseEntity

/**
 * Read-only view of layer state; implementers expose it without any mutators here.
 */
interface LayersContract {
  val mapRepresentations: MapRepresentationsResponseEntity

  val layerVisibilityMap: Map<String, Boolean>

  fun isLayerVisible(layerId: String): Boolean

  val isMapLoaded: Boolean

  val layerError: BaladException?

  val layerIds: List<String>

  val selectedMapStyle: String
}
