/*
 * Supplies SavedPlacesStore from InstanceBindings.provideSavedPlacesStore, passing it a
 * SavedPlacesPresenter taken from dependencyProvider on each get(). provide throws
 * NullPointerException if the module yields null.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.store2.SavedPlacesPresenter;
import app.store2.SavedPlacesStore;

public final class ResultFactory implements Factory<SavedPlacesStore> {
  private final InstanceBindings module;

  /**
   * Provides the SavedPlacesPresenter that goes to the module; this class keeps no reference to
   * the presenter it gets.
   */
  private final Provider<SavedPlacesPresenter> dependencyProvider;

  public ResultFactory(InstanceBindings module,
      Provider<SavedPlacesPresenter> dependencyProvider) {
    this.module = module;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public SavedPlacesStore get() {
    return provide(module, dependencyProvider.get());
  }

  public static ResultFactory create(InstanceBindings module,
      Provider<SavedPlacesPresenter> dependencyProvider) {
    return new ResultFactory(module, dependencyProvider);
  }

  public static SavedPlacesStore provide(InstanceBindings instance,
      SavedPlacesPresenter dependency) {
    return Preconditions.checkNotNullFromProvides(instance.provideSavedPlacesStore(dependency));
  }
}
