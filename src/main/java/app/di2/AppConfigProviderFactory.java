package app.di2;

import C2.h_2;

import app.store2.AppConfigProvider;
import app.store2.VoiceConfigStore;

/**
 * Supplies AppConfigProvider by passing the VoiceConfigStore through
 * InstanceBindings.bindAppConfigProvider.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppConfigProviderFactory implements C2.e_2<AppConfigProvider> {
  private final InstanceBindings module;

  private final Ma.a_2<VoiceConfigStore> providerProvider;

  public AppConfigProviderFactory(InstanceBindings module,
      Ma.a_2<VoiceConfigStore> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public AppConfigProvider get() {
    return provideAppConfigProvider(module, providerProvider.get());
  }

  public static AppConfigProviderFactory create(InstanceBindings module,
      Ma.a_2<VoiceConfigStore> providerProvider) {
    return new AppConfigProviderFactory(module, providerProvider);
  }

  public static AppConfigProvider provideAppConfigProvider(InstanceBindings module, VoiceConfigStore impl) {
    return h_2.e(module.bindAppConfigProvider(impl));
  }
}
