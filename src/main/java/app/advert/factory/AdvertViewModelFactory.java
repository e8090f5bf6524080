/*
 * Supplies the dependency-injection graph with JalnoMexViewModel instances. The graph calls create
 * once with seven providers; each later get() pulls one value from every provider and hands them
 * to the static newInstance, which calls the view-model constructor. Because newInstance is
 * static, code that already holds the seven dependencies can build the view model without a
 * factory. The factory holds only the providers and keeps no other state between calls.
 */
package app.advert.factory;

import javax.inject.Provider;

import dagger.internal.Factory;

import app.advert.ImpressionTracker;
import app.appstate.AppStateStore;
import app.component.AppAccessors;
import app.core.NavigationDataSource;
import app.store2.AdvertContract;
import app.store2.CameraContract;
import jalnomex.JalnoMexActionCreator;

import ir.obredex.presentation.home.advert.JalnoMexViewModel;

/**
 * Builds JalnoMexViewModel from seven providers; no instance is cached, so every get() returns a
 * new view model and asks each provider again.
 */
public final class AdvertViewModelFactory implements Factory<JalnoMexViewModel> {
  /**
   * Providers are kept rather than their values, so each dependency is resolved only when get()
   * runs. Whether a provider hands back a shared object or a fresh one is decided by that
   * provider's own binding, not here.
   */
  private final Provider<ImpressionTracker> impressionTrackerProvider;

  private final Provider<JalnoMexActionCreator> jalnoMexActionCreatorProvider;

  private final Provider<AdvertContract> advertContractProvider;

  private final Provider<AppStateStore> appStateStoreProvider;

  private final Provider<CameraContract> cameraContractProvider;

  private final Provider<NavigationDataSource> navigationDataSourceProvider;

  private final Provider<AppAccessors> appAccessorsProvider;

  public AdvertViewModelFactory(Provider<ImpressionTracker> impressionTrackerProvider,
      Provider<JalnoMexActionCreator> jalnoMexActionCreatorProvider, Provider<AdvertContract> advertContractProvider,
      Provider<AppStateStore> appStateStoreProvider, Provider<CameraContract> cameraContractProvider,
      Provider<NavigationDataSource> navigationDataSourceProvider, Provider<AppAccessors> appAccessorsProvider) {
    this.impressionTrackerProvider = impressionTrackerProvider;
    this.jalnoMexActionCreatorProvider = jalnoMexActionCreatorProvider;
    this.advertContractProvider = advertContractProvider;
    this.appStateStoreProvider = appStateStoreProvider;
    this.cameraContractProvider = cameraContractProvider;
    this.navigationDataSourceProvider = navigationDataSourceProvider;
    this.appAccessorsProvider = appAccessorsProvider;
  }

  /**
   * Static entry point that builds the factory. It has the same effect as the constructor and
   * takes the seven providers in the same order.
   */
  public static AdvertViewModelFactory create(Provider<ImpressionTracker> impressionTrackerProvider,
      Provider<JalnoMexActionCreator> jalnoMexActionCreatorProvider, Provider<AdvertContract> advertContractProvider,
      Provider<AppStateStore> appStateStoreProvider, Provider<CameraContract> cameraContractProvider,
      Provider<NavigationDataSource> navigationDataSourceProvider, Provider<AppAccessors> appAccessorsProvider) {
    return new AdvertViewModelFactory(impressionTrackerProvider, jalnoMexActionCreatorProvider, advertContractProvider, appStateStoreProvider,
        cameraContractProvider, navigationDataSourceProvider, appAccessorsProvider);
  }

  /**
   * Each argument has a distinct type, so a change to the view model's constructor shows up here
   * as a compile error rather than a silent mix-up of arguments.
   */
  public static JalnoMexViewModel newInstance(ImpressionTracker impressionTracker,
      JalnoMexActionCreator jalnoMexActionCreator, AdvertContract advertContract, AppStateStore appStateStore,
      CameraContract cameraContract, NavigationDataSource navigationDataSource, AppAccessors appAccessors) {
    return new JalnoMexViewModel(impressionTracker, jalnoMexActionCreator, advertContract, appStateStore, cameraContract, navigationDataSource, appAccessors);
  }

  @Override
  public JalnoMexViewModel get() {
    // Java evaluates arguments left to right, so impressionTrackerProvider is resolved first and
    // appAccessorsProvider last. A provider that throws stops the build, and no view model is
    // made.
    return newInstance(impressionTrackerProvider.get(), jalnoMexActionCreatorProvider.get(), advertContractProvider.get(), appStateStoreProvider.get(), cameraContractProvider.get(), navigationDataSourceProvider.get(), appAccessorsProvider.get());
  }
}
