/*
 * Retrofit contract that loads the map layer representations.
 */
package api;

import ir.obredex.domain.entity.layers.MapRepresentationsResponseEntity;

public interface MapLayersApi {
    /**
     * With no leading slash, the path is resolved relative to the base URL's path.
     */
    @retrofit2.http.GET("dynamic/layers_v2.json")
    io.reactivex.Single<MapRepresentationsResponseEntity> getMapLayers();
}
