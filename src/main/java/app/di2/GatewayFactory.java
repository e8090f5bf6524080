/*
 * Dagger factory that exposes an ExploreRepositoryImpl as ExploreApi through
 * NavigationBindingsModule.bindExploreApi; get() resolves the repository and delegates to the
 * static provideInstance.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.core.ExploreApi;
import app.data.repository.ExploreRepositoryImpl;

/**
 * Supplies the ExploreApi bound by NavigationBindingsModule.bindExploreApi. Each get() call fetches an
 * ExploreRepositoryImpl from the provider.
 */
public final class GatewayFactory implements Factory<ExploreApi> {
  /**
   * The module instance the binding method is invoked on for every get().
   */
  private final NavigationBindingsModule module;

  private final Provider<ExploreRepositoryImpl> provider;

  public GatewayFactory(NavigationBindingsModule module,
      Provider<ExploreRepositoryImpl> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public ExploreApi get() {
    return provideInstance(module, provider.get());
  }

  public static ExploreApi provideInstance(NavigationBindingsModule module,
      ExploreRepositoryImpl repository) {
    // The module's return value is null-checked by checkNotNullFromProvides, so a null binding
    // throws here.
    return Preconditions.checkNotNullFromProvides(module.bindExploreApi(repository));
  }

  public static GatewayFactory create(NavigationBindingsModule module,
      Provider<ExploreRepositoryImpl> provider) {
    return new GatewayFactory(module, provider);
  }
}
