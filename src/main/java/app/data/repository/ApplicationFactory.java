package app.data.repository;

import C2.e_2;

import api.DeepLinkApi;

import Ma.a_2;

import android.app.Application;

import app.core.AppConfigRepository;

/**
 * Builds DeepLinkRepositoryImpl, which needs the Android Application as well as DeepLinkApi and
 * AppConfigRepository.
 */
public final class ApplicationFactory implements e_2<DeepLinkRepositoryImpl> {
  private final a_2<Application> applicationProvider;

  private final a_2<DeepLinkApi> deepLinkApiProvider;

  private final a_2<AppConfigRepository> appConfigRepositoryProvider;

  public ApplicationFactory(a_2<Application> applicationProvider,
      a_2<DeepLinkApi> deepLinkApiProvider,
      a_2<AppConfigRepository> appConfigRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.deepLinkApiProvider = deepLinkApiProvider;
    this.appConfigRepositoryProvider = appConfigRepositoryProvider;
  }

  @Override
  public DeepLinkRepositoryImpl get() {
    // Each call builds a new DeepLinkRepositoryImpl. The three values are passed by position in
    // application, API, config order.
    return newInstance(applicationProvider.get(), deepLinkApiProvider.get(), appConfigRepositoryProvider.get());
  }

  public static ApplicationFactory create(a_2<Application> applicationProvider,
      a_2<DeepLinkApi> deepLinkApiProvider,
      a_2<AppConfigRepository> appConfigRepositoryProvider) {
    return new ApplicationFactory(applicationProvider, deepLinkApiProvider, appConfigRepositoryProvider);
  }

  /**
   * Direct construction for callers that already hold the three dependencies.
   */
  public static DeepLinkRepositoryImpl newInstance(Application application,
      DeepLinkApi deepLinkApi, AppConfigRepository appConfigRepository) {
    return new DeepLinkRepositoryImpl(application, deepLinkApi, appConfigRepository);
  }
}
