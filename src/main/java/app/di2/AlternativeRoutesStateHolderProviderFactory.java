package app.di2;

import C2.h_2;

import app.appstate.AlternativeRoutesReducer;
import app.store2.AlternativeRoutesStateHolder;

/**
 * Supplies AlternativeRoutesStateHolder by passing the AlternativeRoutesReducer, which lives in
 * app.appstate, through InstanceBindings.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AlternativeRoutesStateHolderProviderFactory implements C2.e_2<AlternativeRoutesStateHolder> {
  private final InstanceBindings module;

  private final Ma.a_2<AlternativeRoutesReducer> providerProvider;

  public AlternativeRoutesStateHolderProviderFactory(InstanceBindings module,
      Ma.a_2<AlternativeRoutesReducer> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public AlternativeRoutesStateHolder get() {
    return provideAlternativeRoutesStateHolder(module, providerProvider.get());
  }

  public static AlternativeRoutesStateHolderProviderFactory create(InstanceBindings module,
      Ma.a_2<AlternativeRoutesReducer> providerProvider) {
    return new AlternativeRoutesStateHolderProviderFactory(module, providerProvider);
  }

  // Static so callers that already hold the reducer can bind it directly.
  public static AlternativeRoutesStateHolder provideAlternativeRoutesStateHolder(InstanceBindings module,
      AlternativeRoutesReducer impl) {
    return h_2.e(module.bindAlternativeRoutesStateHolder(impl));
  }
}
