/*
 * Each get() call fetches a LanraToStore from the provider and passes it, with the
 * InstanceBindings module, to the static provideFormatter, which returns whatever
 * provideLanraToStateProvider builds. If that module method returns null, checkNotNullFromProvides
 * throws a NullPointerException instead of letting null reach the caller.
 */
package app.di2;

import app.store2.LanraToStateProvider;
import app.store2.LanraToStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies LanraToStateProvider by having the module wrap LanraToStore.
 */
public final class FormatterFactory implements Factory<LanraToStateProvider> {
  private final InstanceBindings module;

  private final Provider<LanraToStore> dependency;

  public FormatterFactory(
      InstanceBindings module, Provider<LanraToStore> dependency) {
    this.module = module;
    this.dependency = dependency;
  }

  @Override
  public LanraToStateProvider get() {
    return provideFormatter(module, dependency.get());
  }

  public static FormatterFactory create(
      InstanceBindings module, Provider<LanraToStore> dependency) {
    return new FormatterFactory(module, dependency);
  }

  public static LanraToStateProvider provideFormatter(
      InstanceBindings instance, LanraToStore store) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideLanraToStateProvider(store));
  }
}
