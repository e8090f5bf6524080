package api;

import ir.obredex.domain.entity.layers.MapRepresentationsResponseEntity;

/**
 * Fetches map layers from a fixed path with no parameters.
 */
public interface MapLayersApi {
    @dc.f_2("dynamic/layers_v2.json")
    O2.s_2<MapRepresentationsResponseEntity> getMapLayers();
}
