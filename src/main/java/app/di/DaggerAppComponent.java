package app.di;

import android.app.Application;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Provider;

import ir.obredex.RaahApp;

/**
 * The application graph, written out as Dagger would generate it: every binding is created through
 * its factory in the tree (or the class's own constructor where no factory stands), held once where
 * it is application-wide, and each activity, fragment, service and receiver gets its members
 * through the injector map that the {@code DispatchingAndroidInjector} reads.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerAppComponent implements AppComponentGraph {
  private final Application application;

  private final app.di2.AppModule appModule;
  private final app.di2.NetworkModule2 networkModule2;

  private Provider dispatchingAndroidInjectorProvider;
  private Provider debugConfigProvider;
  private Provider firebaseAnalyticsProvider;
  private Provider contextProvider;
  private Provider applicationProvider;
  private Provider deviceInfoProvider;
  private Provider generalPreferencesProvider;
  private Provider sharedPreferencesProvider;
  private Provider requestConfigProvider;
  private Provider sessionHeadersProvider;
  private Provider sessionTokenStoreProvider;
  private Provider sessionStoreProvider;
  private Provider sessionPreferencesProvider;
  private Provider appLoggerProvider;
  private Provider logSinkProvider;
  private Provider configurationProvider;
  private Provider mapWorkerFactoryProvider;
  private Provider mapProvider;
  private Provider restrictionPreferencesProvider;
  private Provider storeDispatcherProvider;
  private Provider mapFeedbackStateProvider;
  private Provider gnssJammingDetectorStoreProvider;
  private Provider metrixTrackerProvider;
  private Provider sentryInitializerProvider;
  private Provider signalStrengthListenerProvider;
  private Provider favoriteCategoryDaoProvider;
  private Provider favoriteCategoryDaoImplProvider;
  private Provider roomDatabaseProvider;
  private Provider appDatabaseProvider;
  private Provider appDatabase_ImplProvider;
  private Provider factoryProvider;
  private Provider feedbackSubmitViewModelProvider;
  private Provider airPollutionContractProvider;
  private Provider airPollutionStoreProvider;
  private Provider downloadProgressTrackerProvider;
  private Provider alternativeRoutesReducerProvider;
  private Provider styleAssetLoaderProvider;
  private Provider savedPlacesStoreProvider;
  private Provider savedPlacesListenerProvider;
  private Provider errorMapperProvider;
  private Provider speechRecognitionRepositoryImplProvider;
  private Provider notificationRepositoryImplProvider;
  private Provider suggestionDaoProvider;
  private Provider notificationDataDaoImplProvider;
  private Provider notificationDataMapperProvider;
  private Provider snapshotRepositoryImplProvider;
  private Provider navigationSnapshotStoreProvider;
  private Provider locationRepositoryImplProvider;
  private Provider navigationConfigSourceProvider;
  private Provider baladLoggerProvider;
  private Provider navigationHistoryDaoProvider;
  private Provider navigationHistoryDaoImplProvider;
  private Provider navigationHistoryMapperProvider;
  private Provider authStateAdapterProvider;
  private Provider voiceFileStoreProvider;
  private Provider headersInterceptorProvider;
  private Provider authHeaderInterceptorProvider;
  private Provider fasterRouteAlertActionCreatorProvider;
  private Provider elapsedTimeSourceProvider;
  private Provider deviceHeadersProvider;
  private Provider firebaseAppProvider;
  private Provider firebaseMessagingProvider;
  private Provider clientIdsProvider;
  private Provider plainHeadersProvider;
  private Provider permissionHandlerProvider;
  private Provider availabilityProviderProvider;
  private Provider dispatcherProviderProvider;
  private Provider integerProviderProvider;
  private Provider eventTrackerProvider;
  private Provider firebaseAnalyticsTrackerProvider;
  private Provider analyticsVersionStoreProvider;
  private Provider scopeProviderProvider;
  private Provider localizedTextProvider;
  private Provider sSLContextProvider;
  private Provider trustManagerFactoryProvider;
  private Provider errorLoggerProvider;
  private Provider locationPublisherProvider;
  private Provider mapActionCreatorProvider;
  private Provider logLocationMapperProvider;
  private Provider contributionsMapperProvider;
  private Provider legacyPlaceholderProvider;
  private Provider offlineAreaMapperProvider;
  private Provider pointNavigationDetailMapperProvider;
  private Provider voiceConfigMapperProvider;
  private Provider notificationActionCreatorProvider;
  private Provider notificationRepositoryProvider;
  private Provider searchActionCreatorProvider;
  private Provider belviLinStoreProvider;
  private Provider editProfileStoreProvider;
  private Provider exploreFeedStoreProvider;
  private Provider galleryStoreProvider;
  private Provider jalnoMexStoreProvider;
  private Provider mapFeedbackStoreProvider;
  private Provider missingPlaceStoreProvider;
  private Provider navigationProgressStoreProvider;
  private Provider pipStoreProvider;
  private Provider poiListReducerProvider;
  private Provider poiQuestionReducerProvider;
  private Provider productMenuStoreImplProvider;
  private Provider publicPlaceCategoriesStoreProvider;
  private Provider publicPlaceCategoryStoreProvider;
  private Provider routeProgressStoreProvider;
  private Provider navigationEventActionsProvider;
  private Provider navigationActionCreatorProvider;
  private Provider routeSelectionPresenterProvider;

  private DaggerAppComponent(Builder builder) {
    this.application = builder.application;
    this.appModule = builder.appModule != null ? builder.appModule : new app.di2.AppModule();
    this.networkModule2 = builder.networkModule2 != null ? builder.networkModule2 : new app.di2.NetworkModule2();
    initialize0();
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize0() {
    this.dispatchingAndroidInjectorProvider = (Provider) () -> DispatchingAndroidInjector_Factory.newInstance(androidInjectors(), Collections.emptyMap());
    this.debugConfigProvider = DoubleCheck.provider(app.di2.ProvideLocationMapperFactory.create(appModule));
    this.applicationProvider = InstanceFactory.create(application);
    this.contextProvider = DoubleCheck.provider(app.di2.ContextProviderFactory.create(appModule, applicationProvider));
    this.firebaseAnalyticsProvider = DoubleCheck.provider(app.di2.FirebaseAnalyticsFactory.create(appModule, contextProvider));
    this.deviceInfoProvider = DoubleCheck.provider(app.di2.ProvideDeviceInfoFactory.create(appModule, contextProvider));
    this.sharedPreferencesProvider = DoubleCheck.provider(app.di2.PreferencesFactory2.create(appModule, contextProvider));
    this.generalPreferencesProvider = DoubleCheck.provider((Provider) () -> new app.preferences.GeneralPreferences((android.content.SharedPreferences) sharedPreferencesProvider.get()));
    this.sessionPreferencesProvider = DoubleCheck.provider((Provider) () -> new app.preferences.SessionPreferences((android.content.SharedPreferences) sharedPreferencesProvider.get()));
    this.sessionStoreProvider = DoubleCheck.provider(app.device.SessionStoreFactory.create(sessionPreferencesProvider));
    this.sessionTokenStoreProvider = DoubleCheck.provider(app.di2.AdapterFactory.create(networkModule2, sessionStoreProvider));
    this.sessionHeadersProvider = DoubleCheck.provider(app.di2.ViewModelFactory2.create(sessionTokenStoreProvider, deviceInfoProvider));
    this.requestConfigProvider = sessionHeadersProvider;
    this.appLoggerProvider = DoubleCheck.provider(app.di2.ExecutorFactory.create(appModule));
    this.logSinkProvider = DoubleCheck.provider(new app.di2.LogSinkProviderFactory(appModule));
    this.mapProvider = (Provider) () -> MapBuilder.newMapBuilder(0).build();
    this.mapWorkerFactoryProvider = (Provider) () -> new app.workers.MapWorkerFactory((java.util.Map<java.lang.Class<? extends androidx.work.ListenableWorker>,javax.inject.Provider<app.workers.WorkerFactory>>) mapProvider.get());
    this.configurationProvider = DoubleCheck.provider(new app.di2.WorkManagerProviderFactory(appModule, mapWorkerFactoryProvider));
    this.restrictionPreferencesProvider = DoubleCheck.provider((Provider) () -> new app.preferences.RestrictionPreferences((android.content.Context) contextProvider.get()));
    this.storeDispatcherProvider = DoubleCheck.provider(app.di2.ThreadPoolFactory.create(appModule, appLoggerProvider));
    this.gnssJammingDetectorStoreProvider = DoubleCheck.provider(app.store2.GnssJammingDetectorStoreFactory.create(debugConfigProvider, storeDispatcherProvider));
    this.mapFeedbackStateProvider = gnssJammingDetectorStoreProvider;
    this.metrixTrackerProvider = DoubleCheck.provider(app.di2.ConfigFactory2.create(appModule, contextProvider, deviceInfoProvider));
    this.sentryInitializerProvider = DoubleCheck.provider((Provider) () -> new app.analytics.SentryInitializer((android.content.Context) contextProvider.get(), (app.preferences.GeneralPreferences) generalPreferencesProvider.get(), (app.analytics.DeviceInfo) deviceInfoProvider.get()));
    this.signalStrengthListenerProvider = DoubleCheck.provider((Provider) () -> new app.maps.SignalStrengthListener());
    this.appDatabase_ImplProvider = DoubleCheck.provider((Provider) () -> new ir.obredex.data.source.db.AppDatabase_Impl());
    this.appDatabaseProvider = appDatabase_ImplProvider;
    this.roomDatabaseProvider = appDatabaseProvider;
    this.favoriteCategoryDaoImplProvider = DoubleCheck.provider((Provider) () -> new app.data.db.FavoriteCategoryDaoImpl((androidx.room.RoomDatabase) roomDatabaseProvider.get()));
    this.favoriteCategoryDaoProvider = favoriteCategoryDaoImplProvider;
    this.factoryProvider = (Provider) () -> new ViewModelProviderFactory(viewModels());
    this.feedbackSubmitViewModelProvider = ir.obredex.presentation.routing.feedback.FeedbackSubmitViewModelFactory.create();
    this.airPollutionStoreProvider = DoubleCheck.provider((Provider) () -> new app.store2.AirPollutionStore((app.core.StoreDispatcher) storeDispatcherProvider.get()));
    this.airPollutionContractProvider = airPollutionStoreProvider;
    this.downloadProgressTrackerProvider = DoubleCheck.provider(api.DefaultSingletonFactory.create());
    this.alternativeRoutesReducerProvider = DoubleCheck.provider(app.appstate.ControllerFactory.create(storeDispatcherProvider));
    this.styleAssetLoaderProvider = DoubleCheck.provider(app.assets.FileCacheFactory.create(contextProvider));
    this.savedPlacesListenerProvider = DoubleCheck.provider(app.di2.SavedPlacesListenerProviderFactory.create(appModule, contextProvider));
    this.savedPlacesStoreProvider = DoubleCheck.provider(app.assets.SavedPlacesStoreFactory.create(generalPreferencesProvider, savedPlacesListenerProvider, styleAssetLoaderProvider));
    this.errorMapperProvider = DoubleCheck.provider(app.core.ErrorMapperFactory.getInstance());
    this.speechRecognitionRepositoryImplProvider = DoubleCheck.provider(app.data.repository.ContextFactory.create(contextProvider));
    this.notificationDataDaoImplProvider = DoubleCheck.provider((Provider) () -> new app.data.db.NotificationDataDaoImpl((androidx.room.RoomDatabase) roomDatabaseProvider.get()));
    this.suggestionDaoProvider = notificationDataDaoImplProvider;
    this.notificationDataMapperProvider = DoubleCheck.provider(app.mapper.NotificationDataMapperFactory.getInstance());
    this.notificationRepositoryImplProvider = DoubleCheck.provider(app.data.repository.DataSourceFactory.create(suggestionDaoProvider, notificationDataMapperProvider));
    this.navigationSnapshotStoreProvider = DoubleCheck.provider(app.device.ContextStoreFactory.create(contextProvider));
    this.snapshotRepositoryImplProvider = DoubleCheck.provider(app.data.repository.MapDataFactory.create(navigationSnapshotStoreProvider));
    this.navigationConfigSourceProvider = DoubleCheck.provider(app.di2.LocalStoreFactory.create(appModule));
    this.baladLoggerProvider = DoubleCheck.provider((Provider) () -> new app.util.BaladLogger());
    this.locationRepositoryImplProvider = DoubleCheck.provider(app.data.repository.PoiMapperFactory.create(navigationConfigSourceProvider, baladLoggerProvider));
    this.navigationHistoryDaoImplProvider = DoubleCheck.provider((Provider) () -> new app.data.db.NavigationHistoryDaoImpl((androidx.room.RoomDatabase) roomDatabaseProvider.get()));
    this.navigationHistoryDaoProvider = navigationHistoryDaoImplProvider;
    this.navigationHistoryMapperProvider = DoubleCheck.provider(app.mapper.NavigationHistoryMapperFactory.getInstance());
    this.authStateAdapterProvider = app.data.repository.VoiceStoreFactory.create(sessionTokenStoreProvider);
    this.voiceFileStoreProvider = DoubleCheck.provider(app.device.VoiceFileStoreFactory.create(contextProvider));
    this.headersInterceptorProvider = DoubleCheck.provider(app.di.core.HandlerFactory.create(requestConfigProvider));
    this.authHeaderInterceptorProvider = DoubleCheck.provider(app.di.core.HandlerRepoFactory.create(requestConfigProvider, sessionTokenStoreProvider));
    this.fasterRouteAlertActionCreatorProvider = DoubleCheck.provider(app.di.provider.SingleProviderFactory.create(storeDispatcherProvider));
    this.elapsedTimeSourceProvider = DoubleCheck.provider(app.di2.DataClientProvider.create(appModule));
    this.deviceHeadersProvider = DoubleCheck.provider(app.di2.EventFactory.create(deviceInfoProvider));
    this.firebaseAppProvider = DoubleCheck.provider(app.di2.FirebaseAppFactory2.create(appModule, contextProvider));
    this.firebaseMessagingProvider = DoubleCheck.provider(app.di2.FirebaseMessagingFactory2.create(appModule, firebaseAppProvider));
    this.clientIdsProvider = DoubleCheck.provider(app.di2.HttpClientFactory.create(appModule));
    this.plainHeadersProvider = DoubleCheck.provider(app.di2.ParserFactory.create());
    this.permissionHandlerProvider = DoubleCheck.provider(app.di2.PermissionHandlerProviderFactory.create(appModule));
    this.availabilityProviderProvider = DoubleCheck.provider(app.di2.ProvideAvailabilityProviderFactory.create(appModule, contextProvider));
    this.dispatcherProviderProvider = DoubleCheck.provider(app.di2.ProvideDispatcherProviderFactory.create(appModule));
    this.integerProviderProvider = DoubleCheck.provider(app.di2.ProvideIntegerProviderFactory.create(appModule, signalStrengthListenerProvider));
    this.firebaseAnalyticsTrackerProvider = DoubleCheck.provider((Provider) () -> new app.analytics.FirebaseAnalyticsTracker((com.google.firebase.analytics.FirebaseAnalytics) firebaseAnalyticsProvider.get()));
    this.eventTrackerProvider = DoubleCheck.provider(app.di2.ProvideLocationDataFactory.create(appModule, firebaseAnalyticsTrackerProvider));
    this.analyticsVersionStoreProvider = DoubleCheck.provider(app.di2.ProvideLocationRepositoryFactory.create(appModule, contextProvider));
    this.scopeProviderProvider = DoubleCheck.provider(app.di2.ProvideScopeProviderFactory.create(appModule, dispatcherProviderProvider));
    this.localizedTextProvider = DoubleCheck.provider(app.di2.SdkProvider.create(appModule, contextProvider));
    this.trustManagerFactoryProvider = app.di2.TrustManagerFactoryFactory.create(appModule, contextProvider);
    this.errorLoggerProvider = DoubleCheck.provider((Provider) () -> new app.util.ErrorLogger());
    this.sSLContextProvider = DoubleCheck.provider(app.di2.SslContextFactory.create(appModule, trustManagerFactoryProvider, errorLoggerProvider));
    this.locationPublisherProvider = DoubleCheck.provider(app.factory.LocationPublisherFactory.create(storeDispatcherProvider));
    this.mapActionCreatorProvider = DoubleCheck.provider(app.injection.provider.DependentServiceFactory.create(storeDispatcherProvider));
    this.logLocationMapperProvider = DoubleCheck.provider(app.mapper.ContextDependentFactory.create(contextProvider, requestConfigProvider, integerProviderProvider));
    this.contributionsMapperProvider = DoubleCheck.provider(app.mapper.ContributionsMapperFactory.getInstance());
    this.legacyPlaceholderProvider = DoubleCheck.provider(app.mapper.LegacyPlaceholderFactory.getInstance());
    this.offlineAreaMapperProvider = DoubleCheck.provider(app.mapper.OfflineAreaMapperFactory.getInstance());
    this.pointNavigationDetailMapperProvider = DoubleCheck.provider(app.mapper.PointNavigationDetailMapperFactory.getInstance());
    this.voiceConfigMapperProvider = DoubleCheck.provider(app.mapper.VoiceConfigMapperFactory.getInstance());
    this.notificationRepositoryProvider = notificationRepositoryImplProvider;
    this.notificationActionCreatorProvider = DoubleCheck.provider(app.notifications.actions.RequestProviderFactory.create(storeDispatcherProvider, notificationRepositoryProvider));
    this.searchActionCreatorProvider = DoubleCheck.provider(app.search.modules.SearchActionCreatorFactory.create(storeDispatcherProvider));
    this.belviLinStoreProvider = DoubleCheck.provider(app.store2.BelviLinStoreFactory.create(storeDispatcherProvider));
    this.editProfileStoreProvider = DoubleCheck.provider(app.store2.EditProfileStoreFactory.create(storeDispatcherProvider));
    this.exploreFeedStoreProvider = DoubleCheck.provider(app.store2.ExploreFeedStoreFactory.create(storeDispatcherProvider));
    this.galleryStoreProvider = DoubleCheck.provider(app.store2.GalleryStoreFactory.create(storeDispatcherProvider));
    this.jalnoMexStoreProvider = DoubleCheck.provider(app.store2.JalnoMexStoreFactory.create(storeDispatcherProvider));
    this.mapFeedbackStoreProvider = DoubleCheck.provider(app.store2.MapFeedbackStoreFactory.create(storeDispatcherProvider));
    this.missingPlaceStoreProvider = DoubleCheck.provider(app.store2.MissingPlaceStoreFactory.create(storeDispatcherProvider));
    this.navigationProgressStoreProvider = DoubleCheck.provider(app.store2.NavigationProgressStoreFactory.create(storeDispatcherProvider));
    this.pipStoreProvider = DoubleCheck.provider(app.store2.PipStoreFactory.create(storeDispatcherProvider));
    this.poiListReducerProvider = DoubleCheck.provider(app.store2.PoiListReducerFactory.create(storeDispatcherProvider));
    this.poiQuestionReducerProvider = DoubleCheck.provider(app.store2.PoiQuestionReducerFactory.create(storeDispatcherProvider));
    this.productMenuStoreImplProvider = DoubleCheck.provider(app.store2.ProductMenuStoreImplFactory.create(storeDispatcherProvider));
    this.publicPlaceCategoriesStoreProvider = DoubleCheck.provider(app.store2.PublicPlaceCategoriesStoreFactory.create(storeDispatcherProvider));
    this.publicPlaceCategoryStoreProvider = DoubleCheck.provider(app.store2.PublicPlaceCategoryStoreFactory.create(storeDispatcherProvider));
    this.routeProgressStoreProvider = DoubleCheck.provider(app.store2.RouteProgressStoreFactory.create(storeDispatcherProvider));
    this.navigationEventActionsProvider = DoubleCheck.provider(navigation.MapActionCreatorFactory.create(storeDispatcherProvider));
    this.navigationActionCreatorProvider = DoubleCheck.provider(navigation.NavigationActionCreatorFactory.create(storeDispatcherProvider));
    this.routeSelectionPresenterProvider = navigation.RouteSelectionPresenterFactory.create(storeDispatcherProvider);
  }

  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> androidInjectors() {
    Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map = new LinkedHashMap<>();
    map.put(app.search.action.SearchFragment.class, () -> new app.common.ui.ActionSearchFragmentInjector.Builder() {
      @Override
      public AndroidInjector<app.search.action.SearchFragment> create(app.search.action.SearchFragment instance) {
        return new app.common.ui.ActionSearchFragmentInjector() {
          @Override
          public void inject(app.search.action.SearchFragment target) {
            injectSearchFragment(target);
          }
        };
      }
    });
    map.put(ir.obredex.presentation.poi.editdelete.delete.PoiDeleteBottomSheet.class, () -> new app.common.ui.PoiDeleteBottomSheetInjector.Builder() {
      @Override
      public AndroidInjector<ir.obredex.presentation.poi.editdelete.delete.PoiDeleteBottomSheet> create(ir.obredex.presentation.poi.editdelete.delete.PoiDeleteBottomSheet instance) {
        return new app.common.ui.PoiDeleteBottomSheetInjector() {
          @Override
          public void inject(ir.obredex.presentation.poi.editdelete.delete.PoiDeleteBottomSheet target) {
            injectPoiDeleteBottomSheet(target);
          }
        };
      }
    });
    map.put(ir.obredex.presentation.poi.editdelete.delete.RemovePoiFragment.class, () -> new app.common.ui.RemovePoiFragmentInjector.Builder() {
      @Override
      public AndroidInjector<ir.obredex.presentation.poi.editdelete.delete.RemovePoiFragment> create(ir.obredex.presentation.poi.editdelete.delete.RemovePoiFragment instance) {
        return new app.common.ui.RemovePoiFragmentInjector() {
          @Override
          public void inject(ir.obredex.presentation.poi.editdelete.delete.RemovePoiFragment target) {
            injectRemovePoiFragment(target);
          }
        };
      }
    });
    map.put(app.review.report.ReportImageFragment.class, () -> new app.common.ui.ReportImageFragmentInjector.Builder() {
      @Override
      public AndroidInjector<app.review.report.ReportImageFragment> create(app.review.report.ReportImageFragment instance) {
        return new app.common.ui.ReportImageFragmentInjector() {
          @Override
          public void inject(app.review.report.ReportImageFragment target) {
            injectReportImageFragment(target);
          }
        };
      }
    });
    map.put(support.chat.SupportChatFragment.class, () -> new app.common.ui.SupportChatFragmentInjector.Builder() {
      @Override
      public AndroidInjector<support.chat.SupportChatFragment> create(support.chat.SupportChatFragment instance) {
        return new app.common.ui.SupportChatFragmentInjector() {
          @Override
          public void inject(support.chat.SupportChatFragment target) {
            injectSupportChatFragment(target);
          }
        };
      }
    });
    map.put(app.update.UpdateAppBottomSheetDialogFragment.class, () -> (AndroidInjector.Factory<app.update.UpdateAppBottomSheetDialogFragment>) instance -> target -> injectUpdateAppBottomSheetDialogFragment(target));
    map.put(ir.obredex.navigation.ui.story.NotificationReceiver.class, () -> (AndroidInjector.Factory<ir.obredex.navigation.ui.story.NotificationReceiver>) instance -> target -> injectNotificationReceiver(target));
    return map;
  }

  private Map<Class<? extends androidx.lifecycle.ViewModel>, Provider<androidx.lifecycle.ViewModel>> viewModels() {
    Map<Class<? extends androidx.lifecycle.ViewModel>, Provider<androidx.lifecycle.ViewModel>> map = new LinkedHashMap<>();
    map.put(ir.obredex.presentation.routing.feedback.FeedbackSubmitViewModel.class, feedbackSubmitViewModelProvider);
    return map;
  }

  @Override
  public void inject(RaahApp instance) {
    ir.obredex.RaahAppMembersInjector.injectAndroidInjector(instance, (dagger.android.DispatchingAndroidInjector<java.lang.Object>) dispatchingAndroidInjectorProvider.get());
    ir.obredex.RaahAppMembersInjector.injectStorage(instance, (app.core.DebugConfig) debugConfigProvider.get());
    // waits on a binding for ir.obredex.infrastructure.AppLifecycleListener (injectAppLifecycleListener)
    ir.obredex.RaahAppMembersInjector.injectGateway(instance, (app.preferences.GeneralPreferences) generalPreferencesProvider.get());
    ir.obredex.RaahAppMembersInjector.injectAnalyticsTracker(instance, (api.RequestConfig) requestConfigProvider.get());
    ir.obredex.RaahAppMembersInjector.injectLogger(instance, (app.util.AppLogger) appLoggerProvider.get());
    ir.obredex.RaahAppMembersInjector.injectCacheComponent(instance, (app.util.AppLogger.LogSink) logSinkProvider.get());
    ir.obredex.RaahAppMembersInjector.injectWorkConfiguration(instance, (androidx.work.Configuration) configurationProvider.get());
    ir.obredex.RaahAppMembersInjector.injectAppConfig(instance, (app.analytics.DeviceInfo) deviceInfoProvider.get());
    // waits on a binding for app.eventlog.EventLogger (injectEventDispatcher)
    // waits on a binding for app.component.AppAccessors (injectAppComponent)
    // waits on a binding for ir.obredex.infrastructure.GNSSJammingDetectorImpl (injectJammingDetector)
    ir.obredex.RaahAppMembersInjector.injectStartupInitializer(instance, (app.analytics.MetrixTracker) metrixTrackerProvider.get());
    // waits on a binding for okhttp3.OkHttpClient (injectHttpClient)
    // waits on a binding for app.core.NavigationPerformanceMonitor (injectSettings)
    // waits on a binding for performance.PerformanceLogger (injectSessionManager)
    ir.obredex.RaahAppMembersInjector.injectInitializer(instance, (app.analytics.SentryInitializer) sentryInitializerProvider.get());
    // waits on a binding for app.maps.ServiceUrls (injectServiceLocator)
    ir.obredex.RaahAppMembersInjector.injectPhoneStateListener(instance, (app.maps.SignalStrengthListener) signalStrengthListenerProvider.get());
    // waits on a binding for app.workers.SavedPlacesSyncObserver (injectLifecycleHelper)
  }

  private void injectSearchFragment(app.search.action.SearchFragment instance) {
    instance.setViewModelFactory((androidx.lifecycle.ViewModelProvider.Factory) factoryProvider.get());
  }

  private void injectPoiDeleteBottomSheet(ir.obredex.presentation.poi.editdelete.delete.PoiDeleteBottomSheet instance) {
    ir.obredex.presentation.poi.editdelete.delete.PoiDeleteBottomSheetInjector.setViewModelFactory(instance, (androidx.lifecycle.ViewModelProvider.Factory) factoryProvider.get());
    // waits on a binding for poiedit.AlertId (setViewModel)
  }

  private void injectRemovePoiFragment(ir.obredex.presentation.poi.editdelete.delete.RemovePoiFragment instance) {
    ir.obredex.presentation.poi.editdelete.delete.RemovePoiFragmentInjector.setViewModelFactory(instance, (androidx.lifecycle.ViewModelProvider.Factory) factoryProvider.get());
    // waits on a binding for poiedit.AlertId (setViewModel)
  }

  private void injectReportImageFragment(app.review.report.ReportImageFragment instance) {
    instance.setFactory((androidx.lifecycle.ViewModelProvider.Factory) factoryProvider.get());
  }

  private void injectSupportChatFragment(support.chat.SupportChatFragment instance) {
    instance.setViewModelFactory((androidx.lifecycle.ViewModelProvider.Factory) factoryProvider.get());
  }

  private void injectUpdateAppBottomSheetDialogFragment(app.update.UpdateAppBottomSheetDialogFragment instance) {
    instance.setFactory((androidx.lifecycle.ViewModelProvider.Factory) factoryProvider.get());
  }

  private void injectNotificationReceiver(ir.obredex.navigation.ui.story.NotificationReceiver instance) {
    // waits on a binding for app.core.NavigationDataSource (setAnalyticsManager)
  }

  public static final class Builder {
    private Application application;
    private app.di2.AppModule appModule;
    private app.di2.NetworkModule2 networkModule2;

    private Builder() {
    }

    public Builder application(Application application) {
      this.application = application;
      return this;
    }

    public Builder appModule(app.di2.AppModule appModule) {
      this.appModule = appModule;
      return this;
    }

    public Builder networkModule2(app.di2.NetworkModule2 networkModule2) {
      this.networkModule2 = networkModule2;
      return this;
    }

    public AppComponentGraph build() {
      if (application == null) {
        throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }
  }
}
