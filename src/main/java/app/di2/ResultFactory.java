package app.di2;

import C2.e_2;
import C2.h_2;
import Ma.a_2;
import app.store2.SavedPlacesPresenter;
import app.store2.SavedPlacesStore;

/**
 * Supplies SavedPlacesStore by passing a SavedPlacesPresenter to
 * InstanceBindings.provideSavedPlacesStore.
 */
public final class ResultFactory implements e_2<SavedPlacesStore> {
  private final InstanceBindings module;

  private final a_2<SavedPlacesPresenter> dependencyProvider;

  public ResultFactory(InstanceBindings module,
      a_2<SavedPlacesPresenter> dependencyProvider) {
    this.module = module;
    this.dependencyProvider = dependencyProvider;
  }

  /**
   * The presenter is fetched on every call. This class keeps no result between calls.
   */
  @Override
  public SavedPlacesStore get() {
    return provide(module, dependencyProvider.get());
  }

  public static ResultFactory create(InstanceBindings module,
      a_2<SavedPlacesPresenter> dependencyProvider) {
    return new ResultFactory(module, dependencyProvider);
  }

  public static SavedPlacesStore provide(InstanceBindings instance,
      SavedPlacesPresenter dependency) {
    return h_2.e(instance.provideSavedPlacesStore(dependency));
  }
}
