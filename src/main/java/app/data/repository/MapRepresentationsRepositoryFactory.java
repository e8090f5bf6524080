/*
 * Dagger factory for MapRepresentationsRepository. It keeps five providers, for the MapLayersApi,
 * the MapRepresentationsStore, the DataErrorMapper, the LayerVisibilityStore and the
 * GeneralPreferences. get() resolves them in that order and passes them to newInstance, so the
 * repository's network source, cache, visibility store and preferences are whatever those
 * providers return at that moment. Each get() constructs a new repository.
 */
package app.data.repository;

import dagger.internal.Factory;

import app.device.LayerVisibilityStore;
import app.device.MapRepresentationsStore;

import api.MapLayersApi;

import javax.inject.Provider;

import app.preferences.GeneralPreferences;

import app.mapper.DataErrorMapper;

public final class MapRepresentationsRepositoryFactory implements Factory<MapRepresentationsRepository> {
  private final Provider<MapLayersApi> layerStoreProvider;

  /**
   * Supplies the local representation store, which the repository reads before each network fetch
   * and writes to after it.
   */
  private final Provider<MapRepresentationsStore> representationStoreProvider;

  private final Provider<DataErrorMapper> settingsProvider;

  private final Provider<LayerVisibilityStore> layerVisibilityProvider;

  /**
   * Supplies the preferences that hold the first-init dynamic-layers flag.
   */
  private final Provider<GeneralPreferences> debugProvider;

  public MapRepresentationsRepositoryFactory(Provider<MapLayersApi> paramProvider,
      Provider<MapRepresentationsStore> paramProvider1,
      Provider<DataErrorMapper> paramProvider2, Provider<LayerVisibilityStore> paramProvider3,
      Provider<GeneralPreferences> paramProvider4) {
    this.layerStoreProvider = paramProvider;
    this.representationStoreProvider = paramProvider1;
    this.settingsProvider = paramProvider2;
    this.layerVisibilityProvider = paramProvider3;
    this.debugProvider = paramProvider4;
  }

  public static MapRepresentationsRepositoryFactory create(Provider<MapLayersApi> paramProvider,
      Provider<MapRepresentationsStore> paramProvider1, Provider<DataErrorMapper> paramProvider2, Provider<LayerVisibilityStore> paramProvider3, Provider<GeneralPreferences> paramProvider4) {
    return new MapRepresentationsRepositoryFactory(paramProvider, paramProvider1, paramProvider2, paramProvider3, paramProvider4);
  }

  /**
   * Argument order matches the repository constructor, with the API first and the preferences
   * last; build from existing objects here without going through Dagger.
   */
  public static MapRepresentationsRepository newInstance(MapLayersApi paramMapLayersApi, MapRepresentationsStore paramMapRepresentationsStore, DataErrorMapper paramDataErrorMapper, LayerVisibilityStore paramLayerVisibilityStore, GeneralPreferences paramGeneralPreferences) {
    return new MapRepresentationsRepository(paramMapLayersApi, paramMapRepresentationsStore, paramDataErrorMapper, paramLayerVisibilityStore, paramGeneralPreferences);
  }

  @Override
  public MapRepresentationsRepository get() {
    return newInstance(this.layerStoreProvider.get(), this.representationStoreProvider.get(), this.settingsProvider.get(), this.layerVisibilityProvider.get(), this.debugProvider.get());
  }
}
