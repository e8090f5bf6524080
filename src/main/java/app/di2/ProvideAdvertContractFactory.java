/*
 * Connects a Provider of JalnoMexStore to the InstanceBindings method that yields AdvertContract,
 * and asks the provider for a store on every get().
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.store2.AdvertContract;
import app.store2.JalnoMexStore;

/**
 * Supplies AdvertContract by passing a JalnoMexStore to the module's bindAdvertContract.
 */
public final class ProvideAdvertContractFactory implements Factory<AdvertContract> {
  /**
   * Module whose bindAdvertContract does the real work; it is held so that get() can pass it to
   * the static provide.
   */
  private final InstanceBindings module;

  private final Provider<JalnoMexStore> storeProvider;

  public ProvideAdvertContractFactory(InstanceBindings module, Provider<JalnoMexStore> storeProvider) {
    this.module = module;
    this.storeProvider = storeProvider;
  }

  @Override
  public AdvertContract get() {
    return provide(module, storeProvider.get());
  }

  public static ProvideAdvertContractFactory create(InstanceBindings module,
      Provider<JalnoMexStore> storeProvider) {
    return new ProvideAdvertContractFactory(module, storeProvider);
  }

  /**
   * Static entry point that skips the providers; it throws NullPointerException if
   * bindAdvertContract returns null, because checkNotNullFromProvides rejects null results.
   */
  public static AdvertContract provide(InstanceBindings instance, JalnoMexStore store) {
    return Preconditions.checkNotNullFromProvides(instance.bindAdvertContract(store));
  }
}
