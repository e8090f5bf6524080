package app.di2;

import C2.e_2;
import C2.h_2;
import Ma.a_2;
import app.store2.RestrictionSettingsProvider;
import app.store2.SettingsStore;

/**
 * Supplies RestrictionSettingsProvider from InstanceBindings.provideRestrictionSettingsProvider.
 * Each get() call fetches a SettingsStore from the provider.
 */
public final class UseCaseFactory2 implements e_2<RestrictionSettingsProvider> {
  private final InstanceBindings module;

  private final a_2<SettingsStore> provider;

  public UseCaseFactory2(InstanceBindings module, a_2<SettingsStore> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public RestrictionSettingsProvider get() {
    return provideInstance(module, provider.get());
  }

  public static UseCaseFactory2 create(InstanceBindings module,
      a_2<SettingsStore> provider) {
    return new UseCaseFactory2(module, provider);
  }

  /**
   * Static, so an already resolved SettingsStore can be passed in directly.
   */
  public static RestrictionSettingsProvider provideInstance(InstanceBindings module,
      SettingsStore settingsStore) {
    return h_2.e(module.provideRestrictionSettingsProvider(settingsStore));
  }
}
