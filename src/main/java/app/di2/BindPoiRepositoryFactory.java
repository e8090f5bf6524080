/*
 * Adapts a PoiRepositoryImpl into the PoiRepository binding. get() pulls an implementation from
 * its provider and passes it, with the module, to the static provideMapper. That method asks
 * NavigationBindingsModule.bindPoiRepository for the result and rejects a null one.
 */
package app.di2;

import app.core.PoiRepository;
import app.data.repository.PoiRepositoryImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BindPoiRepositoryFactory implements Factory<PoiRepository> {
  private final NavigationBindingsModule module;

  private final Provider<PoiRepositoryImpl> dependency;

  public BindPoiRepositoryFactory(
      NavigationBindingsModule module, Provider<PoiRepositoryImpl> dependency) {
    this.module = module;
    this.dependency = dependency;
  }

  @Override
  public PoiRepository get() {
    // Nothing is cached here, so every get() call fetches from the provider and calls the module
    // again.
    return provideMapper(module, dependency.get());
  }

  public static BindPoiRepositoryFactory create(
      NavigationBindingsModule module, Provider<PoiRepositoryImpl> dependency) {
    return new BindPoiRepositoryFactory(module, dependency);
  }

  public static PoiRepository provideMapper(
      NavigationBindingsModule instance, PoiRepositoryImpl repository) {
    return Preconditions.checkNotNullFromProvides(
        instance.bindPoiRepository(repository));
  }
}
