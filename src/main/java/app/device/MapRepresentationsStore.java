/*
 * Wraps the map-representations preference in RxJava types so reads and writes run only when
 * subscribed, on whatever scheduler the caller chooses; fetchLayers and saveLayersAsync each defer
 * one call to the preferences object.
 */
package app.device;

import app.preferences.MapRepresentationsPreferences;

import ir.obredex.domain.entity.layers.MapRepresentationsResponseEntity;

public class MapRepresentationsStore {

    private MapRepresentationsPreferences layerRepository;

    public MapRepresentationsStore(MapRepresentationsPreferences layerRepository) {
        this.layerRepository = layerRepository;
    }

    private MapRepresentationsResponseEntity getLayers() {
        return layerRepository.getMapRepresentation();
    }

    private void saveLayers(MapRepresentationsResponseEntity layers) {
        layerRepository.setMapRepresentation(layers);
    }

    public io.reactivex.Maybe<MapRepresentationsResponseEntity> fetchLayers() {
        // Maybe.fromCallable completes empty, with no value, when the stored entity is null.
        return io.reactivex.Maybe.fromCallable(() -> getLayers());
    }

    public io.reactivex.Completable saveLayersAsync(MapRepresentationsResponseEntity layers) {
        return io.reactivex.Completable.fromAction(() -> saveLayers(layers));
    }

}
