/*
 * Resolves NotificationRepository by passing the NotificationRepositoryImpl from its provider to
 * NavigationBindingsModule.bindNotificationRepository every time get() is called.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.core.NotificationRepository;
import app.data.repository.NotificationRepositoryImpl;

public final class ProvideNotificationRepositoryFactory implements Factory<NotificationRepository> {
  private final NavigationBindingsModule module;

  /**
   * Read once per get(); this factory does not keep the implementation it returns.
   */
  private final Provider<NotificationRepositoryImpl> implProvider;

  public ProvideNotificationRepositoryFactory(NavigationBindingsModule module,
      Provider<NotificationRepositoryImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public NotificationRepository get() {
    return provide(module, implProvider.get());
  }

  public static ProvideNotificationRepositoryFactory create(NavigationBindingsModule module,
      Provider<NotificationRepositoryImpl> implProvider) {
    return new ProvideNotificationRepositoryFactory(module, implProvider);
  }

  /**
   * checkNotNullFromProvides turns a null from bindNotificationRepository into a
   * NullPointerException, so callers of this method never see null.
   */
  public static NotificationRepository provide(NavigationBindingsModule instance,
      NotificationRepositoryImpl impl) {
    return Preconditions.checkNotNullFromProvides(instance.bindNotificationRepository(impl));
  }
}
