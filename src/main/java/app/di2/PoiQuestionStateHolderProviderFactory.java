package app.di2;

import C2.h_2;

import app.store2.PoiQuestionReducer;
import app.store2.PoiQuestionStateHolder;

/**
 * Supplies PoiQuestionStateHolder by passing the PoiQuestionReducer through
 * InstanceBindings.bindPoiQuestionStateHolder.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PoiQuestionStateHolderProviderFactory implements C2.e_2<PoiQuestionStateHolder> {
  private final InstanceBindings module;

  private final Ma.a_2<PoiQuestionReducer> providerProvider;

  public PoiQuestionStateHolderProviderFactory(InstanceBindings module,
      Ma.a_2<PoiQuestionReducer> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public PoiQuestionStateHolder get() {
    return providePoiQuestionStateHolder(module, providerProvider.get());
  }

  public static PoiQuestionStateHolderProviderFactory create(InstanceBindings module,
      Ma.a_2<PoiQuestionReducer> providerProvider) {
    return new PoiQuestionStateHolderProviderFactory(module, providerProvider);
  }

  public static PoiQuestionStateHolder providePoiQuestionStateHolder(InstanceBindings module, PoiQuestionReducer impl) {
    return h_2.e(module.bindPoiQuestionStateHolder(impl));
  }
}
