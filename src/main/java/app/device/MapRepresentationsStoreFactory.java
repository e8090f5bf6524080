package app.device;

import Ma.a_2;

import app.preferences.MapRepresentationsPreferences;

public final class MapRepresentationsStoreFactory implements C2.e_2<MapRepresentationsStore> {
  private final a_2<MapRepresentationsPreferences> layersProvider;

  public MapRepresentationsStoreFactory(a_2<MapRepresentationsPreferences> layersProvider) {
    this.layersProvider = layersProvider;
  }

  /**
   * Each call builds a new MapRepresentationsStore around the preferences that layersProvider
   * supplies at that moment.
   */
  @Override
  public MapRepresentationsStore get() {
    return newInstance(layersProvider.get());
  }

  public static MapRepresentationsStoreFactory create(
      a_2<MapRepresentationsPreferences> layersProvider) {
    return new MapRepresentationsStoreFactory(layersProvider);
  }

  public static MapRepresentationsStore newInstance(MapRepresentationsPreferences layers) {
    return new MapRepresentationsStore(layers);
  }
}
