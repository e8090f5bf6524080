package app.di2;

import C2.h_2;

import app.store2.SuggestionStateHolder;
import app.store2.SuggestionStateStore;

/**
 * Supplies SuggestionStateHolder by passing the SuggestionStateStore through
 * InstanceBindings.bindSuggestionStateHolder.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SuggestionStateHolderProviderFactory implements C2.e_2<SuggestionStateHolder> {
  private final InstanceBindings module;

  private final Ma.a_2<SuggestionStateStore> providerProvider;

  public SuggestionStateHolderProviderFactory(InstanceBindings module,
      Ma.a_2<SuggestionStateStore> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public SuggestionStateHolder get() {
    return provideSuggestionStateHolder(module, providerProvider.get());
  }

  public static SuggestionStateHolderProviderFactory create(InstanceBindings module,
      Ma.a_2<SuggestionStateStore> providerProvider) {
    return new SuggestionStateHolderProviderFactory(module, providerProvider);
  }

  public static SuggestionStateHolder provideSuggestionStateHolder(InstanceBindings module,
      SuggestionStateStore impl) {
    return h_2.e(module.bindSuggestionStateHolder(impl));
  }
}
