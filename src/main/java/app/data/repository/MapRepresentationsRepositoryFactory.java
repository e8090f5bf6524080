package app.data.repository;

import C2.e_2;

import app.device.LayerVisibilityStore;
import app.device.MapRepresentationsStore;

import api.MapLayersApi;

import Ma.a_2;

import app.preferences.GeneralPreferences;

import app.mapper.DataErrorMapper;

/**
 * Creates MapRepresentationsRepository from five held sources. Each get() builds a new repository.
 */
public final class MapRepresentationsRepositoryFactory implements e_2<MapRepresentationsRepository> {
  private final a_2<MapLayersApi> layerStoreProvider;

  private final a_2<MapRepresentationsStore> representationStoreProvider;

  /**
   * Holds the DataErrorMapper source, which the repository keeps as settingsStore.
   */
  private final a_2<DataErrorMapper> settingsProvider;

  private final a_2<LayerVisibilityStore> layerVisibilityProvider;

  /**
   * Holds the GeneralPreferences source. The repository uses it for the first-init dynamic-layers
   * flag.
   */
  private final a_2<GeneralPreferences> debugProvider;

  public MapRepresentationsRepositoryFactory(a_2<MapLayersApi> paramProvider,
      a_2<MapRepresentationsStore> paramProvider1,
      a_2<DataErrorMapper> paramProvider2, a_2<LayerVisibilityStore> paramProvider3,
      a_2<GeneralPreferences> paramProvider4) {
    this.layerStoreProvider = paramProvider;
    this.representationStoreProvider = paramProvider1;
    this.settingsProvider = paramProvider2;
    this.layerVisibilityProvider = paramProvider3;
    this.debugProvider = paramProvider4;
  }

  public static MapRepresentationsRepositoryFactory create(a_2<MapLayersApi> paramProvider,
      a_2<MapRepresentationsStore> paramProvider1, a_2<DataErrorMapper> paramProvider2, a_2<LayerVisibilityStore> paramProvider3, a_2<GeneralPreferences> paramProvider4) {
    return new MapRepresentationsRepositoryFactory(paramProvider, paramProvider1, paramProvider2, paramProvider3, paramProvider4);
  }

  /**
   * Argument order matches the repository constructor: layers API, representations store, error
   * mapper, visibility store, preferences.
   */
  public static MapRepresentationsRepository newInstance(MapLayersApi paramMapLayersApi, MapRepresentationsStore paramMapRepresentationsStore, DataErrorMapper paramDataErrorMapper, LayerVisibilityStore paramLayerVisibilityStore, GeneralPreferences paramGeneralPreferences) {
    return new MapRepresentationsRepository(paramMapLayersApi, paramMapRepresentationsStore, paramDataErrorMapper, paramLayerVisibilityStore, paramGeneralPreferences);
  }

  @Override
  public MapRepresentationsRepository get() {
    return newInstance(this.layerStoreProvider.get(), this.representationStoreProvider.get(), this.settingsProvider.get(), this.layerVisibilityProvider.get(), this.debugProvider.get());
  }
}
