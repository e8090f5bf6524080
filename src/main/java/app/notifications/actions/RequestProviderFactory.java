/*
 * Dagger factory that builds a NotificationActionCreator from a StoreDispatcher and a
 * NotificationRepository. get() asks both providers for a value on each call and constructs a new
 * creator through newInstance. create() only wraps the two providers, and newInstance lets callers
 * pass the dependencies directly.
 */
package app.notifications.actions;

import javax.inject.Provider;

import dagger.internal.Factory;
import app.core.NotificationRepository;
import app.core.StoreDispatcher;

public final class RequestProviderFactory
        implements Factory<NotificationActionCreator> {
  /**
   * Supplies the dispatcher, which is the first constructor argument.
   */
  private final Provider<StoreDispatcher> sourceProvider;

  private final Provider<NotificationRepository> optionsProvider;

  public RequestProviderFactory(Provider<StoreDispatcher> sourceProvider,
      Provider<NotificationRepository> optionsProvider) {
    this.sourceProvider = sourceProvider;
    this.optionsProvider = optionsProvider;
  }

  @Override
  public NotificationActionCreator get() {
    // Each call builds a new creator. The argument order matches the NotificationActionCreator
    // constructor: dispatcher first, then repository.
    return newInstance(sourceProvider.get(), optionsProvider.get());
  }

  public static RequestProviderFactory create(
      Provider<StoreDispatcher> sourceProvider,
      Provider<NotificationRepository> optionsProvider) {
    return new RequestProviderFactory(sourceProvider, optionsProvider);
  }

  public static NotificationActionCreator newInstance(StoreDispatcher dispatcher, NotificationRepository repository) {
    return new NotificationActionCreator(dispatcher, repository);
  }
}
