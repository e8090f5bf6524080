/*
 * Supplies a NotificationsContract: get() takes a NotificationsStore from its provider and lets
 * InstanceBindings.provideNotificationsContract return the object to inject, with a
 * NullPointerException if that is null. Nothing is kept between calls.
 */
package app.di2;

import dagger.internal.Preconditions;
import app.store2.NotificationsContract;
import app.store2.NotificationsStore;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProvideQueryResultFactory implements Factory<NotificationsContract> {
  private final InstanceBindings module;

  /**
   * Yields the NotificationsStore passed to the module on each get().
   */
  private final Provider<NotificationsStore> provider;

  public ProvideQueryResultFactory(InstanceBindings module,
      Provider<NotificationsStore> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public NotificationsContract get() {
    return provideQueryResult(module, provider.get());
  }

  /**
   * Static way to build the factory; it does the same as calling the constructor.
   */
  public static ProvideQueryResultFactory create(InstanceBindings module,
      Provider<NotificationsStore> provider) {
    return new ProvideQueryResultFactory(module, provider);
  }

  public static NotificationsContract provideQueryResult(InstanceBindings module,
      NotificationsStore store) {
    return Preconditions.checkNotNullFromProvides(module.provideNotificationsContract(store));
  }
}
