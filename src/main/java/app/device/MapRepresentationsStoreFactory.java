/*
 * Dagger factory for MapRepresentationsStore: get() pulls a MapRepresentationsPreferences from the
 * provider each time and wraps it in a new store, while create and newInstance are the static
 * entry points for building the factory or the store directly.
 */
package app.device;

import javax.inject.Provider;

import app.preferences.MapRepresentationsPreferences;

public final class MapRepresentationsStoreFactory implements dagger.internal.Factory<MapRepresentationsStore> {
  private final Provider<MapRepresentationsPreferences> layersProvider;

  public MapRepresentationsStoreFactory(Provider<MapRepresentationsPreferences> layersProvider) {
    this.layersProvider = layersProvider;
  }

  @Override
  public MapRepresentationsStore get() {
    return newInstance(layersProvider.get());
  }

  public static MapRepresentationsStoreFactory create(
      Provider<MapRepresentationsPreferences> layersProvider) {
    return new MapRepresentationsStoreFactory(layersProvider);
  }

  public static MapRepresentationsStore newInstance(MapRepresentationsPreferences layers) {
    return new MapRepresentationsStore(layers);
  }
}
