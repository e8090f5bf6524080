/*
 * Supplies a TaxiPlanGateway for dependency injection. Each get() pulls a TaxiPlanRepository from
 * builderProvider and hands it to NavigationBindingsModule.bindTaxiPlanGateway through the static
 * provide(). Nothing is cached here, so every get() returns whatever the module returns for that
 * repository.
 */
package app.di2;

import app.core.TaxiPlanGateway;
import app.data.repository.TaxiPlanRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ApiServiceProvider implements Factory<TaxiPlanGateway> {
  private final NavigationBindingsModule module;

  private final Provider<TaxiPlanRepository> builderProvider;

  public ApiServiceProvider(
      NavigationBindingsModule module, Provider<TaxiPlanRepository> builderProvider)
  {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  public static ApiServiceProvider create(
      NavigationBindingsModule module, Provider<TaxiPlanRepository> builderProvider) {
    return new ApiServiceProvider(module, builderProvider);
  }

  public static TaxiPlanGateway provide(
      NavigationBindingsModule module, TaxiPlanRepository repository) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so a null
    // is never injected.
    return Preconditions.checkNotNullFromProvides(module.bindTaxiPlanGateway(repository));
  }

  @Override
  public TaxiPlanGateway get() {
    return provide(module, builderProvider.get());
  }
}
