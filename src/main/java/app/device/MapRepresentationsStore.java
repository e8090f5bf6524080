package app.device;

import app.preferences.MapRepresentationsPreferences;

import ir.obredex.domain.entity.layers.MapRepresentationsResponseEntity;

/**
 * Reads and writes the whole MapRepresentationsResponseEntity through
 * MapRepresentationsPreferences; each save replaces the stored value as a unit.
 */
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

    public O2.s_2<MapRepresentationsResponseEntity> fetchLayers() {
        return O2.s_2.q(() -> getLayers());
    }

    public O2.b_2 saveLayersAsync(MapRepresentationsResponseEntity layers) {
        return O2.b_2.k(() -> saveLayers(layers));
    }

}
