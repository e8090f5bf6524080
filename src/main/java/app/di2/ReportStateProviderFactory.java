package app.di2;

import C2.h_2;

import app.store2.PublicPlaceCategoriesStore;
import app.store2.ReportState;

/**
 * Supplies ReportState by passing the PublicPlaceCategoriesStore from its provider through
 * InstanceBindings.bindReportState.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ReportStateProviderFactory implements C2.e_2<ReportState> {
  private final InstanceBindings module;

  private final Ma.a_2<PublicPlaceCategoriesStore> providerProvider;

  public ReportStateProviderFactory(InstanceBindings module,
      Ma.a_2<PublicPlaceCategoriesStore> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public ReportState get() {
    return provideReportState(module, providerProvider.get());
  }

  public static ReportStateProviderFactory create(InstanceBindings module,
      Ma.a_2<PublicPlaceCategoriesStore> providerProvider) {
    return new ReportStateProviderFactory(module, providerProvider);
  }

  public static ReportState provideReportState(InstanceBindings module, PublicPlaceCategoriesStore impl) {
    return h_2.e(module.bindReportState(impl));
  }
}
