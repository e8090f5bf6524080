/*
 * Exposes a VoiceConfigStore as the AppConfigProvider type. get() reads the store from its
 * provider and routes it through InstanceBindings.bindAppConfigProvider, which returns its
 * argument as is.
 */
package app.di2;

import dagger.internal.Preconditions;

import app.store2.AppConfigProvider;
import app.store2.VoiceConfigStore;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AppConfigProviderFactory implements dagger.internal.Factory<AppConfigProvider> {
  private final InstanceBindings module;

  private final javax.inject.Provider<VoiceConfigStore> providerProvider;

  public AppConfigProviderFactory(InstanceBindings module,
      javax.inject.Provider<VoiceConfigStore> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public AppConfigProvider get() {
    return provideAppConfigProvider(module, providerProvider.get());
  }

  public static AppConfigProviderFactory create(InstanceBindings module,
      javax.inject.Provider<VoiceConfigStore> providerProvider) {
    return new AppConfigProviderFactory(module, providerProvider);
  }

  // Usable without a factory instance. A null store makes the pass-through return null, and
  // checkNotNullFromProvides then throws NullPointerException.
  public static AppConfigProvider provideAppConfigProvider(InstanceBindings module, VoiceConfigStore impl) {
    return Preconditions.checkNotNullFromProvides(module.bindAppConfigProvider(impl));
  }
}
