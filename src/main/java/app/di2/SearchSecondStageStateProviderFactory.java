package app.di2;

import C2.h_2;

import app.core.StoreDispatcher;
import app.store2.SearchSecondStageState;

/**
 * Supplies SearchSecondStageState, which depends on the StoreDispatcher alone.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SearchSecondStageStateProviderFactory implements C2.e_2<SearchSecondStageState> {
  private final InstanceBindings module;

  private final Ma.a_2<StoreDispatcher> providerProvider;

  public SearchSecondStageStateProviderFactory(InstanceBindings module, Ma.a_2<StoreDispatcher> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public SearchSecondStageState get() {
    return provideSearchSecondStageState(module, providerProvider.get());
  }

  public static SearchSecondStageStateProviderFactory create(InstanceBindings module,
      Ma.a_2<StoreDispatcher> providerProvider) {
    return new SearchSecondStageStateProviderFactory(module, providerProvider);
  }

  public static SearchSecondStageState provideSearchSecondStageState(InstanceBindings module, StoreDispatcher store) {
    return h_2.e(module.provideSearchSecondStageState(store));
  }
}
