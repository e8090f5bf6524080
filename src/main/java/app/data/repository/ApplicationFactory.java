/*
 * Dagger factory that builds a DeepLinkRepositoryImpl from an Application, a DeepLinkApi and an
 * AppConfigRepository. The three Providers are stored at construction. Each get() call asks every
 * Provider for a value and passes the values to newInstance, so the factory itself keeps no
 * repository.
 */
package app.data.repository;

import dagger.internal.Factory;

import api.DeepLinkApi;

import javax.inject.Provider;

import android.app.Application;

import app.core.AppConfigRepository;

public final class ApplicationFactory implements Factory<DeepLinkRepositoryImpl> {
  private final Provider<Application> applicationProvider;

  private final Provider<DeepLinkApi> deepLinkApiProvider;

  private final Provider<AppConfigRepository> appConfigRepositoryProvider;

  public ApplicationFactory(Provider<Application> applicationProvider,
      Provider<DeepLinkApi> deepLinkApiProvider,
      Provider<AppConfigRepository> appConfigRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.deepLinkApiProvider = deepLinkApiProvider;
    this.appConfigRepositoryProvider = appConfigRepositoryProvider;
  }

  @Override
  public DeepLinkRepositoryImpl get() {
    // The Providers are read in constructor order. Whether repeated calls share the same
    // dependencies depends on each Provider's binding, not on this class.
    return newInstance(applicationProvider.get(), deepLinkApiProvider.get(), appConfigRepositoryProvider.get());
  }

  public static ApplicationFactory create(Provider<Application> applicationProvider,
      Provider<DeepLinkApi> deepLinkApiProvider,
      Provider<AppConfigRepository> appConfigRepositoryProvider) {
    return new ApplicationFactory(applicationProvider, deepLinkApiProvider, appConfigRepositoryProvider);
  }

  public static DeepLinkRepositoryImpl newInstance(Application application,
      DeepLinkApi deepLinkApi, AppConfigRepository appConfigRepository) {
    // Also usable directly when the three dependencies are already at hand; each call returns a
    // new repository.
    return new DeepLinkRepositoryImpl(application, deepLinkApi, appConfigRepository);
  }
}
