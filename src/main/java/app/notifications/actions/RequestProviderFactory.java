package app.notifications.actions;

import inject.InstanceProvider;

import di.InstanceFactory;
import app.core.NotificationRepository;
import app.core.StoreDispatcher;

/**
 * Builds a NotificationActionCreator from a dispatcher provider and a repository provider.
 */
public final class RequestProviderFactory
        implements InstanceFactory<NotificationActionCreator> {
  private final InstanceProvider<StoreDispatcher> sourceProvider;

  private final InstanceProvider<NotificationRepository> optionsProvider;

  public RequestProviderFactory(InstanceProvider<StoreDispatcher> sourceProvider,
      InstanceProvider<NotificationRepository> optionsProvider) {
    this.sourceProvider = sourceProvider;
    this.optionsProvider = optionsProvider;
  }

  @Override
  public NotificationActionCreator get() {
    // Both providers are asked on every call, so each get() returns a new creator.
    return newInstance(sourceProvider.get(), optionsProvider.get());
  }

  public static RequestProviderFactory create(
      InstanceProvider<StoreDispatcher> sourceProvider,
      InstanceProvider<NotificationRepository> optionsProvider) {
    return new RequestProviderFactory(sourceProvider, optionsProvider);
  }

  /**
   * Builds a creator from ready instances, without going through providers.
   */
  public static NotificationActionCreator newInstance(StoreDispatcher dispatcher, NotificationRepository repository) {
    return new NotificationActionCreator(dispatcher, repository);
  }
}
