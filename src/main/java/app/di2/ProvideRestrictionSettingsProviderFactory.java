/*
 * Dagger factory that derives a RestrictionSettingsProvider from the SettingsStore via
 * InstanceBindings.provideRestrictionSettingsProvider, fetching the store from its provider on
 * each get() call.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.store2.RestrictionSettingsProvider;
import app.store2.SettingsStore;

public final class ProvideRestrictionSettingsProviderFactory implements Factory<RestrictionSettingsProvider> {
  private final InstanceBindings module;

  private final Provider<SettingsStore> provider;

  public ProvideRestrictionSettingsProviderFactory(InstanceBindings module, Provider<SettingsStore> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public RestrictionSettingsProvider get() {
    // Each get() calls the module method again rather than reusing an earlier result.
    return provideInstance(module, provider.get());
  }

  public static ProvideRestrictionSettingsProviderFactory create(InstanceBindings module,
      Provider<SettingsStore> provider) {
    return new ProvideRestrictionSettingsProviderFactory(module, provider);
  }

  public static RestrictionSettingsProvider provideInstance(InstanceBindings module,
      SettingsStore settingsStore) {
    // A null result from the module is turned into an exception by checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(module.provideRestrictionSettingsProvider(settingsStore));
  }
}
