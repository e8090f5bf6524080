/*
 * Serves the ReportState binding with a PublicPlaceCategoriesStore. get() takes the store from its
 * provider, and InstanceBindings.bindReportState returns it typed as ReportState. The field name
 * providerProvider refers to the provider of that store.
 */
package app.di2;

import dagger.internal.Preconditions;

import app.store2.PublicPlaceCategoriesStore;
import app.store2.ReportState;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ReportStateProviderFactory implements dagger.internal.Factory<ReportState> {
  private final InstanceBindings module;

  private final javax.inject.Provider<PublicPlaceCategoriesStore> providerProvider;

  public ReportStateProviderFactory(InstanceBindings module,
      javax.inject.Provider<PublicPlaceCategoriesStore> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public ReportState get() {
    return provideReportState(module, providerProvider.get());
  }

  public static ReportStateProviderFactory create(InstanceBindings module,
      javax.inject.Provider<PublicPlaceCategoriesStore> providerProvider) {
    return new ReportStateProviderFactory(module, providerProvider);
  }

  public static ReportState provideReportState(InstanceBindings module, PublicPlaceCategoriesStore impl) {
    // Throws NullPointerException if the store passed through is null.
    return Preconditions.checkNotNullFromProvides(module.bindReportState(impl));
  }
}
