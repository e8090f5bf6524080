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
  private final app.di2.HttpModule httpModule;
  private final app.di2.SessionTokenModule sessionTokenModule;
  private final app.di2.InstanceBindings instanceBindings;
  private final app.di2.RoomDatabaseModule roomDatabaseModule;
  private final app.di2.NavigationBindingsModule navigationBindingsModule;
  private final app.di2.GrpcModule grpcModule;
  private final app.di2.OfflineModule offlineModule;

  private Provider dispatchingAndroidInjectorProvider;
  private Provider debugConfigProvider;
  private Provider appLifecycleListenerProvider;
  private Provider navigationDataSourceProvider;
  private Provider compositeAnalyticsManagerProvider;
  private Provider screenCallbacksProvider;
  private Provider analyticsTrackerProvider;
  private Provider firebaseAnalyticsProvider;
  private Provider contextProvider;
  private Provider applicationProvider;
  private Provider eventLoggerProvider;
  private Provider deviceInfoProvider;
  private Provider appLifeCycleProviderProvider;
  private Provider serviceUrlsProvider;
  private Provider mapRepresentationsPreferencesProvider;
  private Provider gsonProvider;
  private Provider clientIdsProvider;
  private Provider cachePolicyProvider;
  private Provider analyticsManagerProvider;
  private Provider navigationAnalyticsTrackerProvider;
  private Provider analyticsVersionStoreProvider;
  private Provider metrixTrackerProvider;
  private Provider navigationAnalyticsLoggerProvider;
  private Provider eventTrackerProvider;
  private Provider firebaseAnalyticsTrackerProvider;
  private Provider baladLoggerProvider;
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
  private Provider syncPendingSettingsWorkerFactoryProvider;
  private Provider settingsStoreProvider;
  private Provider restrictionPreferencesProvider;
  private Provider offlineSettingsPreferencesProvider;
  private Provider themeSourceProvider;
  private Provider dynamicLayersPreferencesProvider;
  private Provider settingsApiProvider;
  private Provider builderProvider4;
  private Provider builderProvider3;
  private Provider httpLoggingInterceptorProvider;
  private Provider stethoInterceptorProvider;
  private Provider sessionInterceptorProvider;
  private Provider tokenRefresherProvider;
  private Provider userAccountDataSourceProvider;
  private Provider builderProvider2;
  private Provider builderProvider;
  private Provider progressInterceptorProvider;
  private Provider downloadProgressTrackerProvider;
  private Provider cacheInterceptorProvider;
  private Provider sentryOkHttpInterceptorProvider;
  private Provider iHubProvider;
  private Provider urlTemplateBuilderProvider;
  private Provider executorServiceProvider;
  private Provider trustManagerFactoryProvider;
  private Provider sSLContextProvider;
  private Provider errorLoggerProvider;
  private Provider pendingSettingsPreferencesProvider;
  private Provider settingsConverterProvider;
  private Provider navigationStatusProvider;
  private Provider locationStateStoreProvider;
  private Provider storeDispatcherProvider;
  private Provider mapFeedbackStateProvider;
  private Provider gnssJammingDetectorStoreProvider;
  private Provider logoutWorkerFactoryProvider;
  private Provider checkBaladInstalledWorkerFactoryProvider;
  private Provider syncFavoritePlacesWorkerFactoryProvider;
  private Provider favoriteCategoryDaoProvider;
  private Provider appDatabaseProvider;
  private Provider savedPlaceRepositoryProvider;
  private Provider savedPlacesRepositoryImpl2Provider;
  private Provider locationsApiProvider;
  private Provider savedPlacesStoreProvider;
  private Provider savedPlacesListenerProvider;
  private Provider styleAssetLoaderProvider;
  private Provider dataErrorMapperProvider;
  private Provider dispatcherProviderProvider;
  private Provider savedPlacePresenterProvider;
  private Provider searchRepositoryProvider;
  private Provider searchRepositoryImplProvider;
  private Provider placesApiProvider;
  private Provider searchApiProvider;
  private Provider legacyPlaceholderProvider;
  private Provider searchResultApiProvider;
  private Provider searchByUidApiProvider;
  private Provider syncRepositoryProvider;
  private Provider favoritesSyncRepositoryProvider;
  private Provider favoritePlacesSyncProvider;
  private Provider debouncedFavoritePlacesSyncerProvider;
  private Provider notifyWorkerFactoryProvider;
  private Provider logWorkerFactoryProvider;
  private Provider eventLogListenerProvider;
  private Provider eventLogUploaderProvider;
  private Provider eventLogApiProvider;
  private Provider eventLogApiImplProvider;
  private Provider baladServiceStubProvider;
  private Provider managedChannelProvider;
  private Provider headersInterceptorProvider;
  private Provider refreshTokenInterceptorProvider;
  private Provider sentryInterceptorProvider;
  private Provider appAccessorsProvider;
  private Provider appComponentProvider;
  private Provider appStateStoreProvider;
  private Provider searchContractProvider;
  private Provider searchSecondStageStateProvider;
  private Provider cameraContractProvider;
  private Provider locationSnapshotProvider;
  private Provider navigationStoreProvider;
  private Provider savedPlacesStoreProvider2;
  private Provider savedPlacesPresenterProvider;
  private Provider routingResultSourceProvider;
  private Provider navigationPresenterProvider;
  private Provider restrictionSettingsProviderProvider;
  private Provider settingsStoreProvider2;
  private Provider poiDetailsSourceProvider;
  private Provider poiPagePresenterProvider;
  private Provider appConfigProviderProvider;
  private Provider voiceConfigStoreProvider;
  private Provider userAccountStoreProvider;
  private Provider userAccountStoreImplProvider;
  private Provider routeSourceProviderProvider;
  private Provider offlineRoutingStoreProvider;
  private Provider indoorDataProviderProvider;
  private Provider indoorStoreProvider;
  private Provider missingPlaceSourceProvider;
  private Provider missingPlaceStoreProvider;
  private Provider pickedLocationStateProvider;
  private Provider mapFeedbackStoreProvider;
  private Provider offlineContractProvider;
  private Provider offlineDownloadStoreProvider;
  private Provider layersContractProvider;
  private Provider mapLayersStoreProvider;
  private Provider contributionsStoreProvider;
  private Provider contributeStoreProvider;
  private Provider belviLinStateProvider;
  private Provider belviLinStoreProvider;
  private Provider userStateHolderProvider;
  private Provider editProfileStoreProvider;
  private Provider commuteStoreProvider;
  private Provider poiBundleStoreProvider;
  private Provider poiBundleStateProvider;
  private Provider storeStateHolderProvider;
  private Provider exploreListingsReducerProvider;
  private Provider airPollutionContractProvider;
  private Provider airPollutionStoreProvider;
  private Provider poiDetailsStateProvider;
  private Provider poiImagesStoreProvider;
  private Provider snapshotsContractProvider;
  private Provider snapshotsStoreProvider;
  private Provider reportStateProviderProvider;
  private Provider navigationMusicStoreProvider;
  private Provider navigationHistorySourceProvider;
  private Provider suggestionOnAppOpenStoreProvider;
  private Provider notificationsContractProvider;
  private Provider notificationsStoreProvider;
  private Provider poiReviewsContractProvider;
  private Provider poiReviewsStoreProvider;
  private Provider routeStateProviderProvider;
  private Provider exploreFeedStoreProvider;
  private Provider suggestionStateProviderProvider;
  private Provider poiImageUploadStoreProvider;
  private Provider lanraToStateProviderProvider;
  private Provider lanraToStoreProvider;
  private Provider navigationProgressStateHolderProvider;
  private Provider navigationProgressStoreProvider;
  private Provider evriTraStoreProvider;
  private Provider navigationStoriesStoreProvider;
  private Provider stateProviderProvider;
  private Provider navigationViewsStoreProvider;
  private Provider routeProgressSourceProvider;
  private Provider routeProgressStoreProvider;
  private Provider parkingStateHolderProvider;
  private Provider parkingReducerProvider;
  private Provider navigationConfigSourceProvider;
  private Provider availabilityProviderProvider;
  private Provider bStateProviderProvider;
  private Provider navigationStoreImplProvider;
  private Provider navigationEventStoreProvider;
  private Provider lanraToReducerProvider;
  private Provider lanraToSourceProvider;
  private Provider dependencyXProvider;
  private Provider pipStateProvider;
  private Provider pipStoreProvider;
  private Provider poiListStateHolderProvider;
  private Provider poiListReducerProvider;
  private Provider productMenuStoreProvider;
  private Provider productMenuStoreImplProvider;
  private Provider navigationStateProviderProvider;
  private Provider poiFacilitiesStoreProvider;
  private Provider poiPhoneFeedbackStateProviderProvider;
  private Provider poiPhoneFeedbackStoreProvider;
  private Provider poiQuestionStateHolderProvider;
  private Provider poiQuestionReducerProvider;
  private Provider trafficStoreProvider;
  private Provider galleryStateProviderProvider;
  private Provider galleryStoreProvider;
  private Provider aStateProviderProvider;
  private Provider alternativeRoutesReducerProvider;
  private Provider iStateProviderProvider;
  private Provider deepLinkStoreProvider2;
  private Provider offRouteStateHolderProvider;
  private Provider navigationOffRouteReducerProvider;
  private Provider stateOwnerProvider;
  private Provider communeViewModelProvider;
  private Provider reportStateProvider;
  private Provider publicPlaceCategoriesStoreProvider;
  private Provider publicPlaceCategoryStateProviderProvider;
  private Provider publicPlaceCategoryStoreProvider;
  private Provider parkingSpotStoreProvider;
  private Provider stateHolderProvider;
  private Provider liveLocationStoreProvider;
  private Provider advertContractProvider;
  private Provider jalnoMexStoreProvider;
  private Provider feedbackStoreProvider;
  private Provider gNSSJammingDetectorImplProvider;
  private Provider gnssJammingActionCreatorProvider;
  private Provider okHttpClientProvider;
  private Provider navigationPerformanceMonitorProvider;
  private Provider monitoringSessionManagerProvider;
  private Provider performanceLoggerProvider;
  private Provider sentryInitializerProvider;
  private Provider signalStrengthListenerProvider;
  private Provider savedPlacesSyncObserverProvider;
  private Provider savedPlacesSyncActorProvider;
  private Provider scopeProviderProvider;
  private Provider factoryProvider;
  private Provider permissionHandlerProvider;
  private Provider dynamicActionHandlerProvider;
  private Provider defaultDynamicActionHandlerProvider;
  private Provider appNavigationActionCreatorProvider;
  private Provider deepLinkStoreProvider;
  private Provider dashboardDeepLinkActionsProvider;
  private Provider userAccountRepositoryProvider;
  private Provider authRepositoryImplProvider;
  private Provider userPreferencesProvider;
  private Provider alertIdProvider;
  private Provider poiActorProvider;
  private Provider contributionViewModelProvider;
  private Provider poiRepositoryImplProvider;
  private Provider routingRepositoryProvider;
  private Provider navigationApiProvider;
  private Provider ptRouteApiProvider;
  private Provider walkingRouteApiProvider;
  private Provider appInfoApiProvider;
  private Provider appMetaStubProvider;
  private Provider feedbackApiProvider;
  private Provider poiServiceProvider;
  private Provider pointNavigationDetailMapperProvider;
  private Provider poiExtraApiProvider;
  private Provider poiCacheProvider;
  private Provider searchBundleRepositoryProvider;
  private Provider searchBundleRepositoryImplProvider;
  private Provider poiFacilitiesApiProvider;
  private Provider searchTabApiProvider;
  private Provider errorMapperProvider;
  private Provider localizedTextProvider;
  private Provider pagerImageAdapterProvider;
  private Provider belviLinActorProvider;
  private Provider distanceFormatterProvider;
  private Provider ptAnalyticsManagerProvider;
  private Provider jammingAwareLocationEngineProviderProvider;
  private Provider gnssJammingDetectorProvider;
  private Provider liveLocationActionsProvider;
  private Provider liveLocationApiProvider2;
  private Provider liveLocationRepositoryImplProvider;
  private Provider liveLocationApiProvider;
  private Provider airPollutionPresenterProvider;
  private Provider airPollutionRepositoryProvider;
  private Provider airPollutionRepositoryImplProvider;
  private Provider airPollutionApiProvider;
  private Provider navigationActionsStoreProvider;
  private Provider networkMonitorProvider;
  private Provider internetReceiverProvider;
  private Provider locationStateReceiverProvider;
  private Provider cameraActionCreatorProvider;
  private Provider latLngEntityMapperProvider;
  private Provider navigationRouteActorProvider;
  private Provider navigationHistoryStoreProvider;
  private Provider navigationHistoryRepositoryImplProvider;
  private Provider navigationHistoryDaoProvider;
  private Provider navigationHistoryMapperProvider;
  private Provider locationApiProvider;
  private Provider savedPlaceLookupRepositoryProvider;
  private Provider savedPlacesRepositoryImplProvider;
  private Provider performanceMonitorProvider;
  private Provider performanceMetricSenderProvider;
  private Provider performanceLoggerProvider2;
  private Provider performanceLogsRepositoryImplProvider;
  private Provider logStorageProvider;
  private Provider grpcLogStorageProvider;
  private Provider logServiceBlockingStubProvider;
  private Provider performanceMetricsFactoryProvider;
  private Provider mapboxMetricsSamplerProvider;
  private Provider elapsedTimeSourceProvider;
  private Provider cpuMetricsSamplerProvider;
  private Provider picassoProvider;
  private Provider appConfigActorProvider;
  private Provider appConfigRepositoryProvider;
  private Provider voiceRepositoryProvider;
  private Provider offlineDatabaseProvider;
  private Provider voiceConfigDaoProvider;
  private Provider voiceConfigMapperProvider;
  private Provider voiceFileStoreProvider;
  private Provider pendingSettingsSyncProvider;
  private Provider fcmRegistrationApiProvider;
  private Provider signedHttpClientProviderProvider;
  private Provider advertisingIdProviderProvider;
  private Provider firebaseMessagingProvider;
  private Provider firebaseAppProvider;
  private Provider firebaseMessagingProvider2;
  private Provider firebaseAppProvider2;
  private Provider notificationActionCreatorProvider;
  private Provider notificationRepositoryProvider;
  private Provider notificationRepositoryImplProvider;
  private Provider suggestionDaoProvider;
  private Provider notificationDataMapperProvider;
  private Provider navigationMusicActorProvider;
  private Provider speechRecognitionRepositoryProvider;
  private Provider speechRecognitionRepositoryImplProvider;
  private Provider navigationMusicSourceProvider;
  private Provider navigationMusicRepositoryImplProvider;
  private Provider navigationMusicApiProvider;
  private Provider navigationProgressActorProvider;
  private Provider locationUpdateSourceProvider;
  private Provider locationRepositoryImplProvider;
  private Provider navigationProgressTrackerProvider;
  private Provider navigationEngineImplProvider;
  private Provider navigationEngineProvider;
  private Provider rerouteOnDemandSettingsProvider;
  private Provider snappedLocationBuilderProvider;
  private Provider routeProgressFactoryProvider;
  private Provider serviceLifecycleActorProvider;
  private Provider offRouteControllerProvider;
  private Provider navigationOffRouteActorProvider;
  private Provider navigationOffRouteRepositoryProvider;
  private Provider navigationOffRouteRepositoryImplProvider;
  private Provider navigationDirectionsApiProvider;
  private Provider routeFetcherProvider;
  private Provider offlineDownloadViewModelProvider;
  private Provider offlineDataRepositoryProvider;
  private Provider offlineAreaDownloaderProvider;
  private Provider offlineAreaApiProvider;
  private Provider navigationAnalyticsManagerProvider;
  private Provider offlineCollectionApiProvider;
  private Provider notificationDataSourceProvider;
  private Provider offlineAreaMapperProvider;
  private Provider offlineManagerProvider;
  private Provider lanraToActorProvider;
  private Provider lanraToRepositoryProvider;
  private Provider lanraToRepositoryImplProvider;
  private Provider reportServiceProvider;
  private Provider reportServiceGrpcProvider;
  private Provider navigationStateActorProvider;
  private Provider settingsInteractorProvider;
  private Provider settingsRepositoryProvider;
  private Provider settingsRepositoryImplProvider;
  private Provider voiceManagerProvider;
  private Provider gnssStatusMonitorProvider;
  private Provider locationPublisherProvider;
  private Provider locationLoggerProvider;
  private Provider logLocationMapperProvider;
  private Provider integerProviderProvider;
  private Provider logLocationUploaderProvider;
  private Provider logLocationCounterProvider;
  private Provider logLocationRepositoryImplProvider;
  private Provider locationLoggerProvider2;
  private Provider grpcLocationLoggerProvider;
  private Provider navigationEventActionsProvider;
  private Provider screenStateActorProvider;
  private Provider routeRepositoryProvider;
  private Provider routingRepositoryImplProvider;
  private Provider routeResultMapperProvider;
  private Provider warningQueueProvider;
  private Provider jalnoMexViewModelProvider;
  private Provider impressionTrackerProvider;
  private Provider actionRepositoryProvider;
  private Provider impressionTrackerImplProvider;
  private Provider rawUrlApiProvider;
  private Provider jalnoMexActionCreatorProvider;
  private Provider jalnoMexApiProvider2;
  private Provider advertRepositoryImplProvider;
  private Provider jalnoMexApiProvider;
  private Provider locationViewModelProvider;
  private Provider locationTrackerProvider;
  private Provider communeMessageViewModelProvider;
  private Provider communeActorProvider;
  private Provider communeApiProvider;
  private Provider communeRepositoryImplProvider;
  private Provider baladCoroutineApiProvider;
  private Provider baladCoroutineApiImplProvider;
  private Provider geoServiceCoroutineStubProvider;
  private Provider communeMessageDaoProvider;
  private Provider deepLinkParserProvider;
  private Provider deepLinkHandlerProvider;
  private Provider deepLinkRepositoryProvider;
  private Provider deepLinkRepositoryImplProvider;
  private Provider deepLinkApiProvider;
  private Provider discoverActorProvider;
  private Provider bundleApiProvider;
  private Provider bundleRepositoryImplProvider;
  private Provider bundleListApiProvider;
  private Provider exploreRegionMapViewModelProvider;
  private Provider routeGeometryViewModelProvider;
  private Provider poiProductMenuViewModelProvider;
  private Provider poiProductMenuActorProvider;
  private Provider poiProductRepositoryProvider;
  private Provider poiProductRepositoryImplProvider;
  private Provider poiProductApiProvider;
  private Provider selectVoiceViewModelProvider;
  private Provider navigationPicInPicViewModelProvider;
  private Provider navigationPipActorProvider;
  private Provider poiPhoneFeedbackViewModelProvider;
  private Provider poiPhoneFeedbackActorProvider;
  private Provider navigationMusicViewModelProvider;
  private Provider offlineAreasViewModelProvider;
  private Provider restrictionSettingsViewModelProvider;
  private Provider restrictionNavigationPresenterProvider;
  private Provider routeDataProviderProvider;
  private Provider tempStateActionCreatorProvider;
  private Provider galleryViewModelProvider;
  private Provider contributionsActorProvider;
  private Provider contributionsApiProvider;
  private Provider contributionsRepositoryImplProvider;
  private Provider contributeApiProvider;
  private Provider contributionsMapperProvider;
  private Provider poiImageActionsProvider;
  private Provider profilePresenterProvider;
  private Provider profileRepositoryProvider;
  private Provider userProfileRepositoryProvider;
  private Provider profileApiProvider;
  private Provider galleryActionCreatorProvider;
  private Provider galleryApiProvider2;
  private Provider galleryRepositoryImplProvider;
  private Provider galleryApiProvider;
  private Provider reportImageViewModelProvider;
  private Provider navigationParkingViewModelProvider;
  private Provider navigationParkingActorProvider;
  private Provider navigationApiProvider2;
  private Provider stopRepositoryImplProvider;
  private Provider stopBundleListApiProvider;
  private Provider navigationSettingsViewModelProvider;
  private Provider routeFeedbackPresenterProvider;
  private Provider snapshotActionsProvider;
  private Provider snapshotRepositoryProvider;
  private Provider snapshotRepositoryImplProvider;
  private Provider navigationSnapshotStoreProvider;
  private Provider routingActionPresenterProvider;
  private Provider stopActionsProvider;
  private Provider bottomOptionsViewModelProvider;
  private Provider routesViewModelProvider;
  private Provider routingActionCreatorProvider;
  private Provider indoorViewModelProvider;
  private Provider indoorPresenterProvider;
  private Provider indoorRepositoryProvider;
  private Provider indoorCollectionRepositoryImplProvider;
  private Provider indoorApiProvider;
  private Provider navigationViewModelProvider;
  private Provider evriTraActionCreatorProvider;
  private Provider navigationStoriesRepositoryProvider;
  private Provider evriTraRepositoryImplProvider;
  private Provider navigationStoriesApiProvider;
  private Provider navigationViewsActorProvider;
  private Provider fasterRouteAlertActionCreatorProvider;
  private Provider rerouteQuestionProvider;
  private Provider fasterRouteDetectorImplProvider;
  private Provider zoomControllerProvider;
  private Provider cameraConfigProvider;
  private Provider homeViewModelProvider;
  private Provider layersViewModelProvider;
  private Provider layerTrackerProvider;
  private Provider mapStateActorProvider;
  private Provider layerRepositoryProvider;
  private Provider mapRepresentationsRepositoryProvider;
  private Provider mapLayersApiProvider;
  private Provider mapRepresentationsStoreProvider;
  private Provider layerVisibilityStoreProvider;
  private Provider navigationActionCreatorProvider;
  private Provider feedbackSubmitViewModelProvider;
  private Provider routeFeedbackViewModelProvider;
  private Provider splashViewModelProvider;
  private Provider locationManagerProvider;
  private Provider sessionTrackerProvider;
  private Provider cacheManagerProvider;
  private Provider locationCacheProvider;
  private Provider savedPlacesSyncHelperProvider;
  private Provider themeSettingProvider;
  private Provider searchActorProvider;
  private Provider searchQuickAccessRepositoryProvider;
  private Provider searchQuickAccessRepositoryImplProvider;
  private Provider searchTabRepositoryProvider;
  private Provider searchReviewRepositoryImplProvider;
  private Provider searchTrendApiProvider;
  private Provider trendsRepositoryImplProvider;
  private Provider trendApiProvider;
  private Provider historyApiProvider;
  private Provider historyPlaceRepositoryProvider;
  private Provider historyPlacesDaoProvider;
  private Provider historyPlacesDaoImplProvider;
  private Provider roomDatabaseProvider;
  private Provider migrationRunnerProvider;
  private Provider poiSheetViewModelProvider;
  private Provider addEditMissingPlaceActionCreatorProvider;
  private Provider poiImageUploadActionsProvider;
  private Provider baseRoutingPresenterProvider;
  private Provider deleteSavedPlaceActionCreatorProvider;
  private Provider getSavedPlacesActionCreatorProvider;
  private Provider raldaTiaPresenterProvider;
  private Provider poiQuestionActorProvider;
  private Provider historyManagerProvider;
  private Provider historyStoreProvider;
  private Provider historyPlacesViewModelProvider;
  private Provider poiFacilitiesActorProvider;
  private Provider poiViewModelProvider;
  private Provider airPollutionViewModelProvider;
  private Provider alternativeRouteViewModelProvider;
  private Provider alternativeRoutesActionsProvider;
  private Provider contributeViewModelProvider;
  private Provider contributeItemMapperProvider;
  private Provider contributeYesNoViewModelProvider;
  private Provider contributionsViewModelProvider;
  private Provider filtersViewModelProvider;
  private Provider dynamitePoiViewModelProvider;
  private Provider explorePoiListViewModelProvider;
  private Provider explorePoiListActorProvider;
  private Provider exploreApiProvider;
  private Provider exploreRepositoryImplProvider;
  private Provider exploreFeedApiProvider;
  private Provider publicCategoriesViewModelProvider;
  private Provider publicPlaceCategoriesActorProvider;
  private Provider publicPlaceCategoryRepositoryProvider;
  private Provider publicPlaceCategoriesRepositoryImplProvider;
  private Provider exploreApiProvider2;
  private Provider publicPlaceCategoryDetailsActorProvider;
  private Provider savedPlacesViewModelProvider;
  private Provider addSavedPlaceActionCreatorProvider;
  private Provider editFavoritesActionCreatorProvider;
  private Provider reportWayViewModelProvider;
  private Provider pointNavigationInfoActionProvider;
  private Provider liveLocationViewModelProvider;
  private Provider mapSettingsPresenterProvider;
  private Provider optionsViewModelProvider;
  private Provider userAccountActorProvider;
  private Provider mainBottomSheetViewModelProvider;
  private Provider navigationMenuStoreProvider;
  private Provider routePreviewViewModelProvider;
  private Provider recentNavigationViewModelProvider;
  private Provider navigationHistoryRouteActionProvider;
  private Provider navigationRerouteViewModelProvider;
  private Provider walkNavigationViewModelProvider;
  private Provider walkRouteViewModelProvider;
  private Provider facilitiesViewModelProvider;
  private Provider ptTripsViewModelProvider;
  private Provider poiTripsLoaderProvider;
  private Provider ptTripRepositoryProvider;
  private Provider ptPoiRepositoryImplProvider;
  private Provider ptAllTripsApiProvider;
  private Provider poiQuestionViewModelProvider;
  private Provider poiQuestionAnswerViewModelProvider;
  private Provider poiQuestionAnswerViewModelProvider2;
  private Provider poiReviewsViewModelProvider;
  private Provider profileViewModelProvider;
  private Provider editProfileViewModelProvider;
  private Provider reportImageViewModelProvider2;
  private Provider savedPlaceCategoryViewModelProvider;
  private Provider savedPlaceActionCreatorProvider;
  private Provider savedPlaceDetailViewModelProvider;
  private Provider editSavedPlaceActionCreatorProvider;
  private Provider savedPlacesViewModelProvider2;
  private Provider secondStageSearchViewModelProvider;
  private Provider searchListViewModelProvider;
  private Provider routingControllerProvider;
  private Provider selectPtFilterViewModelProvider;
  private Provider stopViewModelProvider;
  private Provider suggestionOnAppOpenViewModelProvider;
  private Provider navigationSuggestionPresenterProvider;
  private Provider suggestionApiProvider2;
  private Provider suggestionRepositoryImplProvider;
  private Provider suggestionApiProvider;
  private Provider startDirectRouteActionProvider;
  private Provider rerouteManagerProvider;
  private Provider onlineTaxiViewModelProvider;
  private Provider onlineTaxiActionCreatorProvider;
  private Provider taxiPlanGatewayProvider;
  private Provider taxiPlanRepositoryProvider;
  private Provider taxiPlansApiProvider;
  private Provider notificationsViewModelProvider;
  private Provider updateAppViewModelProvider;
  private Provider belviLinViewModelProvider;
  private Provider contributeMoreViewModelProvider;
  private Provider deepLinkViewModelProvider;
  private Provider discoverViewModelProvider;
  private Provider exploreListingsPresenterProvider;
  private Provider bundleSearchViewModelProvider;
  private Provider bundleRequesterProvider;
  private Provider exploreFeedViewModelProvider;
  private Provider exploreFeedActorProvider;
  private Provider galleryViewModelProvider2;
  private Provider historyViewModelProvider;
  private Provider lanraToViewModelProvider;
  private Provider evriTraViewModelProvider;
  private Provider addEditMissingPlaceViewModelProvider;
  private Provider routingViewModelProvider;
  private Provider shareHelperProvider;
  private Provider loadingInteractorProvider;
  private Provider voiceConfigActorProvider;
  private Provider favoritePlaceRepositoryProvider;
  private Provider mapActionCreatorProvider;
  private Provider routeSearchActorProvider;
  private Provider deepLinkNavigatorProvider;
  private Provider supportChatViewModelProvider;
  private Provider mapRoutesViewModelProvider;
  private Provider routeSelectionPresenterProvider;
  private Provider latLngConverterProvider;
  private Provider uploadImagesViewModelProvider;
  private Provider loginViewModelProvider;
  private Provider userLoginActorProvider;
  private Provider navigationMapViewModelProvider;
  private Provider publicPlaceCategoryDetailsViewModelProvider;
  private Provider poiCategoriesViewModelProvider;
  private Provider poiQuestionsViewModelProvider;
  private Provider searchViewModelProvider;
  private Provider ptNavigationViewModelProvider;
  private Provider raldaTiaViewModelProvider;
  private Provider routeRestrictionsViewModelProvider;
  private Provider searchViewModelProvider2;
  private Provider searchPoiStoreProvider;
  private Provider searchPoiActorProvider;
  private Provider snapshotViewModelProvider;
  private Provider supportChatViewModelProvider2;
  private Provider voiceAssistantViewModelProvider;
  private Provider poiSearchRepositoryImplProvider;
  private Provider authStateAdapterProvider;
  private Provider authHeaderInterceptorProvider;
  private Provider savedPlaceSearchRepositoryProvider;
  private Provider mapStateStoreProvider;
  private Provider mapStateSourceProvider;
  private Provider deviceHeadersProvider;
  private Provider unitFormatterProvider;
  private Provider userProfileInteractorProvider;
  private Provider poiRepositoryProvider;
  private Provider plainHeadersProvider;
  private Provider cacheProvider;
  private Provider cacheImplProvider;
  private Provider offlineGraphDaoProvider;
  private Provider offlineAreaDownloadSourceProvider;
  private Provider suggestionStateHolderProvider;
  private Provider suggestionStateStoreProvider;
  private Provider searchActionCreatorProvider;

  private DaggerAppComponent(Builder builder) {
    this.application = builder.application;
    this.appModule = builder.appModule != null ? builder.appModule : new app.di2.AppModule();
    this.httpModule = builder.httpModule != null ? builder.httpModule : new app.di2.HttpModule();
    this.sessionTokenModule = builder.sessionTokenModule != null ? builder.sessionTokenModule : new app.di2.SessionTokenModule();
    this.instanceBindings = builder.instanceBindings != null ? builder.instanceBindings : new app.di2.InstanceBindings();
    this.roomDatabaseModule = builder.roomDatabaseModule != null ? builder.roomDatabaseModule : new app.di2.RoomDatabaseModule();
    this.navigationBindingsModule = builder.navigationBindingsModule != null ? builder.navigationBindingsModule : new app.di2.NavigationBindingsModule();
    this.grpcModule = builder.grpcModule != null ? builder.grpcModule : new app.di2.GrpcModule();
    this.offlineModule = builder.offlineModule != null ? builder.offlineModule : new app.di2.OfflineModule();
    initialize0();
    initialize1();
    initialize2();
    initialize3();
    initialize4();
    initialize5();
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
    this.appLifeCycleProviderProvider = DoubleCheck.provider(app.di2.ProvideAppLifecycleFactory.create(appModule, (Provider) () -> appLifecycleListenerProvider.get()));
    this.gsonProvider = DoubleCheck.provider(app.di2.GsonFactory.create(httpModule));
    this.mapRepresentationsPreferencesProvider = DoubleCheck.provider((Provider) () -> new app.preferences.MapRepresentationsPreferences((android.content.Context) contextProvider.get(), (com.google.gson.Gson) gsonProvider.get()));
    this.serviceUrlsProvider = DoubleCheck.provider(app.di2.ProvideServiceUrlsFactory.create(appModule, mapRepresentationsPreferencesProvider));
    this.clientIdsProvider = DoubleCheck.provider(app.di2.HttpClientFactory.create(appModule));
    this.eventLoggerProvider = DoubleCheck.provider(app.di2.ProvideEventLoggerFactory.create(appModule, contextProvider, deviceInfoProvider, appLifeCycleProviderProvider, serviceUrlsProvider, clientIdsProvider));
    this.cachePolicyProvider = DoubleCheck.provider((Provider) () -> new cache.CachePolicy((android.content.Context) contextProvider.get(), false, cache.RetentionPeriod.values()[0]));
    this.analyticsTrackerProvider = DoubleCheck.provider((Provider) () -> new app.analytics.AnalyticsTracker((com.google.firebase.analytics.FirebaseAnalytics) firebaseAnalyticsProvider.get(), (app.eventlog.EventLogger) eventLoggerProvider.get(), (app.analytics.DeviceInfo) deviceInfoProvider.get(), (cache.CachePolicy) cachePolicyProvider.get()));
    this.screenCallbacksProvider = DoubleCheck.provider(app.di2.BindScreenCallbacksFactory.create(appModule, analyticsTrackerProvider));
    this.analyticsVersionStoreProvider = DoubleCheck.provider(app.di2.ProvideLocationRepositoryFactory.create(appModule, contextProvider));
    this.metrixTrackerProvider = DoubleCheck.provider(app.di2.ProvideMetrixTrackerFactory.create(appModule, contextProvider, deviceInfoProvider));
    this.navigationAnalyticsLoggerProvider = DoubleCheck.provider(app.di2.ProvideRouteMapperFactory.create(appModule, analyticsTrackerProvider));
    this.navigationAnalyticsTrackerProvider = DoubleCheck.provider((Provider) () -> new app.analytics.NavigationAnalyticsTracker((app.analytics.AnalyticsVersionStore) analyticsVersionStoreProvider.get(), (app.analytics.MetrixTracker) metrixTrackerProvider.get(), (app.core.ScreenCallbacks) screenCallbacksProvider.get(), (app.core.NavigationAnalyticsLogger) navigationAnalyticsLoggerProvider.get(), (app.analytics.DeviceInfo) deviceInfoProvider.get()));
    this.analyticsManagerProvider = DoubleCheck.provider(app.di2.StoreFactory.create(appModule, navigationAnalyticsTrackerProvider));
    this.firebaseAnalyticsTrackerProvider = DoubleCheck.provider((Provider) () -> new app.analytics.FirebaseAnalyticsTracker((com.google.firebase.analytics.FirebaseAnalytics) firebaseAnalyticsProvider.get()));
    this.eventTrackerProvider = DoubleCheck.provider(app.di2.ProvideLocationDataFactory.create(appModule, firebaseAnalyticsTrackerProvider));
    this.compositeAnalyticsManagerProvider = DoubleCheck.provider((Provider) () -> new app.analytics.CompositeAnalyticsManager((app.core.ScreenCallbacks) screenCallbacksProvider.get(), (app.core.AnalyticsManager) analyticsManagerProvider.get(), (app.core.EventTracker) eventTrackerProvider.get()));
    this.navigationDataSourceProvider = DoubleCheck.provider(app.di2.ServiceProviderFactory.create(appModule, compositeAnalyticsManagerProvider));
    this.baladLoggerProvider = DoubleCheck.provider((Provider) () -> new app.util.BaladLogger());
    this.appLifecycleListenerProvider = DoubleCheck.provider((Provider) () -> new ir.obredex.infrastructure.AppLifecycleListener(navigationDataSourceProvider, (app.util.BaladLogger) baladLoggerProvider.get()));
    this.sharedPreferencesProvider = DoubleCheck.provider(app.di2.ProvideSharedPreferencesFactory.create(appModule, contextProvider));
    this.generalPreferencesProvider = DoubleCheck.provider((Provider) () -> new app.preferences.GeneralPreferences((android.content.SharedPreferences) sharedPreferencesProvider.get()));
    this.sessionPreferencesProvider = DoubleCheck.provider((Provider) () -> new app.preferences.SessionPreferences((android.content.SharedPreferences) sharedPreferencesProvider.get()));
    this.sessionStoreProvider = DoubleCheck.provider(app.device.SessionStoreFactory.create(sessionPreferencesProvider));
    this.sessionTokenStoreProvider = DoubleCheck.provider(app.di2.AdapterFactory.create(sessionTokenModule, sessionStoreProvider));
    this.sessionHeadersProvider = DoubleCheck.provider(app.di2.SessionHeadersFactory.create(sessionTokenStoreProvider, deviceInfoProvider));
    this.requestConfigProvider = sessionHeadersProvider;
    this.appLoggerProvider = DoubleCheck.provider(app.di2.ExecutorFactory.create(appModule));
    this.logSinkProvider = DoubleCheck.provider(new app.di2.LogSinkProviderFactory(appModule));
    this.mapProvider = (Provider) () -> MapBuilder.newMapBuilder(6).put(ir.obredex.infrastructure.workmanager.SyncPendingSettingsWorker.class, syncPendingSettingsWorkerFactoryProvider).put(ir.obredex.infrastructure.workmanager.LogoutWorker.class, logoutWorkerFactoryProvider).put(ir.obredex.infrastructure.workmanager.CheckBaladInstalledWorker.class, checkBaladInstalledWorkerFactoryProvider).put(ir.obredex.infrastructure.workmanager.SyncFavoritePlacesWorker.class, syncFavoritePlacesWorkerFactoryProvider).put(ir.obredex.navigation.ui.story.NotifyWorker.class, notifyWorkerFactoryProvider).put(ir.obredex.events.worker.LogWorker.class, logWorkerFactoryProvider).build();
    this.mapWorkerFactoryProvider = (Provider) () -> new app.workers.MapWorkerFactory((java.util.Map<java.lang.Class<? extends androidx.work.ListenableWorker>,javax.inject.Provider<app.workers.WorkerFactory>>) mapProvider.get());
    this.configurationProvider = DoubleCheck.provider(new app.di2.WorkManagerProviderFactory(appModule, mapWorkerFactoryProvider));
    this.restrictionPreferencesProvider = DoubleCheck.provider((Provider) () -> new app.preferences.RestrictionPreferences((android.content.Context) contextProvider.get()));
    this.offlineSettingsPreferencesProvider = DoubleCheck.provider((Provider) () -> new app.preferences.OfflineSettingsPreferences((android.content.SharedPreferences) sharedPreferencesProvider.get(), (com.google.gson.Gson) gsonProvider.get(), (app.util.AppLogger) appLoggerProvider.get()));
    this.themeSourceProvider = DoubleCheck.provider((Provider) () -> new app.theme.ThemeSource((android.content.Context) contextProvider.get()));
    this.dynamicLayersPreferencesProvider = DoubleCheck.provider((Provider) () -> new app.preferences.DynamicLayersPreferences((android.content.Context) contextProvider.get()));
    this.settingsStoreProvider = DoubleCheck.provider(app.device.SettingsStoreFactory.create(restrictionPreferencesProvider, offlineSettingsPreferencesProvider, themeSourceProvider, generalPreferencesProvider, dynamicLayersPreferencesProvider));
    this.httpLoggingInterceptorProvider = DoubleCheck.provider(app.di2.LoggingInterceptorProviderFactory.create(httpModule));
    this.stethoInterceptorProvider = DoubleCheck.provider(app.di2.ProvideStethoInterceptorFactory.create(httpModule));
    this.downloadProgressTrackerProvider = DoubleCheck.provider(api.DefaultSingletonFactory.create());
    this.progressInterceptorProvider = DoubleCheck.provider((Provider) () -> new app.http.tracing.ProgressInterceptor((api.DownloadProgressTracker) downloadProgressTrackerProvider.get()));
    this.cacheInterceptorProvider = DoubleCheck.provider(app.di2.ProvideLocationServiceFactory.create(httpModule, contextProvider, cachePolicyProvider));
    this.iHubProvider = DoubleCheck.provider((Provider) () -> io.sentry.HubAdapter.getInstance());
    this.urlTemplateBuilderProvider = (Provider) () -> new app.http.tracing.UrlTemplateBuilder();
    this.sentryOkHttpInterceptorProvider = DoubleCheck.provider((Provider) () -> new app.http.tracing.SentryOkHttpInterceptor((io.sentry.IHub) iHubProvider.get(), (app.http.tracing.UrlTemplateBuilder) urlTemplateBuilderProvider.get()));
    this.executorServiceProvider = DoubleCheck.provider(app.di2.ExecutorProviderFactory.create(httpModule));
    this.trustManagerFactoryProvider = app.di2.TrustManagerFactoryFactory.create(appModule, contextProvider);
    this.errorLoggerProvider = DoubleCheck.provider((Provider) () -> new app.util.ErrorLogger());
    this.sSLContextProvider = DoubleCheck.provider(app.di2.SslContextFactory.create(appModule, trustManagerFactoryProvider, errorLoggerProvider));
    this.builderProvider = app.di2.BuildClientFromRequestConfigFactory.create(httpModule, requestConfigProvider, httpLoggingInterceptorProvider, stethoInterceptorProvider, progressInterceptorProvider, cacheInterceptorProvider, sentryOkHttpInterceptorProvider, executorServiceProvider, trustManagerFactoryProvider, sSLContextProvider);
    this.builderProvider2 = app.di2.RetrofitWebProvider.create(httpModule, gsonProvider, builderProvider);
    this.userAccountDataSourceProvider = DoubleCheck.provider(app.di2.ProvideRouteServiceV2Factory.create(httpModule, serviceUrlsProvider, builderProvider2));
    this.tokenRefresherProvider = DoubleCheck.provider((Provider) () -> new api.TokenRefresher((api.SessionTokenStore) sessionTokenStoreProvider.get(), (api.UserAccountDataSource) userAccountDataSourceProvider.get()));
    this.sessionInterceptorProvider = DoubleCheck.provider(app.di2.CoordinatorFactory.create(httpModule, sessionTokenStoreProvider, tokenRefresherProvider));
    this.builderProvider3 = app.di2.HttpClientBuilderFactory.create(httpModule, requestConfigProvider, httpLoggingInterceptorProvider, stethoInterceptorProvider, sessionInterceptorProvider, progressInterceptorProvider, cacheInterceptorProvider, sentryOkHttpInterceptorProvider, executorServiceProvider, trustManagerFactoryProvider, sSLContextProvider);
    this.builderProvider4 = app.di2.ProvideRetrofitBuilderFactory.create(httpModule, gsonProvider, builderProvider3);
    this.settingsApiProvider = DoubleCheck.provider(app.di2.ProvideRouteServiceFactory.create(httpModule, serviceUrlsProvider, builderProvider4));
    this.pendingSettingsPreferencesProvider = DoubleCheck.provider((Provider) () -> new app.preferences.PendingSettingsPreferences((android.content.SharedPreferences) sharedPreferencesProvider.get()));
    this.settingsConverterProvider = DoubleCheck.provider((Provider) () -> new app.store2.SettingsConverter());
    this.storeDispatcherProvider = DoubleCheck.provider(app.di2.ThreadPoolFactory.create(appModule, appLoggerProvider));
    this.gnssJammingDetectorStoreProvider = DoubleCheck.provider(app.store2.GnssJammingDetectorStoreFactory.create(debugConfigProvider, storeDispatcherProvider));
    this.mapFeedbackStateProvider = DoubleCheck.provider(app.di2.ResolverFactory.create(instanceBindings, gnssJammingDetectorStoreProvider));
    this.locationStateStoreProvider = DoubleCheck.provider((Provider) () -> new app.store2.LocationStateStore((app.core.StoreDispatcher) storeDispatcherProvider.get(), (app.store2.MapFeedbackState) mapFeedbackStateProvider.get()));
    this.navigationStatusProvider = DoubleCheck.provider(app.di2.BindNavigationStatusFactory.create(instanceBindings, locationStateStoreProvider));
    this.syncPendingSettingsWorkerFactoryProvider = (Provider) () -> new ir.obredex.infrastructure.workmanager.SyncPendingSettingsWorker.SyncPendingSettingsWorkerFactory((app.device.SettingsStore) settingsStoreProvider.get(), (api.SettingsApi) settingsApiProvider.get(), (app.preferences.PendingSettingsPreferences) pendingSettingsPreferencesProvider.get(), (app.store2.SettingsConverter) settingsConverterProvider.get(), (app.store2.NavigationStatus) navigationStatusProvider.get());
    this.logoutWorkerFactoryProvider = (Provider) () -> new ir.obredex.infrastructure.workmanager.LogoutWorker.LogoutWorkerFactory((api.UserAccountDataSource) userAccountDataSourceProvider.get(), (app.store2.NavigationStatus) navigationStatusProvider.get());
    this.checkBaladInstalledWorkerFactoryProvider = (Provider) () -> new ir.obredex.infrastructure.workmanager.CheckBaladInstalledWorker.CheckBaladInstalledWorkerFactory((app.core.NavigationDataSource) navigationDataSourceProvider.get());
    this.appDatabaseProvider = DoubleCheck.provider(app.di2.ProvideAppDatabaseFactory.create(roomDatabaseModule, contextProvider));
    this.favoriteCategoryDaoProvider = DoubleCheck.provider(app.di2.ProvideFavoriteCategoryDaoFactory.create(roomDatabaseModule, appDatabaseProvider));
    this.locationsApiProvider = DoubleCheck.provider(app.di2.ProvideLocationsApiFactory.create(httpModule, serviceUrlsProvider, builderProvider4));
    this.savedPlacesListenerProvider = DoubleCheck.provider(app.di2.SavedPlacesListenerProviderFactory.create(appModule, contextProvider));
    this.styleAssetLoaderProvider = DoubleCheck.provider(app.assets.FileCacheFactory.create(contextProvider));
    this.savedPlacesStoreProvider = DoubleCheck.provider(app.assets.SavedPlacesStoreFactory.create(generalPreferencesProvider, savedPlacesListenerProvider, styleAssetLoaderProvider));
    this.dataErrorMapperProvider = DoubleCheck.provider(app.mapper.GsonServiceFactory.create(gsonProvider));
    this.dispatcherProviderProvider = DoubleCheck.provider(app.di2.ProvideDispatcherProviderFactory.create(appModule));
    this.savedPlacesRepositoryImpl2Provider = DoubleCheck.provider(app.data.repository.MapLayerStoreFactory.create(favoriteCategoryDaoProvider, locationsApiProvider, savedPlacesStoreProvider, dataErrorMapperProvider, dispatcherProviderProvider));
    this.savedPlaceRepositoryProvider = DoubleCheck.provider(app.di2.BindSavedPlaceRepositoryFactory.create(navigationBindingsModule, savedPlacesRepositoryImpl2Provider));
    this.placesApiProvider = DoubleCheck.provider(app.di2.HandlerFactory.create(httpModule, serviceUrlsProvider, builderProvider4));
    this.searchApiProvider = DoubleCheck.provider(app.di2.SearchApiFactory.create(httpModule, serviceUrlsProvider, builderProvider4));
    this.legacyPlaceholderProvider = DoubleCheck.provider(app.mapper.LegacyPlaceholderFactory.getInstance());
    this.searchResultApiProvider = DoubleCheck.provider(app.di2.ProvideSearchResultApiFactory.create(httpModule, serviceUrlsProvider, builderProvider4));
    this.searchByUidApiProvider = DoubleCheck.provider(app.di2.SearchByUidApiFactory.create(httpModule, serviceUrlsProvider, builderProvider4));
    this.searchRepositoryImplProvider = DoubleCheck.provider(app.data.repository.SearchRepositoryImplFactory.create(placesApiProvider, searchApiProvider, favoriteCategoryDaoProvider, dataErrorMapperProvider, legacyPlaceholderProvider, searchResultApiProvider, searchByUidApiProvider));
    this.searchRepositoryProvider = searchRepositoryImplProvider;
    this.debouncedFavoritePlacesSyncerProvider = DoubleCheck.provider(api.DebouncedFavoritePlacesSyncerFactory.create());
    this.favoritePlacesSyncProvider = DoubleCheck.provider(app.di2.UseCaseFactory.create(httpModule, debouncedFavoritePlacesSyncerProvider));
    this.favoritesSyncRepositoryProvider = DoubleCheck.provider(app.data.repository.PoiRepositoryFactoryB.create(favoriteCategoryDaoProvider, favoritePlacesSyncProvider, dispatcherProviderProvider, dataErrorMapperProvider));
    this.syncRepositoryProvider = favoritesSyncRepositoryProvider;
    this.savedPlacePresenterProvider = app.favorite.sync.SavedPlacePresenterFactory.create(storeDispatcherProvider, searchRepositoryProvider, savedPlaceRepositoryProvider, syncRepositoryProvider);
    this.syncFavoritePlacesWorkerFactoryProvider = (Provider) () -> new ir.obredex.infrastructure.workmanager.SyncFavoritePlacesWorker.SyncFavoritePlacesWorkerFactory((app.data.db.FavoriteCategoryDao) favoriteCategoryDaoProvider.get(), (app.core.SavedPlaceRepository) savedPlaceRepositoryProvider.get(), (app.favorite.sync.SavedPlacePresenter) savedPlacePresenterProvider.get(), (api.LocationsApi) locationsApiProvider.get(), (app.store2.NavigationStatus) navigationStatusProvider.get(), (app.util.BaladLogger) baladLoggerProvider.get(), (app.core.EventTracker) eventTrackerProvider.get());
    this.notifyWorkerFactoryProvider = ir.obredex.navigation.ui.story.NotifyWorker_NotifyWorkerFactory_Factory.create(navigationDataSourceProvider);
    this.headersInterceptorProvider = DoubleCheck.provider(app.di.core.HandlerFactory.create(requestConfigProvider));
    this.refreshTokenInterceptorProvider = DoubleCheck.provider(app.di.core.RepoSourceFactory.create(sessionTokenStoreProvider, tokenRefresherProvider));
    this.sentryInterceptorProvider = DoubleCheck.provider(app.di2.ChannelFactory.create(grpcModule));
    this.managedChannelProvider = DoubleCheck.provider(app.di2.ServerChannelFactory.create(grpcModule, contextProvider, headersInterceptorProvider, refreshTokenInterceptorProvider, sentryInterceptorProvider, sSLContextProvider, serviceUrlsProvider));
    this.baladServiceStubProvider = DoubleCheck.provider(app.di2.ChannelOptionsFactory.create(grpcModule, managedChannelProvider));
    this.eventLogApiImplProvider = DoubleCheck.provider(api.SettingsServiceFactory.create(baladServiceStubProvider));
    this.eventLogApiProvider = DoubleCheck.provider(app.di2.EventLogApiProviderFactory.create(httpModule, eventLogApiImplProvider));
    this.eventLogUploaderProvider = DoubleCheck.provider(analytics2.RouteStateFactory.create(eventLogApiProvider));
    this.eventLogListenerProvider = DoubleCheck.provider(app.di2.BindEventLogListenerFactory.create(navigationBindingsModule, eventLogUploaderProvider));
    this.logWorkerFactoryProvider = (Provider) () -> new ir.obredex.events.worker.LogWorker.LogWorkerFactory((app.core.EventLogListener) eventLogListenerProvider.get());
    this.appStateStoreProvider = DoubleCheck.provider(app.di2.AppStateStoreProviderFactory.create(instanceBindings, storeDispatcherProvider, navigationDataSourceProvider, clientIdsProvider));
    this.searchContractProvider = DoubleCheck.provider(app.di2.SearchContractProviderFactory.create(instanceBindings, storeDispatcherProvider, appStateStoreProvider, navigationDataSourceProvider));
    this.searchSecondStageStateProvider = DoubleCheck.provider(app.di2.SearchSecondStageStateProviderFactory.create(instanceBindings, storeDispatcherProvider));
    this.cameraContractProvider = DoubleCheck.provider(app.di2.ProvideCameraContractFactory.create(instanceBindings, storeDispatcherProvider, appStateStoreProvider));
    this.navigationStoreProvider = DoubleCheck.provider(app.store2.NavigationStoreFactory.create(storeDispatcherProvider, appStateStoreProvider, navigationDataSourceProvider));
    this.locationSnapshotProvider = DoubleCheck.provider(app.di2.SourceProvider.create(instanceBindings, navigationStoreProvider));
    this.savedPlacesPresenterProvider = DoubleCheck.provider(app.store2.SavedPlacesPresenterFactory.create(storeDispatcherProvider, appStateStoreProvider, navigationDataSourceProvider, baladLoggerProvider));
    this.savedPlacesStoreProvider2 = DoubleCheck.provider(app.di2.ResultFactory.create(instanceBindings, savedPlacesPresenterProvider));
    this.navigationPresenterProvider = DoubleCheck.provider((Provider) () -> new app.store2.NavigationPresenter((app.core.StoreDispatcher) storeDispatcherProvider.get(), (app.appstate.AppStateStore) appStateStoreProvider.get(), (app.core.NavigationDataSource) navigationDataSourceProvider.get()));
    this.routingResultSourceProvider = navigationPresenterProvider;
    this.settingsStoreProvider2 = DoubleCheck.provider((Provider) () -> new app.store2.SettingsStore((app.core.StoreDispatcher) storeDispatcherProvider.get()));
    this.restrictionSettingsProviderProvider = DoubleCheck.provider(app.di2.ProvideRestrictionSettingsProviderFactory.create(instanceBindings, settingsStoreProvider2));
    this.poiPagePresenterProvider = DoubleCheck.provider(app.store2.PoiPagePresenterFactory.create(storeDispatcherProvider, navigationDataSourceProvider));
  }

  private void initialize1() {
    this.poiDetailsSourceProvider = DoubleCheck.provider(app.di2.ChartFactory.create(instanceBindings, poiPagePresenterProvider));
    this.voiceConfigStoreProvider = DoubleCheck.provider((Provider) () -> new app.store2.VoiceConfigStore((app.core.StoreDispatcher) storeDispatcherProvider.get(), (app.core.NavigationDataSource) navigationDataSourceProvider.get()));
    this.appConfigProviderProvider = DoubleCheck.provider(app.di2.AppConfigProviderFactory.create(instanceBindings, voiceConfigStoreProvider));
    this.userAccountStoreImplProvider = DoubleCheck.provider((Provider) () -> new app.store2.UserAccountStoreImpl((app.core.StoreDispatcher) storeDispatcherProvider.get(), (app.core.NavigationDataSource) navigationDataSourceProvider.get()));
    this.userAccountStoreProvider = DoubleCheck.provider(app.di2.BindUserAccountStoreFactory.create(instanceBindings, userAccountStoreImplProvider));
    this.offlineRoutingStoreProvider = DoubleCheck.provider((Provider) () -> new app.store2.OfflineRoutingStore((app.core.StoreDispatcher) storeDispatcherProvider.get()));
    this.routeSourceProviderProvider = DoubleCheck.provider(app.di2.ProvideRouteStateFactory.create(instanceBindings, offlineRoutingStoreProvider));
    this.indoorStoreProvider = DoubleCheck.provider((Provider) () -> new app.store2.IndoorStore((app.core.StoreDispatcher) storeDispatcherProvider.get()));
    this.indoorDataProviderProvider = DoubleCheck.provider(app.di2.ProvideIndoorDataProviderFactory.create(instanceBindings, indoorStoreProvider));
    this.missingPlaceStoreProvider = DoubleCheck.provider(app.store2.MissingPlaceStoreFactory.create(storeDispatcherProvider));
    this.missingPlaceSourceProvider = DoubleCheck.provider(app.di2.MissingPlaceSourceProviderFactory.create(instanceBindings, missingPlaceStoreProvider));
    this.mapFeedbackStoreProvider = DoubleCheck.provider(app.store2.MapFeedbackStoreFactory.create(storeDispatcherProvider));
    this.pickedLocationStateProvider = DoubleCheck.provider(app.di2.ConfigFactory.create(instanceBindings, mapFeedbackStoreProvider));
    this.offlineDownloadStoreProvider = DoubleCheck.provider((Provider) () -> new app.store2.OfflineDownloadStore((app.core.StoreDispatcher) storeDispatcherProvider.get(), (app.core.NavigationDataSource) navigationDataSourceProvider.get()));
    this.offlineContractProvider = DoubleCheck.provider(app.di2.ProvideQueryResultListFactory.create(instanceBindings, offlineDownloadStoreProvider));
    this.mapLayersStoreProvider = DoubleCheck.provider((Provider) () -> new app.store2.MapLayersStore((app.core.StoreDispatcher) storeDispatcherProvider.get(), (app.store2.RoutingResultSource) routingResultSourceProvider.get()));
    this.layersContractProvider = DoubleCheck.provider(app.di2.ProvideLayersContractFactory.create(instanceBindings, mapLayersStoreProvider));
    this.contributeStoreProvider = DoubleCheck.provider((Provider) () -> new app.store2.ContributeStore((app.core.StoreDispatcher) storeDispatcherProvider.get()));
    this.contributionsStoreProvider = DoubleCheck.provider(app.di2.BindContributionsStoreFactory.create(instanceBindings, contributeStoreProvider));
    this.belviLinStoreProvider = DoubleCheck.provider(app.store2.BelviLinStoreFactory.create(storeDispatcherProvider));
    this.belviLinStateProvider = DoubleCheck.provider(app.di2.ScheduleFactory.create(instanceBindings, belviLinStoreProvider));
    this.editProfileStoreProvider = DoubleCheck.provider(app.store2.EditProfileStoreFactory.create(storeDispatcherProvider));
    this.userStateHolderProvider = DoubleCheck.provider(app.di2.LocaleFactory.create(instanceBindings, editProfileStoreProvider));
    this.commuteStoreProvider = DoubleCheck.provider((Provider) () -> new app.store2.CommuteStore((app.core.StoreDispatcher) storeDispatcherProvider.get()));
    this.poiBundleStateProvider = DoubleCheck.provider((Provider) () -> new app.store2.PoiBundleState((app.core.StoreDispatcher) storeDispatcherProvider.get()));
    this.poiBundleStoreProvider = DoubleCheck.provider(app.di2.BindPoiBundleStoreFactory.create(instanceBindings, poiBundleStateProvider));
    this.exploreListingsReducerProvider = DoubleCheck.provider(app.store2.ExploreListingsReducerFactory.create(storeDispatcherProvider, appStateStoreProvider));
    this.storeStateHolderProvider = DoubleCheck.provider(app.di2.ProvideStoreStateHolderFactory.create(instanceBindings, exploreListingsReducerProvider));
    this.airPollutionStoreProvider = DoubleCheck.provider((Provider) () -> new app.store2.AirPollutionStore((app.core.StoreDispatcher) storeDispatcherProvider.get()));
    this.airPollutionContractProvider = DoubleCheck.provider(app.di2.AirPollutionContractProviderFactory.create(instanceBindings, airPollutionStoreProvider));
    this.poiImagesStoreProvider = DoubleCheck.provider((Provider) () -> new app.store2.PoiImagesStore((app.core.StoreDispatcher) storeDispatcherProvider.get()));
    this.poiDetailsStateProvider = DoubleCheck.provider(app.di2.ProvidePoiDetailsStateFactory.create(instanceBindings, poiImagesStoreProvider));
    this.snapshotsStoreProvider = DoubleCheck.provider((Provider) () -> new app.store2.SnapshotsStore((app.core.StoreDispatcher) storeDispatcherProvider.get()));
    this.snapshotsContractProvider = DoubleCheck.provider(app.di2.BindSnapshotsContractFactory.create(instanceBindings, snapshotsStoreProvider));
    this.navigationMusicStoreProvider = DoubleCheck.provider(app.store2.NavigationMusicStoreFactory.create(storeDispatcherProvider, navigationDataSourceProvider));
    this.reportStateProviderProvider = DoubleCheck.provider(app.di2.DataSourceFactory.create(instanceBindings, navigationMusicStoreProvider));
    this.suggestionOnAppOpenStoreProvider = DoubleCheck.provider((Provider) () -> new app.store2.SuggestionOnAppOpenStore((app.core.StoreDispatcher) storeDispatcherProvider.get()));
    this.navigationHistorySourceProvider = DoubleCheck.provider(app.di2.BindNavigationHistorySourceFactory.create(instanceBindings, suggestionOnAppOpenStoreProvider));
    this.notificationsStoreProvider = DoubleCheck.provider((Provider) () -> new app.store2.NotificationsStore((app.core.StoreDispatcher) storeDispatcherProvider.get()));
    this.notificationsContractProvider = DoubleCheck.provider(app.di2.ProvideQueryResultFactory.create(instanceBindings, notificationsStoreProvider));
    this.poiReviewsStoreProvider = DoubleCheck.provider((Provider) () -> new app.store2.PoiReviewsStore((app.core.StoreDispatcher) storeDispatcherProvider.get()));
    this.poiReviewsContractProvider = DoubleCheck.provider(app.di2.AddressFactory.create(instanceBindings, poiReviewsStoreProvider));
    this.exploreFeedStoreProvider = DoubleCheck.provider(app.store2.ExploreFeedStoreFactory.create(storeDispatcherProvider));
    this.routeStateProviderProvider = DoubleCheck.provider(app.di2.RepositoryFactory.create(instanceBindings, exploreFeedStoreProvider));
    this.poiImageUploadStoreProvider = DoubleCheck.provider(app.store2.AddImageInfoFactory.create(storeDispatcherProvider));
    this.suggestionStateProviderProvider = DoubleCheck.provider(app.di2.BindSuggestionStateProviderFactory.create(instanceBindings, poiImageUploadStoreProvider));
    this.navigationProgressStoreProvider = DoubleCheck.provider(app.store2.NavigationProgressStoreFactory.create(storeDispatcherProvider));
    this.navigationProgressStateHolderProvider = DoubleCheck.provider(app.di2.PresenterFactory.create(instanceBindings, navigationProgressStoreProvider));
    this.lanraToStoreProvider = DoubleCheck.provider(app.store2.ReportingStoreFactory.create(storeDispatcherProvider, navigationProgressStateHolderProvider));
    this.lanraToStateProviderProvider = DoubleCheck.provider(app.di2.FormatterFactory.create(instanceBindings, lanraToStoreProvider));
    this.navigationStoriesStoreProvider = DoubleCheck.provider((Provider) () -> new app.store2.NavigationStoriesStore((app.core.StoreDispatcher) storeDispatcherProvider.get()));
    this.evriTraStoreProvider = navigationStoriesStoreProvider;
    this.routeProgressStoreProvider = DoubleCheck.provider(app.store2.RouteProgressStoreFactory.create(storeDispatcherProvider));
    this.routeProgressSourceProvider = DoubleCheck.provider(app.di2.ProvideRouteProgressSourceFactory.create(instanceBindings, routeProgressStoreProvider));
    this.navigationConfigSourceProvider = DoubleCheck.provider(app.di2.LocalStoreFactory.create(appModule));
    this.parkingReducerProvider = DoubleCheck.provider(app.store2.ParkingReducerFactory.create(storeDispatcherProvider, navigationConfigSourceProvider, routingResultSourceProvider, navigationDataSourceProvider));
    this.parkingStateHolderProvider = DoubleCheck.provider(app.di2.ControllerFactory.create(instanceBindings, parkingReducerProvider));
    this.availabilityProviderProvider = DoubleCheck.provider(app.di2.ProvideAvailabilityProviderFactory.create(appModule, contextProvider));
    this.navigationViewsStoreProvider = DoubleCheck.provider((Provider) () -> new app.store2.NavigationViewsStore((app.core.StoreDispatcher) storeDispatcherProvider.get(), (app.store2.LanraToStateProvider) lanraToStateProviderProvider.get(), (app.store2.EvriTraStore) evriTraStoreProvider.get(), (app.store2.ReportStateProvider) reportStateProviderProvider.get(), (app.store2.RouteProgressSource) routeProgressSourceProvider.get(), (app.store2.ParkingStateHolder) parkingStateHolderProvider.get(), (app.mapui.AvailabilityProvider) availabilityProviderProvider.get()));
    this.stateProviderProvider = navigationViewsStoreProvider;
    this.lanraToSourceProvider = DoubleCheck.provider((Provider) () -> new app.store2.LanraToSource((app.core.StoreDispatcher) storeDispatcherProvider.get()));
    this.lanraToReducerProvider = DoubleCheck.provider(app.store2.LanraToReducerFactory.create(storeDispatcherProvider, lanraToSourceProvider, lanraToStoreProvider, navigationDataSourceProvider));
    this.navigationEventStoreProvider = DoubleCheck.provider(app.di2.ResultRepoProvider.create(instanceBindings, lanraToReducerProvider));
    this.navigationStoreImplProvider = DoubleCheck.provider((Provider) () -> new app.store2.NavigationStoreImpl((app.core.StoreDispatcher) storeDispatcherProvider.get(), (app.store2.StateProvider) stateProviderProvider.get(), (app.store2.LanraToStore) lanraToStoreProvider.get(), (app.store2.EvriTraStore) evriTraStoreProvider.get(), (app.store2.NavigationMusicStore) navigationMusicStoreProvider.get(), (app.store2.ParkingStateHolder) parkingStateHolderProvider.get(), (app.store2.RouteProgressSource) routeProgressSourceProvider.get(), (app.core.NavigationDataSource) navigationDataSourceProvider.get(), (app.store2.NavigationEventStore) navigationEventStoreProvider.get()));
    this.bStateProviderProvider = DoubleCheck.provider(app.di2.ResultSourceProvider.create(instanceBindings, navigationStoreImplProvider));
    this.dependencyXProvider = DoubleCheck.provider((Provider) () -> new app.store2.DependencyX((app.core.StoreDispatcher) storeDispatcherProvider.get()));
    this.pipStoreProvider = DoubleCheck.provider(app.store2.PipStoreFactory.create(storeDispatcherProvider));
    this.pipStateProvider = DoubleCheck.provider(app.di2.RouterFactory.create(instanceBindings, pipStoreProvider));
    this.poiListReducerProvider = DoubleCheck.provider(app.store2.PoiListReducerFactory.create(storeDispatcherProvider));
    this.poiListStateHolderProvider = DoubleCheck.provider(app.di2.ProvidePoiListStateHolderFactory.create(instanceBindings, poiListReducerProvider));
    this.productMenuStoreImplProvider = DoubleCheck.provider(app.store2.ProductMenuStoreImplFactory.create(storeDispatcherProvider));
    this.productMenuStoreProvider = DoubleCheck.provider(app.di2.BindProductMenuStoreFactory.create(instanceBindings, productMenuStoreImplProvider));
    this.poiFacilitiesStoreProvider = DoubleCheck.provider((Provider) () -> new app.store2.PoiFacilitiesStore((app.core.StoreDispatcher) storeDispatcherProvider.get()));
    this.navigationStateProviderProvider = DoubleCheck.provider(app.di2.ProvideRouteSummaryFactory.create(instanceBindings, poiFacilitiesStoreProvider));
    this.poiPhoneFeedbackStoreProvider = DoubleCheck.provider((Provider) () -> new app.store2.PoiPhoneFeedbackStore((app.core.StoreDispatcher) storeDispatcherProvider.get()));
    this.poiPhoneFeedbackStateProviderProvider = DoubleCheck.provider(app.di2.ProvideRouteHistoryFactory.create(instanceBindings, poiPhoneFeedbackStoreProvider));
    this.poiQuestionReducerProvider = DoubleCheck.provider(app.store2.PoiQuestionReducerFactory.create(storeDispatcherProvider));
    this.poiQuestionStateHolderProvider = DoubleCheck.provider(app.di2.PoiQuestionStateHolderProviderFactory.create(instanceBindings, poiQuestionReducerProvider));
    this.trafficStoreProvider = DoubleCheck.provider((Provider) () -> new app.store2.TrafficStore((app.core.StoreDispatcher) storeDispatcherProvider.get()));
    this.galleryStoreProvider = DoubleCheck.provider(app.store2.GalleryStoreFactory.create(storeDispatcherProvider));
    this.galleryStateProviderProvider = DoubleCheck.provider(app.di2.SchedulerFactory.create(instanceBindings, galleryStoreProvider));
    this.alternativeRoutesReducerProvider = DoubleCheck.provider(app.appstate.ControllerFactory.create(storeDispatcherProvider));
    this.aStateProviderProvider = DoubleCheck.provider(app.di2.AlternativeRoutesStateHolderProviderFactory.create(instanceBindings, alternativeRoutesReducerProvider));
    this.deepLinkStoreProvider2 = DoubleCheck.provider((Provider) () -> new app.store2.DeepLinkStore((app.core.StoreDispatcher) storeDispatcherProvider.get()));
    this.iStateProviderProvider = DoubleCheck.provider(app.di2.BindStateProviderFactory.create(instanceBindings, deepLinkStoreProvider2));
    this.navigationOffRouteReducerProvider = DoubleCheck.provider(app.store2.NavigationOffRouteReducerFactory.create(storeDispatcherProvider, analyticsManagerProvider));
    this.offRouteStateHolderProvider = DoubleCheck.provider(app.di2.LocalSourceFactory.create(instanceBindings, navigationOffRouteReducerProvider));
    this.communeViewModelProvider = DoubleCheck.provider((Provider) () -> new app.commune.CommuneViewModel((app.core.StoreDispatcher) storeDispatcherProvider.get()));
    this.stateOwnerProvider = DoubleCheck.provider(app.di2.BindStateOwnerFactory.create(instanceBindings, communeViewModelProvider));
    this.publicPlaceCategoriesStoreProvider = DoubleCheck.provider(app.store2.PublicPlaceCategoriesStoreFactory.create(storeDispatcherProvider));
    this.reportStateProvider = DoubleCheck.provider(app.di2.ReportStateProviderFactory.create(instanceBindings, publicPlaceCategoriesStoreProvider));
    this.publicPlaceCategoryStoreProvider = DoubleCheck.provider(app.store2.PublicPlaceCategoryStoreFactory.create(storeDispatcherProvider));
    this.publicPlaceCategoryStateProviderProvider = DoubleCheck.provider(app.di2.PublicPlaceCategoryStateProviderFactory.create(instanceBindings, publicPlaceCategoryStoreProvider));
    this.parkingSpotStoreProvider = DoubleCheck.provider((Provider) () -> new app.store2.ParkingSpotStore((app.core.StoreDispatcher) storeDispatcherProvider.get()));
    this.liveLocationStoreProvider = DoubleCheck.provider((Provider) () -> new app.store2.LiveLocationStore((app.core.StoreDispatcher) storeDispatcherProvider.get()));
    this.stateHolderProvider = DoubleCheck.provider(app.di2.ProvideStateHolderFactory.create(instanceBindings, liveLocationStoreProvider));
    this.jalnoMexStoreProvider = DoubleCheck.provider(app.store2.JalnoMexStoreFactory.create(storeDispatcherProvider));
    this.advertContractProvider = DoubleCheck.provider(app.di2.ProvideAdvertContractFactory.create(instanceBindings, jalnoMexStoreProvider));
    this.feedbackStoreProvider = DoubleCheck.provider((Provider) () -> new app.store2.FeedbackStore((app.core.StoreDispatcher) storeDispatcherProvider.get()));
    this.appComponentProvider = DoubleCheck.provider(app.component.AppComponentFactory.create(appStateStoreProvider, searchContractProvider, searchSecondStageStateProvider, cameraContractProvider, locationSnapshotProvider, savedPlacesStoreProvider2, routingResultSourceProvider, restrictionSettingsProviderProvider, poiDetailsSourceProvider, appConfigProviderProvider, navigationStatusProvider, userAccountStoreProvider, routeSourceProviderProvider, indoorDataProviderProvider, missingPlaceSourceProvider, pickedLocationStateProvider, offlineContractProvider, layersContractProvider, contributionsStoreProvider, belviLinStateProvider, userStateHolderProvider, commuteStoreProvider, storeDispatcherProvider, poiBundleStoreProvider, storeStateHolderProvider, airPollutionContractProvider, poiDetailsStateProvider, snapshotsContractProvider, reportStateProviderProvider, navigationHistorySourceProvider, notificationsContractProvider, poiReviewsContractProvider, routeStateProviderProvider, suggestionStateProviderProvider, lanraToStateProviderProvider, evriTraStoreProvider, stateProviderProvider, bStateProviderProvider, navigationEventStoreProvider, dependencyXProvider, navigationProgressStateHolderProvider, pipStateProvider, poiListStateHolderProvider, productMenuStoreProvider, navigationStateProviderProvider, poiPhoneFeedbackStateProviderProvider, poiQuestionStateHolderProvider, routeProgressSourceProvider, trafficStoreProvider, galleryStateProviderProvider, aStateProviderProvider, iStateProviderProvider, parkingStateHolderProvider, offRouteStateHolderProvider, stateOwnerProvider, reportStateProvider, publicPlaceCategoryStateProviderProvider, parkingSpotStoreProvider, stateHolderProvider, advertContractProvider, feedbackStoreProvider, mapFeedbackStateProvider));
    this.appAccessorsProvider = DoubleCheck.provider(app.di2.ProcessorFactory.create(instanceBindings, appComponentProvider));
    this.gnssJammingActionCreatorProvider = DoubleCheck.provider(app.factory.LocationTrackerFactory.create(storeDispatcherProvider, mapFeedbackStateProvider, navigationDataSourceProvider));
    this.gNSSJammingDetectorImplProvider = DoubleCheck.provider((Provider) () -> new ir.obredex.infrastructure.GNSSJammingDetectorImpl((app.factory.GnssJammingActionCreator) gnssJammingActionCreatorProvider.get(), (app.store2.MapFeedbackState) mapFeedbackStateProvider.get(), (app.core.EventTracker) eventTrackerProvider.get(), (app.util.BaladLogger) baladLoggerProvider.get()));
    this.okHttpClientProvider = DoubleCheck.provider(app.di2.ProvideOkHttpClientFactory.create(httpModule, builderProvider3));
    this.performanceLoggerProvider = DoubleCheck.provider(app.di2.AnalyticsFactory.create(appModule, contextProvider, deviceInfoProvider, appLifeCycleProviderProvider, serviceUrlsProvider, clientIdsProvider));
    this.monitoringSessionManagerProvider = DoubleCheck.provider((Provider) () -> new app.analytics.MonitoringSessionManager((performance.PerformanceLogger) performanceLoggerProvider.get()));
    this.navigationPerformanceMonitorProvider = DoubleCheck.provider(app.di2.ViewModelFactory.create(appModule, monitoringSessionManagerProvider));
    this.sentryInitializerProvider = DoubleCheck.provider((Provider) () -> new app.analytics.SentryInitializer((android.content.Context) contextProvider.get(), (app.preferences.GeneralPreferences) generalPreferencesProvider.get(), (app.analytics.DeviceInfo) deviceInfoProvider.get()));
    this.signalStrengthListenerProvider = DoubleCheck.provider((Provider) () -> new app.maps.SignalStrengthListener());
    this.scopeProviderProvider = DoubleCheck.provider(app.di2.ProvideScopeProviderFactory.create(appModule, dispatcherProviderProvider));
    this.savedPlacesSyncActorProvider = DoubleCheck.provider(app.favorite.sync.SavedPlaceSelectionFactory.create(storeDispatcherProvider, syncRepositoryProvider, scopeProviderProvider));
    this.savedPlacesSyncObserverProvider = DoubleCheck.provider((Provider) () -> new app.workers.SavedPlacesSyncObserver((app.favorite.sync.SavedPlacesSyncActor) savedPlacesSyncActorProvider.get(), (android.content.Context) contextProvider.get()));
    this.factoryProvider = (Provider) () -> new ViewModelProviderFactory(viewModels());
    this.permissionHandlerProvider = DoubleCheck.provider(app.di2.PermissionHandlerProviderFactory.create(appModule));
    this.defaultDynamicActionHandlerProvider = DoubleCheck.provider((Provider) () -> new app.mapui.DefaultDynamicActionHandler());
    this.dynamicActionHandlerProvider = defaultDynamicActionHandlerProvider;
    this.appNavigationActionCreatorProvider = DoubleCheck.provider((Provider) () -> new app.navigation.AppNavigationActionCreator((app.core.StoreDispatcher) storeDispatcherProvider.get()));
    this.deepLinkStoreProvider = DoubleCheck.provider(app.store2.StateHolderFactory.create(storeDispatcherProvider, serviceUrlsProvider));
    this.userPreferencesProvider = DoubleCheck.provider((Provider) () -> new app.preferences.UserPreferences((android.content.SharedPreferences) sharedPreferencesProvider.get(), (com.google.gson.Gson) gsonProvider.get()));
    this.authRepositoryImplProvider = DoubleCheck.provider(app.data.repository.AuthRepositoryImplFactory.create(userAccountDataSourceProvider, dataErrorMapperProvider, userPreferencesProvider, sessionTokenStoreProvider, pendingSettingsPreferencesProvider, deviceInfoProvider));
  }

  private void initialize2() {
    this.userAccountRepositoryProvider = DoubleCheck.provider(app.di2.ProvideRouteOptionsFactory.create(navigationBindingsModule, authRepositoryImplProvider));
    this.dashboardDeepLinkActionsProvider = DoubleCheck.provider(app.deeplink.TripleDependencyFactory.create(storeDispatcherProvider, userAccountRepositoryProvider, deviceInfoProvider));
    this.navigationApiProvider = DoubleCheck.provider(app.di2.NavigationApiFactory.create(httpModule, serviceUrlsProvider, builderProvider4));
    this.ptRouteApiProvider = DoubleCheck.provider(app.di2.ProvidePtRouteApiFactory.create(httpModule, serviceUrlsProvider, builderProvider4));
    this.walkingRouteApiProvider = DoubleCheck.provider(app.di2.SettingsFactory.create(httpModule, serviceUrlsProvider, builderProvider4));
    this.appMetaStubProvider = DoubleCheck.provider(app.di2.GrpcStubFactory.create(grpcModule, managedChannelProvider));
    this.appInfoApiProvider = DoubleCheck.provider(app.di2.ClientFactory.create(grpcModule, serviceUrlsProvider, builderProvider4, appMetaStubProvider));
    this.feedbackApiProvider = DoubleCheck.provider(app.di2.ProvideFeedbackApiFactory.create(httpModule, serviceUrlsProvider, builderProvider4));
    this.routingRepositoryProvider = DoubleCheck.provider(api.RoutingRepositoryFactory.create(contextProvider, okHttpClientProvider, navigationApiProvider, ptRouteApiProvider, walkingRouteApiProvider, dataErrorMapperProvider, appInfoApiProvider, feedbackApiProvider, serviceUrlsProvider));
    this.poiServiceProvider = DoubleCheck.provider(app.di2.RetrofitApiFactory.create(httpModule, serviceUrlsProvider, builderProvider4));
    this.pointNavigationDetailMapperProvider = DoubleCheck.provider(app.mapper.PointNavigationDetailMapperFactory.getInstance());
    this.poiExtraApiProvider = DoubleCheck.provider(app.di2.ProvidePoiExtraApiFactory.create(httpModule, serviceUrlsProvider, builderProvider4));
    this.poiCacheProvider = DoubleCheck.provider((Provider) () -> new poi.cache.PoiCache());
    this.poiRepositoryImplProvider = DoubleCheck.provider(app.data.repository.PoiRepositoryImplFactory.create(routingRepositoryProvider, poiServiceProvider, pointNavigationDetailMapperProvider, dataErrorMapperProvider, poiExtraApiProvider, placesApiProvider, searchApiProvider, poiCacheProvider));
    this.contributionViewModelProvider = poiRepositoryImplProvider;
    this.poiFacilitiesApiProvider = DoubleCheck.provider(app.di2.RetrofitServiceFactory.create(httpModule, serviceUrlsProvider, builderProvider4));
    this.searchTabApiProvider = DoubleCheck.provider(app.di2.SearchTabApiFactory.create(httpModule, serviceUrlsProvider, builderProvider4));
    this.searchBundleRepositoryImplProvider = DoubleCheck.provider(app.data.repository.RouteHistoryFactory.create(poiFacilitiesApiProvider, searchApiProvider, searchTabApiProvider, dataErrorMapperProvider, dispatcherProviderProvider));
    this.searchBundleRepositoryProvider = DoubleCheck.provider(app.di2.ProvideSearchBundleRepositoryFactory.create(navigationBindingsModule, searchBundleRepositoryImplProvider));
    this.errorMapperProvider = DoubleCheck.provider(app.core.ErrorMapperFactory.getInstance());
    this.poiActorProvider = DoubleCheck.provider(action.poi.AddEditMissingPlaceTaskFactory.create(storeDispatcherProvider, contributionViewModelProvider, searchBundleRepositoryProvider, errorMapperProvider, navigationDataSourceProvider, scopeProviderProvider));
    this.localizedTextProvider = DoubleCheck.provider(app.di2.SdkProvider.create(appModule, contextProvider));
    this.alertIdProvider = DoubleCheck.provider((Provider) () -> new poiedit.AlertId((app.component.AppAccessors) appAccessorsProvider.get(), (action.poi.PoiActor) poiActorProvider.get(), (app.store2.PoiDetailsSource) poiDetailsSourceProvider.get(), (app.mapui.LocalizedText) localizedTextProvider.get()));
    this.pagerImageAdapterProvider = (Provider) () -> new app.adapter.PagerImageAdapter();
    this.belviLinActorProvider = DoubleCheck.provider((Provider) () -> new belvilin.BelviLinActor((app.core.StoreDispatcher) storeDispatcherProvider.get()));
    this.distanceFormatterProvider = DoubleCheck.provider(app.di2.ProvideDistanceFormatterFactory.create(offlineModule, contextProvider));
    this.ptAnalyticsManagerProvider = DoubleCheck.provider(app.di2.ProvidePtAnalyticsManagerFactory.create(appModule, navigationDataSourceProvider));
    this.gnssJammingDetectorProvider = DoubleCheck.provider(app.di2.GnssJammingDetectorFactory.create(appModule, gNSSJammingDetectorImplProvider));
    this.jammingAwareLocationEngineProviderProvider = DoubleCheck.provider((Provider) () -> new location.jamming.JammingAwareLocationEngineProvider((location.jamming.GnssJammingDetector) gnssJammingDetectorProvider.get(), (app.store2.MapFeedbackState) mapFeedbackStateProvider.get(), (app.core.NavigationDataSource) navigationDataSourceProvider.get()));
    this.liveLocationApiProvider = DoubleCheck.provider(app.di2.LiveLocationApiProviderFactory.create(httpModule, serviceUrlsProvider, builderProvider4));
    this.liveLocationRepositoryImplProvider = DoubleCheck.provider(app.data.repository.ConfigStoreFactory.create(liveLocationApiProvider, dataErrorMapperProvider));
    this.liveLocationApiProvider2 = DoubleCheck.provider(app.di2.BindLiveLocationApiFactory.create(navigationBindingsModule, liveLocationRepositoryImplProvider));
    this.liveLocationActionsProvider = DoubleCheck.provider((Provider) () -> new livelocation.LiveLocationActions((app.core.StoreDispatcher) storeDispatcherProvider.get(), (app.core.LiveLocationApi) liveLocationApiProvider2.get(), (app.core.NavigationDataSource) navigationDataSourceProvider.get()));
    this.airPollutionApiProvider = DoubleCheck.provider(app.di2.ServiceFactory.create(httpModule, serviceUrlsProvider, builderProvider4));
    this.airPollutionRepositoryImplProvider = DoubleCheck.provider(app.data.repository.RouteSearchFactory.create(airPollutionApiProvider, dataErrorMapperProvider));
    this.airPollutionRepositoryProvider = DoubleCheck.provider(app.di2.BindAirPollutionRepositoryFactory.create(navigationBindingsModule, airPollutionRepositoryImplProvider));
    this.airPollutionPresenterProvider = DoubleCheck.provider((Provider) () -> new map.airpollution.AirPollutionPresenter((app.core.StoreDispatcher) storeDispatcherProvider.get(), (app.core.AirPollutionRepository) airPollutionRepositoryProvider.get()));
    this.navigationActionsStoreProvider = (Provider) () -> new app.navigation.NavigationActionsStore((app.component.AppAccessors) appAccessorsProvider.get(), (app.appstate.AppStateStore) appStateStoreProvider.get(), (app.store2.PoiBundleStore) poiBundleStoreProvider.get(), (action.poi.PoiActor) poiActorProvider.get(), (app.core.NavigationDataSource) navigationDataSourceProvider.get());
    this.internetReceiverProvider = DoubleCheck.provider((Provider) () -> new app.maps.InternetReceiver((app.core.StoreDispatcher) storeDispatcherProvider.get()));
    this.locationStateReceiverProvider = DoubleCheck.provider((Provider) () -> new app.maps.LocationStateReceiver((app.core.StoreDispatcher) storeDispatcherProvider.get()));
    this.networkMonitorProvider = DoubleCheck.provider((Provider) () -> new app.maps.NetworkMonitor((app.maps.InternetReceiver) internetReceiverProvider.get(), (app.maps.LocationStateReceiver) locationStateReceiverProvider.get(), (android.content.Context) contextProvider.get()));
    this.cameraActionCreatorProvider = DoubleCheck.provider((Provider) () -> new camera.CameraActionCreator((app.core.StoreDispatcher) storeDispatcherProvider.get()));
    this.latLngEntityMapperProvider = DoubleCheck.provider((Provider) () -> new app.contribute3.LatLngEntityMapper());
    this.navigationHistoryDaoProvider = DoubleCheck.provider(app.di2.ProvideFavoritePlaceRepositoryFactory.create(roomDatabaseModule, appDatabaseProvider));
    this.navigationHistoryMapperProvider = DoubleCheck.provider(app.mapper.NavigationHistoryMapperFactory.getInstance());
    this.locationApiProvider = DoubleCheck.provider(app.di2.ProvideLocationApiFactory.create(httpModule, serviceUrlsProvider, builderProvider4));
    this.navigationHistoryRepositoryImplProvider = DoubleCheck.provider(app.data.repository.SessionRepositoryFactory.create(navigationHistoryDaoProvider, navigationHistoryMapperProvider, locationApiProvider));
    this.navigationHistoryStoreProvider = DoubleCheck.provider(app.di2.BindNavigationHistoryStoreFactory.create(navigationBindingsModule, navigationHistoryRepositoryImplProvider));
    this.savedPlacesRepositoryImplProvider = DoubleCheck.provider(app.data.repository.LayerStoreFactory.create(favoriteCategoryDaoProvider, dataErrorMapperProvider, dispatcherProviderProvider));
    this.savedPlaceLookupRepositoryProvider = DoubleCheck.provider(app.di2.ProvideSavedPlaceLookupRepositoryFactory.create(navigationBindingsModule, savedPlacesRepositoryImplProvider));
    this.navigationRouteActorProvider = DoubleCheck.provider((Provider) () -> new app.action.navigation.NavigationRouteActor((app.core.StoreDispatcher) storeDispatcherProvider.get(), (app.dispatch.ScopeProvider) scopeProviderProvider.get(), (app.core.NavigationHistoryStore) navigationHistoryStoreProvider.get(), (app.core.NavigationDataSource) navigationDataSourceProvider.get(), (app.store2.NavigationProgressStateHolder) navigationProgressStateHolderProvider.get(), (app.core.SavedPlaceLookupRepository) savedPlaceLookupRepositoryProvider.get(), (app.store2.RoutingResultSource) routingResultSourceProvider.get(), (app.maps.ClientIds) clientIdsProvider.get()));
    this.logServiceBlockingStubProvider = DoubleCheck.provider(app.di2.GrpcChannelFactory.create(grpcModule, managedChannelProvider));
    this.grpcLogStorageProvider = DoubleCheck.provider((Provider) () -> new api.GrpcLogStorage((logs.LogServiceGrpc.LogServiceBlockingStub) logServiceBlockingStubProvider.get()));
    this.logStorageProvider = DoubleCheck.provider(app.di2.ApiFactory.create(httpModule, grpcLogStorageProvider));
    this.performanceLogsRepositoryImplProvider = DoubleCheck.provider(app.data.repository.PlacesStoreFactory.create(logStorageProvider));
    this.performanceLoggerProvider2 = DoubleCheck.provider(app.di2.RemoteServiceProvider.create(navigationBindingsModule, performanceLogsRepositoryImplProvider));
    this.performanceMetricsFactoryProvider = (Provider) () -> new performance.metrics.PerformanceMetricsFactory((api.RequestConfig) requestConfigProvider.get(), (app.maps.ClientIds) clientIdsProvider.get());
    this.performanceMetricSenderProvider = DoubleCheck.provider((Provider) () -> new metrics.PerformanceMetricSender((app.core.PerformanceLogger) performanceLoggerProvider2.get(), (performance.metrics.PerformanceMetricsFactory) performanceMetricsFactoryProvider.get()));
    this.elapsedTimeSourceProvider = DoubleCheck.provider(app.di2.DataClientProvider.create(appModule));
    this.mapboxMetricsSamplerProvider = DoubleCheck.provider((Provider) () -> new app.metrics.MapboxMetricsSampler((performance.metrics.PerformanceMetricsFactory) performanceMetricsFactoryProvider.get(), (app.store2.AppConfigProvider) appConfigProviderProvider.get(), (app.maps.ElapsedTimeSource) elapsedTimeSourceProvider.get()));
    this.cpuMetricsSamplerProvider = DoubleCheck.provider((Provider) () -> new app.metrics.CpuMetricsSampler((performance.metrics.PerformanceMetricsFactory) performanceMetricsFactoryProvider.get(), (app.store2.AppConfigProvider) appConfigProviderProvider.get(), (app.maps.ElapsedTimeSource) elapsedTimeSourceProvider.get()));
    this.performanceMonitorProvider = DoubleCheck.provider((Provider) () -> new ir.obredex.infrastructure.performancemetrics.PerformanceMonitor((metrics.PerformanceMetricSender) performanceMetricSenderProvider.get(), (app.util.BaladLogger) baladLoggerProvider.get(), (app.metrics.MapboxMetricsSampler) mapboxMetricsSamplerProvider.get(), (app.metrics.CpuMetricsSampler) cpuMetricsSamplerProvider.get()));
    this.picassoProvider = DoubleCheck.provider(app.di2.PicassoFactory.create(httpModule, contextProvider, okHttpClientProvider));
    this.offlineDatabaseProvider = DoubleCheck.provider(app.data.db.OfflineDatabaseFactory.create(contextProvider, serviceUrlsProvider));
    this.voiceConfigDaoProvider = DoubleCheck.provider(app.di2.ProvideVoiceConfigDaoFactory.create(roomDatabaseModule, appDatabaseProvider));
    this.voiceConfigMapperProvider = DoubleCheck.provider(app.mapper.VoiceConfigMapperFactory.getInstance());
    this.voiceFileStoreProvider = DoubleCheck.provider(app.device.VoiceFileStoreFactory.create(contextProvider));
    this.pendingSettingsSyncProvider = DoubleCheck.provider(app.di2.ProvidePendingSettingsSyncFactory.create(httpModule));
    this.fcmRegistrationApiProvider = DoubleCheck.provider(app.di2.PlaceFactory.create(httpModule, serviceUrlsProvider, builderProvider4));
    this.signedHttpClientProviderProvider = DoubleCheck.provider(app.support.HttpClientFactory.create(contextProvider, requestConfigProvider, executorServiceProvider, builderProvider3));
    this.advertisingIdProviderProvider = DoubleCheck.provider((Provider) () -> new app.device.AdvertisingIdProvider((android.content.Context) contextProvider.get()));
    this.voiceRepositoryProvider = DoubleCheck.provider(app.data.repository.VoiceRepositoryFactory.create(appInfoApiProvider, offlineDatabaseProvider, voiceConfigDaoProvider, voiceConfigMapperProvider, voiceFileStoreProvider, generalPreferencesProvider, dataErrorMapperProvider, settingsStoreProvider, pendingSettingsPreferencesProvider, pendingSettingsSyncProvider, sessionTokenStoreProvider, savedPlacesStoreProvider, fcmRegistrationApiProvider, signedHttpClientProviderProvider, serviceUrlsProvider, advertisingIdProviderProvider, errorLoggerProvider));
    this.appConfigRepositoryProvider = DoubleCheck.provider(app.di2.BindAppConfigRepositoryFactory.create(navigationBindingsModule, voiceRepositoryProvider));
    this.appConfigActorProvider = DoubleCheck.provider((Provider) () -> new config.AppConfigActor((app.core.StoreDispatcher) storeDispatcherProvider.get(), (app.core.AppConfigRepository) appConfigRepositoryProvider.get()));
    this.firebaseAppProvider = DoubleCheck.provider(app.di2.FirebaseAppFactory.create(appModule, contextProvider));
    this.firebaseMessagingProvider = DoubleCheck.provider(app.di2.FirebaseMessagingFactory.create(appModule, firebaseAppProvider));
    this.firebaseAppProvider2 = DoubleCheck.provider(app.di2.ProvideFirebaseAppFactory.create(appModule, contextProvider));
    this.firebaseMessagingProvider2 = DoubleCheck.provider(app.di2.ProvideFirebaseMessagingFactory.create(appModule, firebaseAppProvider2));
    this.suggestionDaoProvider = DoubleCheck.provider(app.di2.DatabaseDaoFactory.create(roomDatabaseModule, appDatabaseProvider));
    this.notificationDataMapperProvider = DoubleCheck.provider(app.mapper.NotificationDataMapperFactory.getInstance());
    this.notificationRepositoryImplProvider = DoubleCheck.provider(app.data.repository.DataSourceFactory.create(suggestionDaoProvider, notificationDataMapperProvider));
    this.notificationRepositoryProvider = DoubleCheck.provider(app.di2.ProvideNotificationRepositoryFactory.create(navigationBindingsModule, notificationRepositoryImplProvider));
    this.notificationActionCreatorProvider = DoubleCheck.provider(app.notifications.actions.RequestProviderFactory.create(storeDispatcherProvider, notificationRepositoryProvider));
    this.speechRecognitionRepositoryImplProvider = DoubleCheck.provider(app.data.repository.ContextFactory.create(contextProvider));
    this.speechRecognitionRepositoryProvider = speechRecognitionRepositoryImplProvider;
    this.navigationMusicApiProvider = DoubleCheck.provider(app.di2.ProvideNavigationMusicApiFactory.create(httpModule, serviceUrlsProvider, builderProvider4));
    this.navigationMusicRepositoryImplProvider = DoubleCheck.provider(app.data.repository.PreferenceStoreFactory.create(navigationMusicApiProvider));
    this.navigationMusicSourceProvider = DoubleCheck.provider(app.di2.SessionFactory.create(navigationBindingsModule, navigationMusicRepositoryImplProvider));
    this.navigationMusicActorProvider = DoubleCheck.provider((Provider) () -> new app.action.navigation.NavigationMusicActor((app.core.StoreDispatcher) storeDispatcherProvider.get(), (ir.obredex.domain.SpeechRecognitionRepository) speechRecognitionRepositoryProvider.get(), (app.core.NavigationMusicSource) navigationMusicSourceProvider.get()));
    this.locationRepositoryImplProvider = DoubleCheck.provider(app.data.repository.PoiMapperFactory.create(navigationConfigSourceProvider, baladLoggerProvider));
    this.locationUpdateSourceProvider = DoubleCheck.provider(app.di2.BindLocationUpdateSourceFactory.create(navigationBindingsModule, locationRepositoryImplProvider));
    this.rerouteOnDemandSettingsProvider = DoubleCheck.provider(app.di2.ProvideRerouteOnDemandSettingsFactory.create(offlineModule, navigationConfigSourceProvider));
    this.navigationEngineProvider = DoubleCheck.provider((Provider) () -> new nav.snap.NavigationEngine((app.core.NavigationConfigSource) navigationConfigSourceProvider.get(), (app.maps.ElapsedTimeSource) elapsedTimeSourceProvider.get(), (app.camera.RerouteOnDemandSettings) rerouteOnDemandSettingsProvider.get(), (app.store2.RoutingResultSource) routingResultSourceProvider.get(), (app.store2.GnssJammingDetectorStore) gnssJammingDetectorStoreProvider.get(), (app.core.AnalyticsManager) analyticsManagerProvider.get()));
    this.snappedLocationBuilderProvider = (Provider) () -> new nav.snap.SnappedLocationBuilder();
    this.routeProgressFactoryProvider = (Provider) () -> new ir.obredex.navigation.core.navigation.RouteProgressFactory();
    this.navigationEngineImplProvider = DoubleCheck.provider((Provider) () -> new ir.obredex.navigation.core.navigation.NavigationEngineImpl((nav.snap.NavigationEngine) navigationEngineProvider.get(), (app.core.NavigationConfigSource) navigationConfigSourceProvider.get(), (nav.snap.SnappedLocationBuilder) snappedLocationBuilderProvider.get(), (ir.obredex.navigation.core.navigation.RouteProgressFactory) routeProgressFactoryProvider.get()));
    this.navigationProgressTrackerProvider = DoubleCheck.provider(app.di2.NavigatorFactory.create(navigationBindingsModule, navigationEngineImplProvider));
    this.navigationProgressActorProvider = DoubleCheck.provider((Provider) () -> new app.action.navigation.NavigationProgressActor((app.core.StoreDispatcher) storeDispatcherProvider.get(), (app.store2.RoutingResultSource) routingResultSourceProvider.get(), (app.dispatch.DispatcherProvider) dispatcherProviderProvider.get(), (app.maps.ElapsedTimeSource) elapsedTimeSourceProvider.get(), (app.core.LocationUpdateSource) locationUpdateSourceProvider.get(), (app.core.NavigationProgressTracker) navigationProgressTrackerProvider.get(), (app.util.AppLogger) appLoggerProvider.get(), (app.core.AnalyticsManager) analyticsManagerProvider.get(), (app.store2.NavigationProgressStateHolder) navigationProgressStateHolderProvider.get()));
    this.serviceLifecycleActorProvider = DoubleCheck.provider((Provider) () -> new app.action.navigation.ServiceLifecycleActor((app.core.StoreDispatcher) storeDispatcherProvider.get()));
    this.navigationDirectionsApiProvider = DoubleCheck.provider(app.di2.ProvideNavigationDirectionsApiFactory.create(httpModule, serviceUrlsProvider, okHttpClientProvider));
    this.navigationOffRouteRepositoryImplProvider = DoubleCheck.provider(app.data.repository.ExploreRepositoryFactory.create(navigationDirectionsApiProvider, navigationStatusProvider, navigationDataSourceProvider, appLoggerProvider, elapsedTimeSourceProvider, navigationConfigSourceProvider, serviceUrlsProvider, dispatcherProviderProvider, dataErrorMapperProvider));
    this.navigationOffRouteRepositoryProvider = DoubleCheck.provider(app.di2.MapperFactory.create(navigationBindingsModule, navigationOffRouteRepositoryImplProvider));
    this.navigationOffRouteActorProvider = DoubleCheck.provider((Provider) () -> new app.action.navigation.NavigationOffRouteActor((app.core.StoreDispatcher) storeDispatcherProvider.get(), (app.dispatch.ScopeProvider) scopeProviderProvider.get(), (app.core.NavigationOffRouteRepository) navigationOffRouteRepositoryProvider.get()));
    this.offRouteControllerProvider = (Provider) () -> new app.directions.OffRouteController((app.action.navigation.NavigationOffRouteActor) navigationOffRouteActorProvider.get(), (app.store2.OffRouteStateHolder) offRouteStateHolderProvider.get(), (app.action.navigation.NavigationProgressActor) navigationProgressActorProvider.get(), (app.store2.NavigationProgressStateHolder) navigationProgressStateHolderProvider.get(), (app.store2.LocationSnapshot) locationSnapshotProvider.get(), (app.store2.AppConfigProvider) appConfigProviderProvider.get(), (app.store2.RestrictionSettingsProvider) restrictionSettingsProviderProvider.get(), (app.store2.MapFeedbackState) mapFeedbackStateProvider.get(), (app.util.BaladLogger) baladLoggerProvider.get(), (app.maps.ElapsedTimeSource) elapsedTimeSourceProvider.get(), (app.core.NavigationDataSource) navigationDataSourceProvider.get());
    this.routeFetcherProvider = DoubleCheck.provider((Provider) () -> new app.directions.RouteFetcher((app.core.NavigationOffRouteRepository) navigationOffRouteRepositoryProvider.get(), (app.directions.OffRouteController) offRouteControllerProvider.get(), (app.store2.NavigationProgressStateHolder) navigationProgressStateHolderProvider.get()));
    this.offlineAreaApiProvider = DoubleCheck.provider(app.di2.ProvideOfflineAreaApiFactory.create(httpModule, serviceUrlsProvider, builderProvider4));
    this.navigationAnalyticsManagerProvider = DoubleCheck.provider((Provider) () -> new app.device.NavigationAnalyticsManager((android.content.Context) contextProvider.get()));
    this.offlineCollectionApiProvider = DoubleCheck.provider(app.di2.ProvideOfflineCollectionApiFactory.create(httpModule, serviceUrlsProvider, builderProvider4));
    this.notificationDataSourceProvider = DoubleCheck.provider(app.di2.ProvideNotificationDataSourceFactory.create(roomDatabaseModule, appDatabaseProvider));
    this.offlineAreaMapperProvider = DoubleCheck.provider(app.mapper.OfflineAreaMapperFactory.getInstance());
    this.offlineManagerProvider = DoubleCheck.provider(app.di2.OfflineManagerProvider.create(offlineModule, contextProvider));
    this.offlineAreaDownloaderProvider = DoubleCheck.provider(app.data.repository.OfflineAreaDownloaderFactory.create(offlineAreaApiProvider, navigationAnalyticsManagerProvider, offlineCollectionApiProvider, notificationDataSourceProvider, dataErrorMapperProvider, settingsStoreProvider, offlineAreaMapperProvider, offlineManagerProvider, offlineDatabaseProvider, dataErrorMapperProvider, downloadProgressTrackerProvider, serviceUrlsProvider));
    this.offlineDataRepositoryProvider = offlineAreaDownloaderProvider;
    this.offlineDownloadViewModelProvider = DoubleCheck.provider(app.offline.SettingsControllerFactory.create(storeDispatcherProvider, offlineContractProvider, offlineDataRepositoryProvider, errorMapperProvider));
    this.reportServiceGrpcProvider = DoubleCheck.provider((Provider) () -> new api.ReportServiceGrpc((app.protocols.geo.BaladServiceGrpc.BaladServiceStub) baladServiceStubProvider.get()));
    this.reportServiceProvider = DoubleCheck.provider(app.di2.ProvideReportServiceFactory.create(httpModule, reportServiceGrpcProvider));
    this.lanraToRepositoryImplProvider = DoubleCheck.provider(app.data.repository.VoiceSyncFactory.create(reportServiceProvider, dispatcherProviderProvider, dataErrorMapperProvider, serviceUrlsProvider, localizedTextProvider));
    this.lanraToRepositoryProvider = DoubleCheck.provider(app.di2.LanraToRepositoryProviderFactory.create(navigationBindingsModule, lanraToRepositoryImplProvider));
    this.lanraToActorProvider = DoubleCheck.provider((Provider) () -> new navigation.report.LanraToActor((app.core.StoreDispatcher) storeDispatcherProvider.get(), (app.core.LanraToRepository) lanraToRepositoryProvider.get(), (app.store2.LanraToStateProvider) lanraToStateProviderProvider.get(), (app.core.NavigationDataSource) navigationDataSourceProvider.get(), (app.core.NavigationConfigSource) navigationConfigSourceProvider.get(), (app.maps.ElapsedTimeSource) elapsedTimeSourceProvider.get(), (app.store2.RoutingResultSource) routingResultSourceProvider.get(), (app.store2.RouteProgressSource) routeProgressSourceProvider.get(), (app.store2.NavigationProgressStateHolder) navigationProgressStateHolderProvider.get(), (app.dispatch.ScopeProvider) scopeProviderProvider.get()));
    this.navigationStateActorProvider = DoubleCheck.provider((Provider) () -> new app.action.navigation.NavigationStateActor((app.core.StoreDispatcher) storeDispatcherProvider.get(), (app.maps.ElapsedTimeSource) elapsedTimeSourceProvider.get()));
  }

  private void initialize3() {
    this.settingsRepositoryImplProvider = DoubleCheck.provider(app.data.repository.SettingsRepositoryFactory.create(settingsStoreProvider, settingsApiProvider, pendingSettingsPreferencesProvider, sessionTokenStoreProvider, dataErrorMapperProvider, pendingSettingsSyncProvider));
    this.settingsRepositoryProvider = settingsRepositoryImplProvider;
    this.voiceManagerProvider = DoubleCheck.provider((Provider) () -> new app.voice.VoiceManager((app.preferences.GeneralPreferences) generalPreferencesProvider.get()));
    this.settingsInteractorProvider = DoubleCheck.provider(app.offline.SettingsInteractorFactory.create(storeDispatcherProvider, settingsRepositoryProvider, voiceManagerProvider, userAccountRepositoryProvider, settingsConverterProvider));
    this.locationPublisherProvider = DoubleCheck.provider(app.factory.LocationPublisherFactory.create(storeDispatcherProvider));
    this.gnssStatusMonitorProvider = DoubleCheck.provider((Provider) () -> new app.maps.GnssStatusMonitor((android.content.Context) contextProvider.get(), (app.factory.LocationPublisher) locationPublisherProvider.get()));
    this.integerProviderProvider = DoubleCheck.provider(app.di2.ProvideIntegerProviderFactory.create(appModule, signalStrengthListenerProvider));
    this.logLocationMapperProvider = DoubleCheck.provider(app.mapper.ContextDependentFactory.create(contextProvider, requestConfigProvider, integerProviderProvider));
    this.grpcLocationLoggerProvider = DoubleCheck.provider((Provider) () -> new api.GrpcLocationLogger((app.protocols.geo.BaladServiceGrpc.BaladServiceStub) baladServiceStubProvider.get()));
    this.locationLoggerProvider2 = DoubleCheck.provider(app.di2.BindLocationLoggerFactory.create(httpModule, grpcLocationLoggerProvider));
    this.logLocationRepositoryImplProvider = DoubleCheck.provider(app.data.repository.PoiSessionFactory.create(locationLoggerProvider2, logLocationMapperProvider));
    this.logLocationCounterProvider = DoubleCheck.provider(app.di2.ResponseFactory.create(navigationBindingsModule, logLocationRepositoryImplProvider));
    this.logLocationUploaderProvider = DoubleCheck.provider((Provider) () -> new app.location.log.LogLocationUploader((app.core.LogLocationCounter) logLocationCounterProvider.get()));
    this.locationLoggerProvider = DoubleCheck.provider((Provider) () -> new app.location.log.LocationLogger((app.mapper.LogLocationMapper) logLocationMapperProvider.get(), (app.location.log.LogLocationUploader) logLocationUploaderProvider.get()));
    this.navigationEventActionsProvider = DoubleCheck.provider(navigation.MapActionCreatorFactory.create(storeDispatcherProvider));
    this.screenStateActorProvider = DoubleCheck.provider((Provider) () -> new app.action.navigation.ScreenStateActor((app.core.StoreDispatcher) storeDispatcherProvider.get(), (app.maps.ElapsedTimeSource) elapsedTimeSourceProvider.get()));
    this.routeResultMapperProvider = DoubleCheck.provider(app.mapper.RouteResultMapperFactory.getInstance());
    this.routingRepositoryImplProvider = DoubleCheck.provider(app.data.repository.RoutingRepositoryFactory.create(routingRepositoryProvider, routeResultMapperProvider, dataErrorMapperProvider, pointNavigationDetailMapperProvider, generalPreferencesProvider, navigationDataSourceProvider, navigationPerformanceMonitorProvider, navigationStatusProvider, favoriteCategoryDaoProvider));
    this.routeRepositoryProvider = DoubleCheck.provider(app.di2.ObserverFactory.create(navigationBindingsModule, routingRepositoryImplProvider));
    this.warningQueueProvider = DoubleCheck.provider((Provider) () -> new warning.WarningQueue());
    this.rawUrlApiProvider = DoubleCheck.provider(app.di2.ProvideRawUrlApiFactory.create(httpModule, serviceUrlsProvider, builderProvider4));
    this.impressionTrackerImplProvider = DoubleCheck.provider(app.data.repository.VoiceLocalFactory.create(rawUrlApiProvider, dataErrorMapperProvider));
    this.actionRepositoryProvider = DoubleCheck.provider(app.di2.NavigationBindingFactory.create(navigationBindingsModule, impressionTrackerImplProvider));
    this.impressionTrackerProvider = DoubleCheck.provider((Provider) () -> new app.advert.ImpressionTracker((app.core.StoreDispatcher) storeDispatcherProvider.get(), (app.core.ActionRepository) actionRepositoryProvider.get()));
    this.jalnoMexApiProvider = DoubleCheck.provider(app.di2.ProvideJalnoMexApiFactory.create(httpModule, serviceUrlsProvider, builderProvider4));
    this.advertRepositoryImplProvider = DoubleCheck.provider(app.data.repository.AddressSearchFactory.create(jalnoMexApiProvider, dataErrorMapperProvider));
    this.jalnoMexApiProvider2 = DoubleCheck.provider(app.di2.PlatformServiceFactory.create(navigationBindingsModule, advertRepositoryImplProvider));
    this.jalnoMexActionCreatorProvider = DoubleCheck.provider((Provider) () -> new jalnomex.JalnoMexActionCreator((app.core.StoreDispatcher) storeDispatcherProvider.get(), (app.core.JalnoMexApi) jalnoMexApiProvider2.get(), (app.store2.AdvertContract) advertContractProvider.get()));
    this.jalnoMexViewModelProvider = app.advert.factory.AdvertViewModelFactory.create(impressionTrackerProvider, jalnoMexActionCreatorProvider, advertContractProvider, appStateStoreProvider, cameraContractProvider, navigationDataSourceProvider, appAccessorsProvider);
    this.locationTrackerProvider = DoubleCheck.provider((Provider) () -> new location.LocationTracker((app.core.StoreDispatcher) storeDispatcherProvider.get()));
    this.locationViewModelProvider = app.common.ui.LocationViewModel_Factory.create(applicationProvider, appAccessorsProvider, locationTrackerProvider, locationPublisherProvider, appConfigActorProvider, locationSnapshotProvider, userAccountStoreProvider, mapFeedbackStateProvider, permissionHandlerProvider, locationLoggerProvider, deviceInfoProvider, gnssStatusMonitorProvider, firebaseMessagingProvider, firebaseMessagingProvider2, jammingAwareLocationEngineProviderProvider);
    this.geoServiceCoroutineStubProvider = DoubleCheck.provider(app.di2.ProvideGeoServiceCoroutineStubFactory.create(grpcModule, managedChannelProvider));
    this.baladCoroutineApiImplProvider = DoubleCheck.provider(api.ApiServiceFactory.create(geoServiceCoroutineStubProvider));
    this.baladCoroutineApiProvider = DoubleCheck.provider(app.di2.ProvideSearchRepositoryFactory.create(httpModule, baladCoroutineApiImplProvider));
    this.communeMessageDaoProvider = DoubleCheck.provider(app.di2.ProvideFavoritePlaceDaoFactory.create(roomDatabaseModule, appDatabaseProvider));
    this.communeRepositoryImplProvider = DoubleCheck.provider(app.data.repository.PlaceDetailFactory.create(baladCoroutineApiProvider, communeMessageDaoProvider, baladLoggerProvider, dispatcherProviderProvider, dataErrorMapperProvider));
    this.communeApiProvider = DoubleCheck.provider(app.di2.CommuneApiProviderFactory.create(navigationBindingsModule, communeRepositoryImplProvider));
    this.communeActorProvider = DoubleCheck.provider((Provider) () -> new commune.action.CommuneActor((app.core.StoreDispatcher) storeDispatcherProvider.get(), (app.core.CommuneApi) communeApiProvider.get(), (app.core.ErrorMapper) errorMapperProvider.get(), (app.dispatch.ScopeProvider) scopeProviderProvider.get(), (app.store2.LocationSnapshot) locationSnapshotProvider.get(), (app.store2.CameraContract) cameraContractProvider.get()));
    this.deepLinkParserProvider = DoubleCheck.provider(app.deeplink3.ProviderFactory.create(navigationDataSourceProvider));
    this.deepLinkApiProvider = DoubleCheck.provider(app.di2.SearchFactory.create(httpModule, serviceUrlsProvider, builderProvider4));
    this.deepLinkRepositoryImplProvider = DoubleCheck.provider(app.data.repository.ApplicationFactory.create(applicationProvider, deepLinkApiProvider, appConfigRepositoryProvider));
    this.deepLinkRepositoryProvider = DoubleCheck.provider(app.di2.DeepLinkRepositoryProviderFactory.create(navigationBindingsModule, deepLinkRepositoryImplProvider));
    this.bundleListApiProvider = DoubleCheck.provider(app.di2.ProvideBundleListApiFactory.create(httpModule, serviceUrlsProvider, builderProvider4));
    this.bundleRepositoryImplProvider = DoubleCheck.provider(app.data.repository.NavigationSessionFactory.create(placesApiProvider, bundleListApiProvider, generalPreferencesProvider));
    this.bundleApiProvider = DoubleCheck.provider(app.di2.BundleApiProviderFactory.create(navigationBindingsModule, bundleRepositoryImplProvider));
    this.discoverActorProvider = DoubleCheck.provider((Provider) () -> new discover2.DiscoverActor((app.core.StoreDispatcher) storeDispatcherProvider.get(), (app.dispatch.ScopeProvider) scopeProviderProvider.get(), (app.core.BundleApi) bundleApiProvider.get(), (app.core.ErrorMapper) errorMapperProvider.get(), (app.core.SavedPlaceLookupRepository) savedPlaceLookupRepositoryProvider.get()));
    this.deepLinkHandlerProvider = DoubleCheck.provider((Provider) () -> new deeplink.DeepLinkHandler((app.core.StoreDispatcher) storeDispatcherProvider.get(), (app.core.DeepLinkRepository) deepLinkRepositoryProvider.get(), (action.poi.PoiActor) poiActorProvider.get(), (discover2.DiscoverActor) discoverActorProvider.get(), (app.navigation.AppNavigationActionCreator) appNavigationActionCreatorProvider.get()));
    this.communeMessageViewModelProvider = app.commune.ui.MultiDependencyFactory.create(appAccessorsProvider, communeActorProvider, stateOwnerProvider, localizedTextProvider, appNavigationActionCreatorProvider, navigationDataSourceProvider, poiActorProvider, locationSnapshotProvider, deepLinkParserProvider, deepLinkHandlerProvider, debugConfigProvider, dispatcherProviderProvider, navigationStatusProvider);
    this.exploreRegionMapViewModelProvider = app.di.app.ApplicationFactory.create(applicationProvider, appAccessorsProvider, storeStateHolderProvider, appStateStoreProvider);
    this.routeGeometryViewModelProvider = app.di.bindings.ViewModelFactory.create(appAccessorsProvider, routingResultSourceProvider, appStateStoreProvider);
    this.poiProductApiProvider = DoubleCheck.provider(app.di2.ProvidePoiProductApiFactory.create(httpModule, serviceUrlsProvider, builderProvider4));
    this.poiProductRepositoryImplProvider = DoubleCheck.provider(app.data.repository.FavoriteStoreFactory.create(poiProductApiProvider, dataErrorMapperProvider));
    this.poiProductRepositoryProvider = DoubleCheck.provider(app.di2.NetworkRepositoryFactory.create(navigationBindingsModule, poiProductRepositoryImplProvider));
    this.poiProductMenuActorProvider = DoubleCheck.provider(action.poi.AddEditMissingPlaceMapFactory.create(storeDispatcherProvider, poiProductRepositoryProvider, errorMapperProvider));
    this.poiProductMenuViewModelProvider = app.di.feature.FeatureComponentFactory.create(appAccessorsProvider, poiProductMenuActorProvider, productMenuStoreProvider, appNavigationActionCreatorProvider);
    this.selectVoiceViewModelProvider = app.di.fragments.SettingsPresenterFactory.create(appAccessorsProvider, settingsInteractorProvider, voiceRepositoryProvider, localizedTextProvider, navigationDataSourceProvider);
    this.navigationPipActorProvider = DoubleCheck.provider((Provider) () -> new app.action.navigation.NavigationPipActor((app.core.StoreDispatcher) storeDispatcherProvider.get()));
    this.navigationPicInPicViewModelProvider = app.di.injection.ScreenModelFactory.create(appAccessorsProvider, pipStateProvider, navigationPipActorProvider, navigationDataSourceProvider);
    this.poiPhoneFeedbackActorProvider = DoubleCheck.provider(action.poi.AddEditMissingPlaceFormFactory.create(storeDispatcherProvider, contributionViewModelProvider));
    this.poiPhoneFeedbackViewModelProvider = app.di.injectors.ScreenFactory.create(appAccessorsProvider, poiPhoneFeedbackStoreProvider, poiPhoneFeedbackActorProvider, navigationDataSourceProvider);
    this.navigationMusicViewModelProvider = app.di.navigation.NavigationStateFactory.create(appAccessorsProvider, navigationMusicActorProvider, reportStateProviderProvider, navigationConfigSourceProvider);
    this.offlineAreasViewModelProvider = app.di.settings.QuadDependencyFactory.create(appAccessorsProvider, settingsInteractorProvider, offlineDownloadViewModelProvider, localizedTextProvider);
    this.tempStateActionCreatorProvider = DoubleCheck.provider((Provider) () -> new actioncreator.TempStateActionCreator((app.core.StoreDispatcher) storeDispatcherProvider.get()));
    this.routeDataProviderProvider = DoubleCheck.provider(navigation.RoutingDataFactory.create(locationSnapshotProvider, routingResultSourceProvider, appConfigProviderProvider, routeSourceProviderProvider, settingsRepositoryProvider, routeRepositoryProvider, tempStateActionCreatorProvider));
    this.restrictionNavigationPresenterProvider = navigation.RestrictionNavigationPresenterFactory.create(storeDispatcherProvider, routeRepositoryProvider, settingsRepositoryProvider, errorMapperProvider, settingsInteractorProvider, routeSourceProviderProvider, routeDataProviderProvider, routingResultSourceProvider, voiceConfigStoreProvider, navigationDataSourceProvider, navigationEventActionsProvider, discoverActorProvider, jalnoMexActionCreatorProvider);
    this.restrictionSettingsViewModelProvider = app.di.settings2.RestrictionDialogFactory.create(appAccessorsProvider, settingsInteractorProvider, restrictionSettingsProviderProvider, routingResultSourceProvider, localizedTextProvider, restrictionNavigationPresenterProvider, navigationDataSourceProvider);
    this.contributeApiProvider = DoubleCheck.provider(app.di2.ProvideSearchServiceFactory.create(httpModule, serviceUrlsProvider, builderProvider4));
    this.contributionsMapperProvider = DoubleCheck.provider(app.mapper.ContributionsMapperFactory.getInstance());
    this.contributionsRepositoryImplProvider = DoubleCheck.provider(app.data.repository.PoiRepositoryFactoryA.create(contributeApiProvider, dataErrorMapperProvider, contributionsMapperProvider));
    this.contributionsApiProvider = DoubleCheck.provider(app.di2.ContributionsApiProviderFactory.create(navigationBindingsModule, contributionsRepositoryImplProvider));
    this.contributionsActorProvider = DoubleCheck.provider((Provider) () -> new contribute.ContributionsActor((app.core.StoreDispatcher) storeDispatcherProvider.get(), (app.core.ContributionsApi) contributionsApiProvider.get(), (app.store2.UserAccountStore) userAccountStoreProvider.get(), (app.store2.ContributionsStore) contributionsStoreProvider.get(), (app.core.NavigationDataSource) navigationDataSourceProvider.get()));
    this.poiImageActionsProvider = DoubleCheck.provider(app.poi.image.PoiImageActionsFactory.create(contributionViewModelProvider, errorMapperProvider, storeDispatcherProvider));
    this.profileApiProvider = DoubleCheck.provider(app.di2.DaoServiceFactory.create(httpModule, serviceUrlsProvider, builderProvider4));
    this.userProfileRepositoryProvider = DoubleCheck.provider(app.data.repository.UserProfileRepositoryFactory.create(profileApiProvider, dataErrorMapperProvider));
    this.profileRepositoryProvider = userProfileRepositoryProvider;
    this.profilePresenterProvider = (Provider) () -> new app.profile.presenter.ProfilePresenter((app.core.StoreDispatcher) storeDispatcherProvider.get(), (app.core.ProfileRepository) profileRepositoryProvider.get(), (app.core.UserAccountRepository) userAccountRepositoryProvider.get(), (app.core.ErrorMapper) errorMapperProvider.get());
    this.galleryApiProvider = DoubleCheck.provider(app.di2.TrafficFactory.create(httpModule, serviceUrlsProvider, builderProvider4));
    this.galleryRepositoryImplProvider = DoubleCheck.provider(app.data.repository.RegionSearchStoreFactory.create(galleryApiProvider, dataErrorMapperProvider));
    this.galleryApiProvider2 = DoubleCheck.provider(app.di2.BindGalleryApiFactory.create(navigationBindingsModule, galleryRepositoryImplProvider));
    this.galleryActionCreatorProvider = DoubleCheck.provider(app.injection.batch.ComponentFactory.create(storeDispatcherProvider, galleryApiProvider2, errorMapperProvider));
    this.galleryViewModelProvider = app.di3.MapScreenViewModelFactory.create(appAccessorsProvider, appNavigationActionCreatorProvider, contributionsActorProvider, poiActorProvider, poiImageActionsProvider, profilePresenterProvider, poiDetailsSourceProvider, poiDetailsStateProvider, galleryActionCreatorProvider, navigationDataSourceProvider, localizedTextProvider);
    this.reportImageViewModelProvider = app.di3.ScreenViewModelFactory.create(appAccessorsProvider, localizedTextProvider, poiDetailsStateProvider, poiImageActionsProvider, navigationDataSourceProvider);
    this.stopBundleListApiProvider = DoubleCheck.provider(app.di2.StopBundleListApiFactory.create(httpModule, serviceUrlsProvider, builderProvider4));
    this.stopRepositoryImplProvider = DoubleCheck.provider(app.data.repository.SettingsStoreFactory.create(placesApiProvider, stopBundleListApiProvider, routingRepositoryProvider, pointNavigationDetailMapperProvider, dataErrorMapperProvider));
    this.navigationApiProvider2 = DoubleCheck.provider(app.di2.ProvideSearchResultFactory.create(navigationBindingsModule, stopRepositoryImplProvider));
    this.navigationParkingActorProvider = DoubleCheck.provider((Provider) () -> new app.action.navigation.NavigationParkingActor((app.core.StoreDispatcher) storeDispatcherProvider.get(), (app.core.NavigationApi) navigationApiProvider2.get(), (app.core.NavigationConfigSource) navigationConfigSourceProvider.get(), (app.store2.ParkingStateHolder) parkingStateHolderProvider.get(), (app.store2.RoutingResultSource) routingResultSourceProvider.get(), (app.store2.LocationSnapshot) locationSnapshotProvider.get()));
    this.navigationParkingViewModelProvider = app.injection.SharedProviderFactory.create(appAccessorsProvider, parkingStateHolderProvider, navigationParkingActorProvider);
    this.routeFeedbackPresenterProvider = (Provider) () -> new feedback.RouteFeedbackPresenter((app.core.StoreDispatcher) storeDispatcherProvider.get(), (app.core.RouteRepository) routeRepositoryProvider.get(), (app.core.NavigationHistoryStore) navigationHistoryStoreProvider.get(), (app.core.ErrorMapper) errorMapperProvider.get());
    this.navigationSnapshotStoreProvider = DoubleCheck.provider(app.device.ContextStoreFactory.create(contextProvider));
    this.snapshotRepositoryImplProvider = DoubleCheck.provider(app.data.repository.MapDataFactory.create(navigationSnapshotStoreProvider));
    this.snapshotRepositoryProvider = DoubleCheck.provider(app.di2.ProvideSnapshotRepositoryFactory.create(navigationBindingsModule, snapshotRepositoryImplProvider));
    this.snapshotActionsProvider = DoubleCheck.provider((Provider) () -> new app.snapshot.SnapshotActions((app.core.StoreDispatcher) storeDispatcherProvider.get(), (app.core.SnapshotRepository) snapshotRepositoryProvider.get()));
    this.routingActionPresenterProvider = navigation.RoutingActionPresenterFactory.create(storeDispatcherProvider, routeRepositoryProvider, settingsRepositoryProvider, errorMapperProvider, routeSourceProviderProvider, routingResultSourceProvider, routeDataProviderProvider, voiceConfigStoreProvider, navigationDataSourceProvider, navigationEventActionsProvider, discoverActorProvider, jalnoMexActionCreatorProvider);
    this.stopActionsProvider = DoubleCheck.provider((Provider) () -> new app.stop.navigation.StopActions((app.core.NavigationApi) navigationApiProvider2.get(), (app.core.RouteRepository) routeRepositoryProvider.get(), (app.store2.NavigationEventStore) navigationEventStoreProvider.get(), (app.core.ErrorMapper) errorMapperProvider.get(), (app.core.AnalyticsManager) analyticsManagerProvider.get(), (app.core.StoreDispatcher) storeDispatcherProvider.get()));
    this.navigationSettingsViewModelProvider = app.main.MainComponentFactory.create(applicationProvider, appAccessorsProvider, localizedTextProvider, routeFeedbackPresenterProvider, snapshotActionsProvider, settingsInteractorProvider, appNavigationActionCreatorProvider, distanceFormatterProvider, routingActionPresenterProvider, stopActionsProvider, routingResultSourceProvider, navigationDataSourceProvider, navigationRouteActorProvider, navigationEventStoreProvider, navigationConfigSourceProvider);
    this.bottomOptionsViewModelProvider = app.poi.options.ProfileViewModelFactory.create(localizedTextProvider, appAccessorsProvider, appStateStoreProvider, poiDetailsSourceProvider, storeStateHolderProvider, savedPlacesStoreProvider2, navigationDataSourceProvider);
    this.routingActionCreatorProvider = DoubleCheck.provider(navigation.RoutingActionCreatorFactory.create(storeDispatcherProvider, routeRepositoryProvider, appConfigProviderProvider, navigationDataSourceProvider, errorMapperProvider, settingsRepositoryProvider));
    this.routesViewModelProvider = app.pt.routes.ViewModelProviderFactory.create(routingActionCreatorProvider, navigationDataSourceProvider, routingResultSourceProvider, restrictionSettingsProviderProvider, localizedTextProvider, settingsInteractorProvider, appAccessorsProvider);
    this.indoorApiProvider = DoubleCheck.provider(app.di2.IndoorApiProviderFactory.create(httpModule, serviceUrlsProvider, builderProvider4));
    this.indoorCollectionRepositoryImplProvider = DoubleCheck.provider(app.data.repository.IndoorCollectionRepositoryFactory.create(indoorApiProvider));
    this.indoorRepositoryProvider = DoubleCheck.provider(app.di2.BindIndoorRepositoryFactory.create(navigationBindingsModule, indoorCollectionRepositoryImplProvider));
    this.indoorPresenterProvider = indoor.IndoorPresenterFactory.create(storeDispatcherProvider, indoorRepositoryProvider, appAccessorsProvider);
    this.indoorViewModelProvider = indoor.map.IndoorViewModelFactory.create(applicationProvider, appAccessorsProvider, indoorPresenterProvider);
    this.navigationStoriesApiProvider = DoubleCheck.provider(app.di2.ProvideNavigationStoriesApiFactory.create(httpModule, serviceUrlsProvider, builderProvider4));
    this.evriTraRepositoryImplProvider = DoubleCheck.provider(app.data.repository.TrafficFactory.create(navigationStoriesApiProvider));
    this.navigationStoriesRepositoryProvider = DoubleCheck.provider(app.di2.ProvideNavigationStoriesRepositoryFactory.create(navigationBindingsModule, evriTraRepositoryImplProvider));
    this.evriTraActionCreatorProvider = DoubleCheck.provider((Provider) () -> new navigation.story.EvriTraActionCreator((app.core.StoreDispatcher) storeDispatcherProvider.get(), (app.core.NavigationStoriesRepository) navigationStoriesRepositoryProvider.get(), (app.store2.EvriTraStore) evriTraStoreProvider.get(), (app.store2.RoutingResultSource) routingResultSourceProvider.get(), (app.store2.BStateProvider) bStateProviderProvider.get(), (app.core.NavigationDataSource) navigationDataSourceProvider.get()));
    this.navigationViewsActorProvider = DoubleCheck.provider((Provider) () -> new app.action.navigation.NavigationViewsActor((app.core.StoreDispatcher) storeDispatcherProvider.get()));
    this.fasterRouteAlertActionCreatorProvider = DoubleCheck.provider(app.di.provider.SingleProviderFactory.create(storeDispatcherProvider));
    this.fasterRouteDetectorImplProvider = DoubleCheck.provider((Provider) () -> new navigation.fasterroute.FasterRouteDetectorImpl((app.core.NavigationConfigSource) navigationConfigSourceProvider.get(), (app.maps.ElapsedTimeSource) elapsedTimeSourceProvider.get()));
    this.rerouteQuestionProvider = fasterRouteDetectorImplProvider;
    this.cameraConfigProvider = DoubleCheck.provider(app.di2.ProvideCameraConfigFactory.create(offlineModule, navigationConfigSourceProvider));
    this.zoomControllerProvider = app.di2.ProvideRequestClientFactory.create(offlineModule, cameraConfigProvider, elapsedTimeSourceProvider);
    this.navigationViewModelProvider = ir.obredex.navigation.ui.NavigationViewModelFactory.create(applicationProvider, appAccessorsProvider, restrictionSettingsProviderProvider, navigationStatusProvider, navigationProgressStateHolderProvider, offRouteStateHolderProvider, lanraToStateProviderProvider, lanraToActorProvider, evriTraStoreProvider, evriTraActionCreatorProvider, navigationViewsActorProvider, stateProviderProvider, navigationStateActorProvider, serviceLifecycleActorProvider, screenStateActorProvider, fasterRouteAlertActionCreatorProvider, routeProgressSourceProvider, routingResultSourceProvider, navigationProgressActorProvider, appConfigProviderProvider, mapFeedbackStateProvider, elapsedTimeSourceProvider, navigationConfigSourceProvider, rerouteQuestionProvider, aStateProviderProvider, okHttpClientProvider, navigationDataSourceProvider, zoomControllerProvider, cameraConfigProvider, rerouteOnDemandSettingsProvider, appLifeCycleProviderProvider, availabilityProviderProvider, jammingAwareLocationEngineProviderProvider, warningQueueProvider);
    this.homeViewModelProvider = ir.obredex.presentation.home.HomeViewModel_Factory.create(applicationProvider, appAccessorsProvider, localizedTextProvider, locationTrackerProvider, appConfigActorProvider);
    this.mapLayersApiProvider = DoubleCheck.provider(app.di2.ProvideSearchRequestFactory.create(httpModule, serviceUrlsProvider, builderProvider4));
    this.mapRepresentationsStoreProvider = DoubleCheck.provider(app.device.MapRepresentationsStoreFactory.create(mapRepresentationsPreferencesProvider));
    this.layerVisibilityStoreProvider = DoubleCheck.provider((Provider) () -> new app.device.LayerVisibilityStore((android.content.Context) contextProvider.get()));
    this.mapRepresentationsRepositoryProvider = DoubleCheck.provider(app.data.repository.MapRepresentationsRepositoryFactory.create(mapLayersApiProvider, mapRepresentationsStoreProvider, dataErrorMapperProvider, layerVisibilityStoreProvider, generalPreferencesProvider));
    this.layerRepositoryProvider = DoubleCheck.provider(app.di2.StorageFactory.create(navigationBindingsModule, mapRepresentationsRepositoryProvider));
  }

  private void initialize4() {
    this.mapStateActorProvider = DoubleCheck.provider((Provider) () -> new profile.MapStateActor((app.core.StoreDispatcher) storeDispatcherProvider.get(), (app.core.LayerRepository) layerRepositoryProvider.get(), (app.core.ErrorMapper) errorMapperProvider.get()));
    this.layerTrackerProvider = DoubleCheck.provider((Provider) () -> new tracking.LayerTracker((app.core.StoreDispatcher) storeDispatcherProvider.get(), (app.core.NavigationAnalyticsLogger) navigationAnalyticsLoggerProvider.get(), (profile.MapStateActor) mapStateActorProvider.get()));
    this.navigationActionCreatorProvider = DoubleCheck.provider(navigation.NavigationActionCreatorFactory.create(storeDispatcherProvider));
    this.layersViewModelProvider = ir.obredex.presentation.layers.LayersPresenterFactory.create(appAccessorsProvider, localizedTextProvider, layersContractProvider, layerTrackerProvider, savedPlacesStoreProvider2, navigationActionCreatorProvider, navigationDataSourceProvider);
    this.feedbackSubmitViewModelProvider = ir.obredex.presentation.routing.feedback.FeedbackSubmitViewModelFactory.create();
    this.routeFeedbackViewModelProvider = ir.obredex.presentation.routing.feedback.RouteFeedbackViewModelFactory.create(localizedTextProvider, appAccessorsProvider, routeFeedbackPresenterProvider, appConfigActorProvider);
    this.locationManagerProvider = DoubleCheck.provider((Provider) () -> new action.LocationManager((android.app.Application) applicationProvider.get(), (app.core.StoreDispatcher) storeDispatcherProvider.get()));
    this.sessionTrackerProvider = DoubleCheck.provider((Provider) () -> new profile.SessionTracker((app.core.StoreDispatcher) storeDispatcherProvider.get(), (app.core.UserAccountRepository) userAccountRepositoryProvider.get()));
    this.cacheManagerProvider = DoubleCheck.provider((Provider) () -> new profile.CacheManager((android.content.Context) contextProvider.get()));
    this.locationCacheProvider = DoubleCheck.provider((Provider) () -> new location.LocationCache((android.app.Application) applicationProvider.get()));
    this.savedPlacesSyncHelperProvider = DoubleCheck.provider((Provider) () -> new sync.SavedPlacesSyncHelper((api.SessionTokenStore) sessionTokenStoreProvider.get()));
    this.themeSettingProvider = DoubleCheck.provider((Provider) () -> new theme.ThemeSetting((app.core.StoreDispatcher) storeDispatcherProvider.get()));
    this.searchQuickAccessRepositoryImplProvider = DoubleCheck.provider(app.data.repository.RouteStoreFactory.create(searchApiProvider, dataErrorMapperProvider, dispatcherProviderProvider));
    this.searchQuickAccessRepositoryProvider = DoubleCheck.provider(app.di2.ProvideSearchQuickAccessRepositoryFactory.create(navigationBindingsModule, searchQuickAccessRepositoryImplProvider));
    this.searchReviewRepositoryImplProvider = DoubleCheck.provider(app.data.repository.PoiLocalFactory.create(searchTabApiProvider));
    this.searchTabRepositoryProvider = searchReviewRepositoryImplProvider;
    this.trendApiProvider = DoubleCheck.provider(app.di2.ProvideTrafficRequestFactory.create(httpModule, serviceUrlsProvider, builderProvider4));
    this.trendsRepositoryImplProvider = DoubleCheck.provider(app.data.repository.PoiDetailsFactory.create(trendApiProvider, dataErrorMapperProvider));
    this.searchTrendApiProvider = DoubleCheck.provider(app.di2.ProvideRouteStepFactory.create(navigationBindingsModule, trendsRepositoryImplProvider));
    this.roomDatabaseProvider = appDatabaseProvider;
    this.historyPlacesDaoImplProvider = DoubleCheck.provider((Provider) () -> new app.data.history.HistoryPlacesDaoImpl((androidx.room.RoomDatabase) roomDatabaseProvider.get()));
    this.historyPlacesDaoProvider = historyPlacesDaoImplProvider;
    this.historyPlaceRepositoryProvider = DoubleCheck.provider(app.data.repository.LocationSearchFactory.create(historyPlacesDaoProvider, locationApiProvider, favoriteCategoryDaoProvider));
    this.historyApiProvider = DoubleCheck.provider(app.di2.BindHistoryApiFactory.create(navigationBindingsModule, historyPlaceRepositoryProvider));
    this.searchActorProvider = DoubleCheck.provider(app.search.modules.SearchStateFactory.create(storeDispatcherProvider, searchRepositoryProvider, searchQuickAccessRepositoryProvider, searchTabRepositoryProvider, searchTrendApiProvider, errorMapperProvider, navigationDataSourceProvider, historyApiProvider, baladLoggerProvider, scopeProviderProvider));
    this.migrationRunnerProvider = DoubleCheck.provider((Provider) () -> new app.migration.MigrationRunner((config.AppConfigActor) appConfigActorProvider.get(), (app.preferences.GeneralPreferences) generalPreferencesProvider.get(), (app.util.BaladLogger) baladLoggerProvider.get()));
    this.splashViewModelProvider = ir.obredex.presentation.splash.SplashViewModel_Factory.create(applicationProvider, appAccessorsProvider, localizedTextProvider, navigationDataSourceProvider, cameraActionCreatorProvider, generalPreferencesProvider, locationManagerProvider, appConfigActorProvider, sessionTrackerProvider, cacheManagerProvider, settingsInteractorProvider, locationCacheProvider, savedPlacesSyncHelperProvider, appNavigationActionCreatorProvider, themeSettingProvider, layersContractProvider, deepLinkParserProvider, appConfigProviderProvider, requestConfigProvider, deepLinkHandlerProvider, searchActorProvider, locationSnapshotProvider, cameraContractProvider, searchContractProvider, savedPlacesSyncActorProvider, jalnoMexActionCreatorProvider, gnssJammingActionCreatorProvider, migrationRunnerProvider);
    this.addEditMissingPlaceActionCreatorProvider = DoubleCheck.provider(action.poi.AddEditMissingPlaceActionCreator_Factory.create(storeDispatcherProvider, userAccountRepositoryProvider, deviceInfoProvider, debugConfigProvider));
    this.poiImageUploadActionsProvider = DoubleCheck.provider(app.poi.image.PoiImageUploadActionsFactory.create(contributionViewModelProvider, errorMapperProvider, storeDispatcherProvider));
    this.baseRoutingPresenterProvider = navigation.BaseRoutingPresenterFactory.create(storeDispatcherProvider, routeRepositoryProvider, settingsRepositoryProvider, errorMapperProvider, routeSourceProviderProvider, routingResultSourceProvider, routeDataProviderProvider, appConfigProviderProvider, navigationDataSourceProvider, navigationEventActionsProvider, discoverActorProvider, jalnoMexActionCreatorProvider);
    this.deleteSavedPlaceActionCreatorProvider = DoubleCheck.provider((Provider) () -> new app.favorite.sync.DeleteSavedPlaceActionCreator((app.core.StoreDispatcher) storeDispatcherProvider.get(), (app.core.SavedPlaceRepository) savedPlaceRepositoryProvider.get(), (app.core.ErrorMapper) errorMapperProvider.get()));
    this.getSavedPlacesActionCreatorProvider = DoubleCheck.provider((Provider) () -> new app.favorite.sync.GetSavedPlacesActionCreator((app.core.StoreDispatcher) storeDispatcherProvider.get(), (app.core.SavedPlaceRepository) savedPlaceRepositoryProvider.get(), (app.core.ErrorMapper) errorMapperProvider.get()));
    this.raldaTiaPresenterProvider = action.poi.AddEditMissingPlaceSubmitFactory.create(storeDispatcherProvider, contributionViewModelProvider, errorMapperProvider, navigationDataSourceProvider, userAccountRepositoryProvider);
    this.poiQuestionActorProvider = DoubleCheck.provider(action.poi.AddEditMissingPlaceSearchFactory.create(storeDispatcherProvider, contributionViewModelProvider, errorMapperProvider));
    this.historyStoreProvider = DoubleCheck.provider((Provider) () -> new app.store2.HistoryStore((app.core.StoreDispatcher) storeDispatcherProvider.get()));
    this.historyPlacesViewModelProvider = (Provider) () -> new app.history.HistoryPlacesViewModel((app.core.StoreDispatcher) storeDispatcherProvider.get(), (app.core.HistoryApi) historyApiProvider.get(), (app.util.BaladLogger) baladLoggerProvider.get());
    this.historyManagerProvider = DoubleCheck.provider((Provider) () -> new app.host.HistoryManager((app.store2.HistoryStore) historyStoreProvider.get(), (app.history.HistoryPlacesViewModel) historyPlacesViewModelProvider.get(), (app.appstate.AppStateStore) appStateStoreProvider.get()));
    this.poiFacilitiesActorProvider = DoubleCheck.provider(action.poi.AddEditMissingPlaceStoreFactory.create(searchBundleRepositoryProvider, scopeProviderProvider, storeDispatcherProvider));
    this.poiSheetViewModelProvider = poi.details.MainViewModelFactory.create(applicationProvider, appAccessorsProvider, distanceFormatterProvider, localizedTextProvider, poiActorProvider, poiDetailsSourceProvider, poiProductMenuActorProvider, profilePresenterProvider, poiReviewsContractProvider, suggestionStateProviderProvider, contributionsStoreProvider, navigationDataSourceProvider, latLngEntityMapperProvider, userAccountStoreProvider, addEditMissingPlaceActionCreatorProvider, poiImageActionsProvider, poiImageUploadActionsProvider, appNavigationActionCreatorProvider, navigationStatusProvider, appConfigProviderProvider, locationSnapshotProvider, baseRoutingPresenterProvider, deleteSavedPlaceActionCreatorProvider, savedPlacesStoreProvider2, getSavedPlacesActionCreatorProvider, savedPlacePresenterProvider, contributionsActorProvider, raldaTiaPresenterProvider, poiQuestionActorProvider, galleryActionCreatorProvider, appStateStoreProvider, navigationDataSourceProvider, historyManagerProvider, poiFacilitiesActorProvider);
    this.poiViewModelProvider = poi.details.RouteViewModelFactory.create(localizedTextProvider, appAccessorsProvider, poiActorProvider, navigationDataSourceProvider, locationSnapshotProvider, poiDetailsSourceProvider, appStateStoreProvider);
    this.airPollutionViewModelProvider = (Provider) () -> new airpollution.AirPollutionViewModel((app.store2.AirPollutionContract) airPollutionContractProvider.get(), (map.airpollution.AirPollutionPresenter) airPollutionPresenterProvider.get(), (app.component.AppAccessors) appAccessorsProvider.get());
    this.alternativeRoutesActionsProvider = DoubleCheck.provider(navigation.RoutingStateFactory.create(storeDispatcherProvider, errorMapperProvider, routeDataProviderProvider, navigationEventStoreProvider));
    this.alternativeRouteViewModelProvider = (Provider) () -> new alternativeroute.AlternativeRouteViewModel((app.mapui.LocalizedText) localizedTextProvider.get(), (app.component.AppAccessors) appAccessorsProvider.get(), (app.store2.AStateProvider) aStateProviderProvider.get(), (navigation.AlternativeRoutesActions) alternativeRoutesActionsProvider.get(), (app.store2.LocationSnapshot) locationSnapshotProvider.get(), (app.store2.AppConfigProvider) appConfigProviderProvider.get(), (app.store2.RoutingResultSource) routingResultSourceProvider.get(), (app.core.AnalyticsManager) analyticsManagerProvider.get(), (app.store2.NavigationEventStore) navigationEventStoreProvider.get());
    this.contributeItemMapperProvider = DoubleCheck.provider((Provider) () -> new app.contribute3.ContributeItemMapper());
    this.contributeViewModelProvider = (Provider) () -> new app.contribute.ContributeViewModel((app.component.AppAccessors) appAccessorsProvider.get(), (app.profile.presenter.ProfilePresenter) profilePresenterProvider.get(), (action.poi.PoiActor) poiActorProvider.get(), (action.poi.RaldaTiaPresenter) raldaTiaPresenterProvider.get(), (contribute.ContributionsActor) contributionsActorProvider.get(), (app.mapui.LocalizedText) localizedTextProvider.get(), (feedback.RouteFeedbackPresenter) routeFeedbackPresenterProvider.get(), (action.poi.AddEditMissingPlaceActionCreator) addEditMissingPlaceActionCreatorProvider.get(), (app.poi.image.PoiImageUploadActions) poiImageUploadActionsProvider.get(), (app.store2.LocationSnapshot) locationSnapshotProvider.get(), (app.store2.ContributionsStore) contributionsStoreProvider.get(), (app.store2.UserStateHolder) userStateHolderProvider.get(), (app.store2.UserAccountStore) userAccountStoreProvider.get(), (app.appstate.AppStateStore) appStateStoreProvider.get(), (app.core.AnalyticsManager) analyticsManagerProvider.get(), (app.contribute3.ContributeItemMapper) contributeItemMapperProvider.get(), (app.store2.AppConfigProvider) appConfigProviderProvider.get());
    this.contributeYesNoViewModelProvider = (Provider) () -> new app.contribute2.ContributeYesNoViewModel((app.component.AppAccessors) appAccessorsProvider.get(), (app.mapui.LocalizedText) localizedTextProvider.get(), (app.store2.ContributionsStore) contributionsStoreProvider.get(), (contribute.ContributionsActor) contributionsActorProvider.get(), (app.navigation.AppNavigationActionCreator) appNavigationActionCreatorProvider.get(), (app.core.NavigationDataSource) navigationDataSourceProvider.get());
    this.contributionsViewModelProvider = (Provider) () -> new app.contribute2.ContributionsViewModel((app.component.AppAccessors) appAccessorsProvider.get(), (app.store2.ContributionsStore) contributionsStoreProvider.get(), (app.store2.LocationSnapshot) locationSnapshotProvider.get(), (contribute.ContributionsActor) contributionsActorProvider.get(), (action.poi.PoiActor) poiActorProvider.get(), (action.poi.RaldaTiaPresenter) raldaTiaPresenterProvider.get(), (app.profile.presenter.ProfilePresenter) profilePresenterProvider.get(), (app.poi.image.PoiImageActions) poiImageActionsProvider.get(), (app.mapui.LocalizedText) localizedTextProvider.get(), (app.core.NavigationDataSource) navigationDataSourceProvider.get());
    this.filtersViewModelProvider = (Provider) () -> new app.discover.filters.FiltersViewModel((android.app.Application) applicationProvider.get(), (app.component.AppAccessors) appAccessorsProvider.get(), (app.appstate.AppStateStore) appStateStoreProvider.get(), (app.store2.PoiBundleStore) poiBundleStoreProvider.get(), (discover2.DiscoverActor) discoverActorProvider.get(), (app.core.AnalyticsManager) analyticsManagerProvider.get());
    this.dynamitePoiViewModelProvider = (Provider) () -> new app.dynamite.DynamitePoiViewModel((action.poi.PoiProductMenuActor) poiProductMenuActorProvider.get(), (app.store2.LocationSnapshot) locationSnapshotProvider.get(), (app.store2.AppConfigProvider) appConfigProviderProvider.get(), (app.store2.NavigationStatus) navigationStatusProvider.get(), (app.contribute3.LatLngEntityMapper) latLngEntityMapperProvider.get(), (navigation.BaseRoutingPresenter) baseRoutingPresenterProvider.get(), (deeplink.DeepLinkHandler) deepLinkHandlerProvider.get(), (app.deeplink3.DeepLinkParser) deepLinkParserProvider.get(), (app.core.NavigationDataSource) navigationDataSourceProvider.get());
    this.exploreFeedApiProvider = DoubleCheck.provider(app.di2.ProvideMapServiceFactory.create(httpModule, serviceUrlsProvider, builderProvider4));
    this.exploreRepositoryImplProvider = DoubleCheck.provider(app.data.repository.SearchControllerFactory.create(exploreFeedApiProvider, rawUrlApiProvider, dataErrorMapperProvider, favoriteCategoryDaoProvider));
    this.exploreApiProvider = DoubleCheck.provider(app.di2.GatewayFactory.create(navigationBindingsModule, exploreRepositoryImplProvider));
    this.explorePoiListActorProvider = DoubleCheck.provider((Provider) () -> new explore.ExplorePoiListActor((app.core.StoreDispatcher) storeDispatcherProvider.get(), (app.core.ExploreApi) exploreApiProvider.get(), (app.core.ErrorMapper) errorMapperProvider.get()));
    this.explorePoiListViewModelProvider = (Provider) () -> new app.explore.poilist.ExplorePoiListViewModel((app.mapui.LocalizedText) localizedTextProvider.get(), (app.component.AppAccessors) appAccessorsProvider.get(), (explore.ExplorePoiListActor) explorePoiListActorProvider.get(), (app.store2.PoiListStateHolder) poiListStateHolderProvider.get(), (app.core.NavigationDataSource) navigationDataSourceProvider.get(), (app.poi.image.PoiImageActions) poiImageActionsProvider.get(), (action.poi.PoiActor) poiActorProvider.get(), (app.store2.LocationSnapshot) locationSnapshotProvider.get());
    this.exploreApiProvider2 = DoubleCheck.provider(app.di2.ProvideExploreApiFactory.create(httpModule, serviceUrlsProvider, builderProvider4));
    this.publicPlaceCategoriesRepositoryImplProvider = DoubleCheck.provider(app.data.repository.TrackingRepositoryFactory.create(exploreApiProvider2, poiFacilitiesApiProvider, dispatcherProviderProvider, dataErrorMapperProvider));
    this.publicPlaceCategoryRepositoryProvider = DoubleCheck.provider(app.di2.ManagerFactory.create(navigationBindingsModule, publicPlaceCategoriesRepositoryImplProvider));
    this.publicPlaceCategoriesActorProvider = DoubleCheck.provider((Provider) () -> new savedplaces.action.PublicPlaceCategoriesActor((app.core.StoreDispatcher) storeDispatcherProvider.get(), (app.dispatch.ScopeProvider) scopeProviderProvider.get(), (app.core.PublicPlaceCategoryRepository) publicPlaceCategoryRepositoryProvider.get()));
    this.publicPlaceCategoryDetailsActorProvider = DoubleCheck.provider((Provider) () -> new savedplaces.action.PublicPlaceCategoryDetailsActor((app.core.StoreDispatcher) storeDispatcherProvider.get(), (app.dispatch.ScopeProvider) scopeProviderProvider.get(), (app.core.PublicPlaceCategoryRepository) publicPlaceCategoryRepositoryProvider.get()));
    this.publicCategoriesViewModelProvider = (Provider) () -> new app.favorite.publiccategory.PublicCategoriesViewModel((app.component.AppAccessors) appAccessorsProvider.get(), (savedplaces.action.PublicPlaceCategoriesActor) publicPlaceCategoriesActorProvider.get(), (app.store2.ReportState) reportStateProvider.get(), (app.navigation.AppNavigationActionCreator) appNavigationActionCreatorProvider.get(), (savedplaces.action.PublicPlaceCategoryDetailsActor) publicPlaceCategoryDetailsActorProvider.get());
    this.addSavedPlaceActionCreatorProvider = DoubleCheck.provider((Provider) () -> new app.favorite.sync.AddSavedPlaceActionCreator((app.core.StoreDispatcher) storeDispatcherProvider.get(), (app.core.SavedPlaceRepository) savedPlaceRepositoryProvider.get(), (app.core.ErrorMapper) errorMapperProvider.get()));
    this.editFavoritesActionCreatorProvider = DoubleCheck.provider((Provider) () -> new app.favorite.sync.EditFavoritesActionCreator((app.core.StoreDispatcher) storeDispatcherProvider.get(), (app.core.SavedPlaceRepository) savedPlaceRepositoryProvider.get(), (app.core.ErrorMapper) errorMapperProvider.get()));
    this.savedPlacesViewModelProvider = (Provider) () -> new app.favorites.SavedPlacesViewModel((app.component.AppAccessors) appAccessorsProvider.get(), (app.favorite.sync.AddSavedPlaceActionCreator) addSavedPlaceActionCreatorProvider.get(), (app.favorite.sync.GetSavedPlacesActionCreator) getSavedPlacesActionCreatorProvider.get(), (app.favorite.sync.EditFavoritesActionCreator) editFavoritesActionCreatorProvider.get(), (app.favorite.sync.DeleteSavedPlaceActionCreator) deleteSavedPlaceActionCreatorProvider.get(), (app.store2.SavedPlacesStore) savedPlacesStoreProvider2.get(), (app.appstate.AppStateStore) appStateStoreProvider.get(), (app.store2.RoutingResultSource) routingResultSourceProvider.get(), (app.store2.AppConfigProvider) appConfigProviderProvider.get(), (app.store2.UserAccountStore) userAccountStoreProvider.get(), (config.AppConfigActor) appConfigActorProvider.get(), (app.core.NavigationDataSource) navigationDataSourceProvider.get(), (app.mapui.LocalizedText) localizedTextProvider.get(), (savedplaces.action.PublicPlaceCategoriesActor) publicPlaceCategoriesActorProvider.get(), (app.store2.ReportState) reportStateProvider.get(), (savedplaces.action.PublicPlaceCategoryDetailsActor) publicPlaceCategoryDetailsActorProvider.get(), (app.store2.CameraContract) cameraContractProvider.get(), (app.favorite.sync.SavedPlacePresenter) savedPlacePresenterProvider.get(), (action.poi.PoiActor) poiActorProvider.get(), (navigation.NavigationActionCreator) navigationActionCreatorProvider.get(), (camera.CameraActionCreator) cameraActionCreatorProvider.get(), (app.store2.LocationSnapshot) locationSnapshotProvider.get(), (navigation.RoutingActionPresenter) routingActionPresenterProvider.get());
    this.pointNavigationInfoActionProvider = DoubleCheck.provider(navigation.RouteOptionsFactory.create(routeRepositoryProvider, errorMapperProvider, storeDispatcherProvider));
    this.reportWayViewModelProvider = (Provider) () -> new app.feedback.ReportWayViewModel((app.component.AppAccessors) appAccessorsProvider.get(), (app.store2.PickedLocationState) pickedLocationStateProvider.get(), (feedback.RouteFeedbackPresenter) routeFeedbackPresenterProvider.get(), (navigation.PointNavigationInfoAction) pointNavigationInfoActionProvider.get());
    this.liveLocationViewModelProvider = (Provider) () -> new app.livelocation.LiveLocationViewModel((livelocation.LiveLocationActions) liveLocationActionsProvider.get(), (app.store2.StateHolder) stateHolderProvider.get(), (app.store2.NavigationStatus) navigationStatusProvider.get(), (app.mapui.LocalizedText) localizedTextProvider.get(), (app.core.NavigationDataSource) navigationDataSourceProvider.get(), (app.component.AppAccessors) appAccessorsProvider.get());
    this.mapSettingsPresenterProvider = (Provider) () -> new app.map.settings.MapSettingsPresenter((app.component.AppAccessors) appAccessorsProvider.get(), (app.offline.SettingsInteractor) settingsInteractorProvider.get(), (app.mapui.LocalizedText) localizedTextProvider.get(), (app.core.NavigationDataSource) navigationDataSourceProvider.get());
    this.userAccountActorProvider = DoubleCheck.provider((Provider) () -> new app.profile.presenter.UserAccountActor((app.core.StoreDispatcher) storeDispatcherProvider.get(), (app.core.UserAccountRepository) userAccountRepositoryProvider.get(), (app.core.ErrorMapper) errorMapperProvider.get()));
    this.optionsViewModelProvider = (Provider) () -> new app.menu.OptionsViewModel((app.component.AppAccessors) appAccessorsProvider.get(), (app.offline.SettingsInteractor) settingsInteractorProvider.get(), (app.profile.presenter.UserAccountActor) userAccountActorProvider.get(), (app.mapui.LocalizedText) localizedTextProvider.get(), (app.history.HistoryPlacesViewModel) historyPlacesViewModelProvider.get(), (app.core.NavigationDataSource) navigationDataSourceProvider.get());
    this.mainBottomSheetViewModelProvider = (Provider) () -> new app.navigation.MainBottomSheetViewModel((app.mapui.LocalizedText) localizedTextProvider.get(), (app.appstate.AppStateStore) appStateStoreProvider.get(), (app.navigation.AppNavigationActionCreator) appNavigationActionCreatorProvider.get(), (app.component.AppAccessors) appAccessorsProvider.get(), (app.store2.StoreStateHolder) storeStateHolderProvider.get(), (app.store2.RoutingResultSource) routingResultSourceProvider.get(), (app.core.NavigationDataSource) navigationDataSourceProvider.get());
    this.navigationMenuStoreProvider = app.navigation.menu.SelectMarkerViewModelFactory.create(appAccessorsProvider, settingsInteractorProvider, localizedTextProvider);
    this.routePreviewViewModelProvider = (Provider) () -> new app.navigation.preview.RoutePreviewViewModel((app.component.AppAccessors) appAccessorsProvider.get(), (android.app.Application) applicationProvider.get(), (app.core.NavigationDataSource) navigationDataSourceProvider.get(), (app.favorite.sync.AddSavedPlaceActionCreator) addSavedPlaceActionCreatorProvider.get(), (navigation.PointNavigationInfoAction) pointNavigationInfoActionProvider.get(), (app.mapui.LocalizedText) localizedTextProvider.get(), (app.contribute3.LatLngEntityMapper) latLngEntityMapperProvider.get(), (app.format.DistanceFormatter) distanceFormatterProvider.get(), (app.store2.CameraContract) cameraContractProvider.get(), (app.favorite.sync.DeleteSavedPlaceActionCreator) deleteSavedPlaceActionCreatorProvider.get(), (app.store2.RoutingResultSource) routingResultSourceProvider.get(), (app.store2.SavedPlacesStore) savedPlacesStoreProvider2.get(), (app.navigation.AppNavigationActionCreator) appNavigationActionCreatorProvider.get(), (app.appstate.AppStateStore) appStateStoreProvider.get(), (app.store2.PoiBundleStore) poiBundleStoreProvider.get());
    this.navigationHistoryRouteActionProvider = DoubleCheck.provider(navigation.RouteSessionFactory.create(storeDispatcherProvider, errorMapperProvider, routingResultSourceProvider, routeDataProviderProvider));
    this.recentNavigationViewModelProvider = (Provider) () -> new app.navigation.recent.RecentNavigationViewModel((app.component.AppAccessors) appAccessorsProvider.get(), (app.mapui.LocalizedText) localizedTextProvider.get(), (app.favorite.sync.SavedPlacePresenter) savedPlacePresenterProvider.get(), (app.action.navigation.NavigationRouteActor) navigationRouteActorProvider.get(), (app.core.NavigationDataSource) navigationDataSourceProvider.get(), (navigation.RoutingActionPresenter) routingActionPresenterProvider.get(), (app.store2.SavedPlacesStore) savedPlacesStoreProvider2.get(), (app.store2.RoutingResultSource) routingResultSourceProvider.get(), (navigation.NavigationHistoryRouteAction) navigationHistoryRouteActionProvider.get(), (navigation.NavigationEventActions) navigationEventActionsProvider.get(), (app.store2.NavigationStatus) navigationStatusProvider.get(), (app.store2.LocationSnapshot) locationSnapshotProvider.get(), (app.store2.AppConfigProvider) appConfigProviderProvider.get(), (app.store2.SearchContract) searchContractProvider.get(), (app.store2.PoiBundleStore) poiBundleStoreProvider.get());
    this.navigationRerouteViewModelProvider = (Provider) () -> new app.navigation.reroute.NavigationRerouteViewModel((app.component.AppAccessors) appAccessorsProvider.get(), (app.action.navigation.NavigationProgressActor) navigationProgressActorProvider.get(), (app.store2.NavigationProgressStateHolder) navigationProgressStateHolderProvider.get(), (app.camera.RerouteOnDemandSettings) rerouteOnDemandSettingsProvider.get());
    this.walkNavigationViewModelProvider = (Provider) () -> new app.navigation.walk.WalkNavigationViewModel((app.store2.RoutingResultSource) routingResultSourceProvider.get(), (belvilin.BelviLinActor) belviLinActorProvider.get(), (app.store2.BelviLinState) belviLinStateProvider.get(), (belvilin.PtAnalyticsManager) ptAnalyticsManagerProvider.get(), (location.jamming.JammingAwareLocationEngineProvider) jammingAwareLocationEngineProviderProvider.get(), (app.component.AppAccessors) appAccessorsProvider.get());
    this.walkRouteViewModelProvider = (Provider) () -> new app.navigation.walk.WalkRouteViewModel((app.store2.RoutingResultSource) routingResultSourceProvider.get(), (navigation.RoutingActionCreator) routingActionCreatorProvider.get(), (app.mapui.LocalizedText) localizedTextProvider.get(), (app.component.AppAccessors) appAccessorsProvider.get());
    this.facilitiesViewModelProvider = (Provider) () -> new app.poi.facilities.FacilitiesViewModel((app.component.AppAccessors) appAccessorsProvider.get(), (action.poi.PoiFacilitiesActor) poiFacilitiesActorProvider.get(), (app.store2.NavigationStateProvider) navigationStateProviderProvider.get(), (app.navigation.AppNavigationActionCreator) appNavigationActionCreatorProvider.get());
    this.ptAllTripsApiProvider = DoubleCheck.provider(app.di2.ProvidePtAllTripsApiFactory.create(httpModule, serviceUrlsProvider, builderProvider4));
    this.ptPoiRepositoryImplProvider = DoubleCheck.provider(app.data.repository.SearchSuggestionStoreFactory.create(ptAllTripsApiProvider, dataErrorMapperProvider));
    this.ptTripRepositoryProvider = DoubleCheck.provider(app.di2.ProvideSearchQueryFactory.create(navigationBindingsModule, ptPoiRepositoryImplProvider));
    this.poiTripsLoaderProvider = DoubleCheck.provider((Provider) () -> new poi.trips.PoiTripsLoader((app.core.StoreDispatcher) storeDispatcherProvider.get(), (app.core.PtTripRepository) ptTripRepositoryProvider.get()));
    this.ptTripsViewModelProvider = (Provider) () -> new app.poi.pttrips.PtTripsViewModel((poi.trips.PoiTripsLoader) poiTripsLoaderProvider.get(), (app.store2.PoiDetailsSource) poiDetailsSourceProvider.get(), (app.component.AppAccessors) appAccessorsProvider.get(), (app.mapui.LocalizedText) localizedTextProvider.get(), (app.store2.LocationSnapshot) locationSnapshotProvider.get(), (app.core.NavigationDataSource) navigationDataSourceProvider.get());
    this.poiQuestionViewModelProvider = (Provider) () -> new app.poi.question.PoiQuestionViewModel((app.component.AppAccessors) appAccessorsProvider.get(), (app.store2.PoiQuestionStateHolder) poiQuestionStateHolderProvider.get(), (app.store2.PoiDetailsSource) poiDetailsSourceProvider.get(), (action.poi.PoiQuestionActor) poiQuestionActorProvider.get(), (app.navigation.AppNavigationActionCreator) appNavigationActionCreatorProvider.get(), (app.core.NavigationDataSource) navigationDataSourceProvider.get(), (app.mapui.LocalizedText) localizedTextProvider.get());
    this.poiQuestionAnswerViewModelProvider = (Provider) () -> new app.poi.questionanswer.PoiQuestionAnswerViewModel((app.component.AppAccessors) appAccessorsProvider.get(), (app.store2.PoiQuestionStateHolder) poiQuestionStateHolderProvider.get(), (action.poi.PoiQuestionActor) poiQuestionActorProvider.get(), (app.profile.presenter.ProfilePresenter) profilePresenterProvider.get(), (app.navigation.AppNavigationActionCreator) appNavigationActionCreatorProvider.get(), (app.core.NavigationDataSource) navigationDataSourceProvider.get(), (app.mapui.LocalizedText) localizedTextProvider.get(), (app.store2.UserAccountStore) userAccountStoreProvider.get());
    this.poiQuestionAnswerViewModelProvider2 = (Provider) () -> new app.poi.questionanswer2.PoiQuestionAnswerViewModel((app.component.AppAccessors) appAccessorsProvider.get(), (app.store2.PoiQuestionStateHolder) poiQuestionStateHolderProvider.get(), (action.poi.PoiQuestionActor) poiQuestionActorProvider.get(), (app.navigation.AppNavigationActionCreator) appNavigationActionCreatorProvider.get(), (app.core.NavigationDataSource) navigationDataSourceProvider.get(), (app.mapui.LocalizedText) localizedTextProvider.get());
    this.poiReviewsViewModelProvider = (Provider) () -> new app.poi.reviews.PoiReviewsViewModel((app.component.AppAccessors) appAccessorsProvider.get(), (app.mapui.LocalizedText) localizedTextProvider.get(), (app.store2.PoiDetailsSource) poiDetailsSourceProvider.get(), (action.poi.RaldaTiaPresenter) raldaTiaPresenterProvider.get(), (app.poi.image.PoiImageActions) poiImageActionsProvider.get(), (app.profile.presenter.ProfilePresenter) profilePresenterProvider.get(), (app.store2.PoiReviewsContract) poiReviewsContractProvider.get(), (app.core.NavigationDataSource) navigationDataSourceProvider.get());
    this.profileViewModelProvider = (Provider) () -> new app.profile.ProfileViewModel((app.component.AppAccessors) appAccessorsProvider.get(), (app.mapui.LocalizedText) localizedTextProvider.get(), (app.profile.presenter.ProfilePresenter) profilePresenterProvider.get(), (app.navigation.AppNavigationActionCreator) appNavigationActionCreatorProvider.get(), (app.profile.presenter.UserAccountActor) userAccountActorProvider.get(), (app.store2.UserStateHolder) userStateHolderProvider.get(), (app.core.EventTracker) eventTrackerProvider.get());
    this.editProfileViewModelProvider = (Provider) () -> new app.profile.EditProfileViewModel((app.profile.presenter.ProfilePresenter) profilePresenterProvider.get(), (app.profile.presenter.UserAccountActor) userAccountActorProvider.get(), (app.store2.UserStateHolder) userStateHolderProvider.get(), (app.mapui.LocalizedText) localizedTextProvider.get(), (app.core.NavigationDataSource) navigationDataSourceProvider.get(), (app.component.AppAccessors) appAccessorsProvider.get());
    this.reportImageViewModelProvider2 = (Provider) () -> new app.review.report.ReportImageViewModel((app.component.AppAccessors) appAccessorsProvider.get(), (app.store2.PoiReviewsContract) poiReviewsContractProvider.get(), (action.poi.RaldaTiaPresenter) raldaTiaPresenterProvider.get(), (app.mapui.LocalizedText) localizedTextProvider.get(), (app.core.NavigationDataSource) navigationDataSourceProvider.get());
    this.savedPlaceActionCreatorProvider = DoubleCheck.provider((Provider) () -> new app.favorite.sync.SavedPlaceActionCreator((app.core.StoreDispatcher) storeDispatcherProvider.get(), (app.core.SavedPlaceRepository) savedPlaceRepositoryProvider.get(), (app.core.ErrorMapper) errorMapperProvider.get()));
    this.savedPlaceCategoryViewModelProvider = (Provider) () -> new app.savedplaces.SavedPlaceCategoryViewModel((app.component.AppAccessors) appAccessorsProvider.get(), (app.store2.SavedPlacesStore) savedPlacesStoreProvider2.get(), (app.favorite.sync.GetSavedPlacesActionCreator) getSavedPlacesActionCreatorProvider.get(), (app.store2.RoutingResultSource) routingResultSourceProvider.get(), (app.store2.AppConfigProvider) appConfigProviderProvider.get(), (app.favorite.sync.SavedPlaceActionCreator) savedPlaceActionCreatorProvider.get(), (app.store2.UserAccountStore) userAccountStoreProvider.get(), (app.appstate.AppStateStore) appStateStoreProvider.get(), (app.navigation.AppNavigationActionCreator) appNavigationActionCreatorProvider.get(), (app.mapui.LocalizedText) localizedTextProvider.get(), (action.poi.PoiActor) poiActorProvider.get(), (app.favorite.sync.SavedPlacePresenter) savedPlacePresenterProvider.get(), (navigation.NavigationActionCreator) navigationActionCreatorProvider.get(), (camera.CameraActionCreator) cameraActionCreatorProvider.get(), (app.store2.LocationSnapshot) locationSnapshotProvider.get(), (navigation.RoutingActionPresenter) routingActionPresenterProvider.get());
    this.editSavedPlaceActionCreatorProvider = DoubleCheck.provider((Provider) () -> new app.favorite.sync.EditSavedPlaceActionCreator((app.core.StoreDispatcher) storeDispatcherProvider.get(), (app.core.SavedPlaceRepository) savedPlaceRepositoryProvider.get(), (app.core.ErrorMapper) errorMapperProvider.get()));
    this.savedPlaceDetailViewModelProvider = (Provider) () -> new app.savedplaces.SavedPlaceDetailViewModel((app.component.AppAccessors) appAccessorsProvider.get(), (app.favorite.sync.GetSavedPlacesActionCreator) getSavedPlacesActionCreatorProvider.get(), (app.favorite.sync.DeleteSavedPlaceActionCreator) deleteSavedPlaceActionCreatorProvider.get(), (app.favorite.sync.EditSavedPlaceActionCreator) editSavedPlaceActionCreatorProvider.get(), (app.favorite.sync.SavedPlacePresenter) savedPlacePresenterProvider.get(), (app.store2.SavedPlacesStore) savedPlacesStoreProvider2.get());
    this.savedPlacesViewModelProvider2 = (Provider) () -> new app.savedplaces.SavedPlacesViewModel((app.component.AppAccessors) appAccessorsProvider.get(), (app.appstate.AppStateStore) appStateStoreProvider.get(), (app.store2.SavedPlacesStore) savedPlacesStoreProvider2.get(), (app.favorite.sync.GetSavedPlacesActionCreator) getSavedPlacesActionCreatorProvider.get(), (app.store2.RoutingResultSource) routingResultSourceProvider.get(), (app.store2.AppConfigProvider) appConfigProviderProvider.get(), (navigation.BaseRoutingPresenter) baseRoutingPresenterProvider.get(), (app.contribute3.LatLngEntityMapper) latLngEntityMapperProvider.get(), (app.core.NavigationDataSource) navigationDataSourceProvider.get(), (app.poi.image.PoiImageUploadActions) poiImageUploadActionsProvider.get(), (app.store2.UserAccountStore) userAccountStoreProvider.get(), (app.store2.NavigationStatus) navigationStatusProvider.get(), (action.poi.PoiActor) poiActorProvider.get(), (app.favorite.sync.SavedPlacePresenter) savedPlacePresenterProvider.get(), (navigation.NavigationActionCreator) navigationActionCreatorProvider.get(), (camera.CameraActionCreator) cameraActionCreatorProvider.get(), (app.store2.LocationSnapshot) locationSnapshotProvider.get(), (navigation.RoutingActionPresenter) routingActionPresenterProvider.get());
    this.secondStageSearchViewModelProvider = (Provider) () -> new app.search.SecondStageSearchViewModel((app.component.AppAccessors) appAccessorsProvider.get(), (app.store2.SearchSecondStageState) searchSecondStageStateProvider.get(), (app.store2.PoiDetailsSource) poiDetailsSourceProvider.get(), (action.poi.PoiActor) poiActorProvider.get(), (app.store2.SearchContract) searchContractProvider.get(), (app.store2.LocationSnapshot) locationSnapshotProvider.get(), (app.core.NavigationDataSource) navigationDataSourceProvider.get(), (app.appstate.AppStateStore) appStateStoreProvider.get(), (app.search.modules.SearchActor) searchActorProvider.get());
    this.routingControllerProvider = (Provider) () -> new app.host.RoutingController((navigation.RoutingActionPresenter) routingActionPresenterProvider.get(), (app.store2.RoutingResultSource) routingResultSourceProvider.get(), (app.store2.LocationSnapshot) locationSnapshotProvider.get(), (app.store2.AppConfigProvider) appConfigProviderProvider.get());
    this.searchListViewModelProvider = (Provider) () -> new app.search.action.SearchListViewModel((app.component.AppAccessors) appAccessorsProvider.get(), (app.store2.SearchContract) searchContractProvider.get(), (app.search.modules.SearchActor) searchActorProvider.get(), (app.store2.LocationSnapshot) locationSnapshotProvider.get(), (app.store2.CameraContract) cameraContractProvider.get(), (app.host.HistoryManager) historyManagerProvider.get(), (app.favorite.sync.SavedPlacePresenter) savedPlacePresenterProvider.get(), (action.poi.PoiActor) poiActorProvider.get(), (navigation.NavigationActionCreator) navigationActionCreatorProvider.get(), (camera.CameraActionCreator) cameraActionCreatorProvider.get(), (app.core.NavigationDataSource) navigationDataSourceProvider.get(), (app.host.RoutingController) routingControllerProvider.get());
    this.selectPtFilterViewModelProvider = (Provider) () -> new app.settings.pt.SelectPtFilterViewModel((app.component.AppAccessors) appAccessorsProvider.get(), (app.offline.SettingsInteractor) settingsInteractorProvider.get(), (app.mapui.LocalizedText) localizedTextProvider.get());
    this.stopViewModelProvider = (Provider) () -> new app.stop.list.StopViewModel((app.component.AppAccessors) appAccessorsProvider.get(), (app.stop.navigation.StopActions) stopActionsProvider.get(), (app.mapui.LocalizedText) localizedTextProvider.get(), (app.core.AnalyticsManager) analyticsManagerProvider.get(), (app.store2.RoutingResultSource) routingResultSourceProvider.get(), (app.core.NavigationConfigSource) navigationConfigSourceProvider.get(), (app.store2.ParkingStateHolder) parkingStateHolderProvider.get());
    this.suggestionApiProvider = DoubleCheck.provider(app.di2.ProvideTrafficServiceFactory.create(httpModule, serviceUrlsProvider, builderProvider4));
    this.suggestionRepositoryImplProvider = DoubleCheck.provider(app.data.repository.LocalDataFactory.create(suggestionApiProvider, dataErrorMapperProvider));
    this.suggestionApiProvider2 = DoubleCheck.provider(app.di2.ProvideRouteResultFactory.create(navigationBindingsModule, suggestionRepositoryImplProvider));
    this.navigationSuggestionPresenterProvider = (Provider) () -> new navigation.suggestion.NavigationSuggestionPresenter((app.core.StoreDispatcher) storeDispatcherProvider.get(), (app.action.navigation.NavigationRouteActor) navigationRouteActorProvider.get(), (app.core.SuggestionApi) suggestionApiProvider2.get(), (app.core.NavigationHistoryStore) navigationHistoryStoreProvider.get());
    this.startDirectRouteActionProvider = DoubleCheck.provider(navigation.StartDirectRouteActionFactory.create(storeDispatcherProvider, errorMapperProvider, routingResultSourceProvider, routeDataProviderProvider));
    this.suggestionOnAppOpenViewModelProvider = (Provider) () -> new app.suggestion.ui.SuggestionOnAppOpenViewModel((android.app.Application) applicationProvider.get(), (app.component.AppAccessors) appAccessorsProvider.get(), (navigation.suggestion.NavigationSuggestionPresenter) navigationSuggestionPresenterProvider.get(), (app.appstate.AppStateStore) appStateStoreProvider.get(), (app.store2.NavigationHistorySource) navigationHistorySourceProvider.get(), (app.core.NavigationDataSource) navigationDataSourceProvider.get(), (navigation.NavigationEventActions) navigationEventActionsProvider.get(), (navigation.StartDirectRouteAction) startDirectRouteActionProvider.get(), (app.store2.NavigationStatus) navigationStatusProvider.get(), (app.favorite.sync.SavedPlacePresenter) savedPlacePresenterProvider.get(), (app.store2.SavedPlacesStore) savedPlacesStoreProvider2.get(), (app.store2.AppConfigProvider) appConfigProviderProvider.get(), (app.store2.IStateProvider) iStateProviderProvider.get(), (app.store2.LocationSnapshot) locationSnapshotProvider.get(), (camera.CameraActionCreator) cameraActionCreatorProvider.get(), (app.action.navigation.NavigationRouteActor) navigationRouteActorProvider.get());
    this.rerouteManagerProvider = DoubleCheck.provider((Provider) () -> new app.support.RerouteManager());
    this.taxiPlansApiProvider = DoubleCheck.provider(app.di2.TaxiPlansApiFactory.create(httpModule, serviceUrlsProvider, builderProvider4));
    this.taxiPlanRepositoryProvider = DoubleCheck.provider(app.data.repository.ProfileStoreFactory.create(taxiPlansApiProvider));
    this.taxiPlanGatewayProvider = DoubleCheck.provider(app.di2.ApiServiceProvider.create(navigationBindingsModule, taxiPlanRepositoryProvider));
    this.onlineTaxiActionCreatorProvider = DoubleCheck.provider((Provider) () -> new app.taxi.action.OnlineTaxiActionCreator((app.core.StoreDispatcher) storeDispatcherProvider.get(), (app.core.TaxiPlanGateway) taxiPlanGatewayProvider.get(), (app.core.ErrorMapper) errorMapperProvider.get()));
    this.onlineTaxiViewModelProvider = (Provider) () -> new app.taxi.online.OnlineTaxiViewModel((app.taxi.action.OnlineTaxiActionCreator) onlineTaxiActionCreatorProvider.get(), (app.component.AppAccessors) appAccessorsProvider.get());
    this.notificationsViewModelProvider = (Provider) () -> new app.ui.notifications.NotificationsViewModel((app.component.AppAccessors) appAccessorsProvider.get(), (app.store2.NotificationsContract) notificationsContractProvider.get(), (app.core.AnalyticsManager) analyticsManagerProvider.get(), (app.notifications.actions.NotificationActionCreator) notificationActionCreatorProvider.get(), (app.deeplink3.DeepLinkParser) deepLinkParserProvider.get(), (deeplink.DeepLinkHandler) deepLinkHandlerProvider.get());
    this.updateAppViewModelProvider = (Provider) () -> new app.update.UpdateAppViewModel((config.AppConfigActor) appConfigActorProvider.get(), (app.core.NavigationDataSource) navigationDataSourceProvider.get());
    this.belviLinViewModelProvider = (Provider) () -> new belvilin.BelviLinViewModel((app.component.AppAccessors) appAccessorsProvider.get(), (android.app.Application) applicationProvider.get(), (app.mapui.LocalizedText) localizedTextProvider.get(), (belvilin.BelviLinActor) belviLinActorProvider.get(), (app.store2.BelviLinState) belviLinStateProvider.get(), (app.store2.RoutingResultSource) routingResultSourceProvider.get(), (belvilin.PtAnalyticsManager) ptAnalyticsManagerProvider.get());
    this.contributeMoreViewModelProvider = (Provider) () -> new contribute2.ContributeMoreViewModel((app.component.AppAccessors) appAccessorsProvider.get(), (app.mapui.LocalizedText) localizedTextProvider.get(), (app.contribute3.ContributeItemMapper) contributeItemMapperProvider.get(), (contribute.ContributionsActor) contributionsActorProvider.get(), (app.navigation.AppNavigationActionCreator) appNavigationActionCreatorProvider.get(), (action.poi.PoiActor) poiActorProvider.get(), (action.poi.RaldaTiaPresenter) raldaTiaPresenterProvider.get(), (app.profile.presenter.ProfilePresenter) profilePresenterProvider.get(), (app.poi.image.PoiImageUploadActions) poiImageUploadActionsProvider.get(), (action.poi.AddEditMissingPlaceActionCreator) addEditMissingPlaceActionCreatorProvider.get(), (app.store2.ContributionsStore) contributionsStoreProvider.get(), (app.store2.PoiDetailsSource) poiDetailsSourceProvider.get(), (app.store2.UserAccountStore) userAccountStoreProvider.get(), (app.store2.LocationSnapshot) locationSnapshotProvider.get(), (app.core.NavigationDataSource) navigationDataSourceProvider.get(), (app.store2.AppConfigProvider) appConfigProviderProvider.get());
    this.deepLinkViewModelProvider = (Provider) () -> new deeplink2.DeepLinkViewModel((app.mapui.LocalizedText) localizedTextProvider.get(), (app.component.AppAccessors) appAccessorsProvider.get(), (app.store2.DeepLinkStore) deepLinkStoreProvider2.get(), (deeplink.DeepLinkHandler) deepLinkHandlerProvider.get(), (app.navigation.AppNavigationActionCreator) appNavigationActionCreatorProvider.get());
    this.exploreListingsPresenterProvider = (Provider) () -> new explore.ExploreListingsPresenter((app.core.StoreDispatcher) storeDispatcherProvider.get(), (app.core.ExploreApi) exploreApiProvider.get(), (app.core.ErrorMapper) errorMapperProvider.get(), (app.core.RouteRepository) routeRepositoryProvider.get());
    this.discoverViewModelProvider = (Provider) () -> new discover.DiscoverViewModel((android.app.Application) applicationProvider.get(), (app.component.AppAccessors) appAccessorsProvider.get(), (app.store2.StoreStateHolder) storeStateHolderProvider.get(), (explore.ExploreListingsPresenter) exploreListingsPresenterProvider.get(), (action.poi.PoiActor) poiActorProvider.get(), (app.store2.LocationSnapshot) locationSnapshotProvider.get(), (app.format.DistanceFormatter) distanceFormatterProvider.get(), (app.core.NavigationDataSource) navigationDataSourceProvider.get(), (app.store2.NavigationStatus) navigationStatusProvider.get(), (app.store2.AppConfigProvider) appConfigProviderProvider.get(), (navigation.BaseRoutingPresenter) baseRoutingPresenterProvider.get(), (app.appstate.AppStateStore) appStateStoreProvider.get());
    this.bundleRequesterProvider = DoubleCheck.provider((Provider) () -> new discover3.BundleRequester((app.store2.LocationSnapshot) locationSnapshotProvider.get(), (app.store2.CameraContract) cameraContractProvider.get(), (action.poi.PoiActor) poiActorProvider.get()));
  }

  private void initialize5() {
    this.bundleSearchViewModelProvider = (Provider) () -> new discover3.BundleSearchViewModel((app.component.AppAccessors) appAccessorsProvider.get(), (app.store2.PoiBundleStore) poiBundleStoreProvider.get(), (app.appstate.AppStateStore) appStateStoreProvider.get(), (discover2.DiscoverActor) discoverActorProvider.get(), (action.poi.PoiActor) poiActorProvider.get(), (app.search.modules.SearchActor) searchActorProvider.get(), (discover3.BundleRequester) bundleRequesterProvider.get(), (app.store2.CameraContract) cameraContractProvider.get(), (app.store2.LocationSnapshot) locationSnapshotProvider.get(), (app.core.NavigationDataSource) navigationDataSourceProvider.get(), (app.store2.PoiDetailsSource) poiDetailsSourceProvider.get(), (app.navigation.AppNavigationActionCreator) appNavigationActionCreatorProvider.get());
    this.exploreFeedActorProvider = DoubleCheck.provider((Provider) () -> new app.explore.feed2.ExploreFeedActor((app.core.StoreDispatcher) storeDispatcherProvider.get(), (app.core.ExploreApi) exploreApiProvider.get(), (app.core.ErrorMapper) errorMapperProvider.get(), (app.core.RouteRepository) routeRepositoryProvider.get(), (app.core.SearchBundleRepository) searchBundleRepositoryProvider.get(), (app.core.NavigationDataSource) navigationDataSourceProvider.get(), (app.dispatch.ScopeProvider) scopeProviderProvider.get()));
    this.exploreFeedViewModelProvider = (Provider) () -> new explore.feed.ExploreFeedViewModel((android.app.Application) applicationProvider.get(), (app.mapui.LocalizedText) localizedTextProvider.get(), (app.component.AppAccessors) appAccessorsProvider.get(), (app.store2.RouteStateProvider) routeStateProviderProvider.get(), (app.explore.feed2.ExploreFeedActor) exploreFeedActorProvider.get(), (app.core.NavigationDataSource) navigationDataSourceProvider.get(), (action.poi.PoiActor) poiActorProvider.get(), (app.store2.LocationSnapshot) locationSnapshotProvider.get(), (app.format.DistanceFormatter) distanceFormatterProvider.get(), (app.favorite.sync.DeleteSavedPlaceActionCreator) deleteSavedPlaceActionCreatorProvider.get(), (app.store2.CameraContract) cameraContractProvider.get(), (app.poi.image.PoiImageActions) poiImageActionsProvider.get(), (explore.ExplorePoiListActor) explorePoiListActorProvider.get(), (app.profile.presenter.ProfilePresenter) profilePresenterProvider.get(), (app.favorite.sync.SavedPlacePresenter) savedPlacePresenterProvider.get(), (app.store2.NavigationStatus) navigationStatusProvider.get(), (app.util.BaladLogger) baladLoggerProvider.get(), (commune.action.CommuneActor) communeActorProvider.get(), (app.store2.UserAccountStore) userAccountStoreProvider.get(), (app.search.modules.SearchActor) searchActorProvider.get());
    this.galleryViewModelProvider2 = (Provider) () -> new gallery.GalleryViewModel((app.component.AppAccessors) appAccessorsProvider.get(), (app.injection.batch.GalleryActionCreator) galleryActionCreatorProvider.get(), (app.store2.GalleryStateProvider) galleryStateProviderProvider.get(), (app.poi.image.PoiImageActions) poiImageActionsProvider.get(), (app.core.NavigationDataSource) navigationDataSourceProvider.get(), (app.navigation.AppNavigationActionCreator) appNavigationActionCreatorProvider.get());
    this.historyViewModelProvider = (Provider) () -> new history2.HistoryViewModel((app.component.AppAccessors) appAccessorsProvider.get(), (app.history.HistoryPlacesViewModel) historyPlacesViewModelProvider.get(), (app.host.HistoryManager) historyManagerProvider.get(), (app.store2.CameraContract) cameraContractProvider.get(), (discover3.BundleRequester) bundleRequesterProvider.get(), (app.store2.SearchContract) searchContractProvider.get(), (app.search.modules.SearchActor) searchActorProvider.get(), (action.poi.PoiActor) poiActorProvider.get(), (app.core.NavigationDataSource) navigationDataSourceProvider.get(), (navigation.NavigationActionCreator) navigationActionCreatorProvider.get(), (app.store2.LocationSnapshot) locationSnapshotProvider.get(), (explore.ExploreListingsPresenter) exploreListingsPresenterProvider.get(), (app.host.RoutingController) routingControllerProvider.get(), (app.favorite.sync.SavedPlacePresenter) savedPlacePresenterProvider.get());
    this.lanraToViewModelProvider = (Provider) () -> new ir.obredex.navigation.ui.report.LanraToViewModel((app.mapui.LocalizedText) localizedTextProvider.get(), (app.component.AppAccessors) appAccessorsProvider.get(), (navigation.report.LanraToActor) lanraToActorProvider.get(), (app.store2.LanraToStateProvider) lanraToStateProviderProvider.get(), (app.store2.NavigationProgressStateHolder) navigationProgressStateHolderProvider.get(), (app.store2.ParkingStateHolder) parkingStateHolderProvider.get(), (app.core.NavigationDataSource) navigationDataSourceProvider.get(), (app.core.NavigationConfigSource) navigationConfigSourceProvider.get());
    this.evriTraViewModelProvider = (Provider) () -> new ir.obredex.navigation.ui.story.EvriTraViewModel((app.component.AppAccessors) appAccessorsProvider.get(), (navigation.story.EvriTraActionCreator) evriTraActionCreatorProvider.get(), (app.store2.EvriTraStore) evriTraStoreProvider.get(), (app.store2.RoutingResultSource) routingResultSourceProvider.get(), (app.mapui.AvailabilityProvider) availabilityProviderProvider.get());
    this.addEditMissingPlaceViewModelProvider = (Provider) () -> new ir.obredex.presentation.poi.addmissingplace.AddEditMissingPlaceViewModel((app.mapui.LocalizedText) localizedTextProvider.get(), (app.component.AppAccessors) appAccessorsProvider.get(), (app.store2.ContributionsStore) contributionsStoreProvider.get(), (app.store2.MissingPlaceSource) missingPlaceSourceProvider.get(), (com.google.gson.Gson) gsonProvider.get(), (action.poi.AddEditMissingPlaceActionCreator) addEditMissingPlaceActionCreatorProvider.get(), (app.navigation.AppNavigationActionCreator) appNavigationActionCreatorProvider.get(), (contribute.ContributionsActor) contributionsActorProvider.get(), (action.poi.PoiActor) poiActorProvider.get(), (app.favorite.sync.SavedPlacePresenter) savedPlacePresenterProvider.get(), (app.maps.ServiceUrls) serviceUrlsProvider.get(), (app.core.NavigationDataSource) navigationDataSourceProvider.get(), (app.store2.AppConfigProvider) appConfigProviderProvider.get(), (app.store2.UserAccountStore) userAccountStoreProvider.get());
    this.shareHelperProvider = DoubleCheck.provider((Provider) () -> new web.ShareHelper());
    this.loadingInteractorProvider = DoubleCheck.provider((Provider) () -> new favorite.LoadingInteractor((app.core.StoreDispatcher) storeDispatcherProvider.get()));
    this.voiceConfigActorProvider = DoubleCheck.provider((Provider) () -> new appconfig.VoiceConfigActor((app.core.StoreDispatcher) storeDispatcherProvider.get(), (app.core.AppConfigRepository) appConfigRepositoryProvider.get()));
    this.favoritePlaceRepositoryProvider = DoubleCheck.provider((Provider) () -> new places.FavoritePlaceRepository());
    this.mapActionCreatorProvider = DoubleCheck.provider(app.injection.provider.DependentServiceFactory.create(storeDispatcherProvider));
    this.routeSearchActorProvider = DoubleCheck.provider((Provider) () -> new search.RouteSearchActor((app.core.StoreDispatcher) storeDispatcherProvider.get()));
    this.supportChatViewModelProvider = (Provider) () -> new session.SupportChatViewModel((app.core.StoreDispatcher) storeDispatcherProvider.get(), (app.core.UserAccountRepository) userAccountRepositoryProvider.get(), (app.core.AppConfigRepository) appConfigRepositoryProvider.get());
    this.deepLinkNavigatorProvider = DoubleCheck.provider((Provider) () -> new app.deeplink2.DeepLinkNavigator((app.navigation.AppNavigationActionCreator) appNavigationActionCreatorProvider.get(), (app.profile.presenter.ProfilePresenter) profilePresenterProvider.get(), (app.notifications.actions.NotificationActionCreator) notificationActionCreatorProvider.get(), (action.poi.PoiProductMenuActor) poiProductMenuActorProvider.get(), (action.poi.PoiFacilitiesActor) poiFacilitiesActorProvider.get(), (action.poi.PoiQuestionActor) poiQuestionActorProvider.get(), (action.poi.PoiActor) poiActorProvider.get(), (action.poi.RaldaTiaPresenter) raldaTiaPresenterProvider.get(), (discover2.DiscoverActor) discoverActorProvider.get(), (deeplink.DeepLinkHandler) deepLinkHandlerProvider.get(), (session.SupportChatViewModel) supportChatViewModelProvider.get(), (app.deeplink.DashboardDeepLinkActions) dashboardDeepLinkActionsProvider.get(), (action.poi.AddEditMissingPlaceActionCreator) addEditMissingPlaceActionCreatorProvider.get(), (commune.action.CommuneActor) communeActorProvider.get()));
    this.routingViewModelProvider = (Provider) () -> new ir.obredex.presentation.routing.RoutingViewModel((android.app.Application) applicationProvider.get(), (app.component.AppAccessors) appAccessorsProvider.get(), (app.store2.RestrictionSettingsProvider) restrictionSettingsProviderProvider.get(), (app.mapui.LocalizedText) localizedTextProvider.get(), (navigation.BaseRoutingPresenter) baseRoutingPresenterProvider.get(), (web.ShareHelper) shareHelperProvider.get(), (actioncreator.TempStateActionCreator) tempStateActionCreatorProvider.get(), (app.core.NavigationDataSource) navigationDataSourceProvider.get(), (app.offline.SettingsInteractor) settingsInteractorProvider.get(), (navigation.RoutingActionPresenter) routingActionPresenterProvider.get(), (favorite.LoadingInteractor) loadingInteractorProvider.get(), (appconfig.VoiceConfigActor) voiceConfigActorProvider.get(), (app.contribute3.LatLngEntityMapper) latLngEntityMapperProvider.get(), (profile.MapStateActor) mapStateActorProvider.get(), (camera.CameraActionCreator) cameraActionCreatorProvider.get(), (action.poi.AddEditMissingPlaceActionCreator) addEditMissingPlaceActionCreatorProvider.get(), (app.store2.UserAccountStore) userAccountStoreProvider.get(), (places.FavoritePlaceRepository) favoritePlaceRepositoryProvider.get(), (app.store2.LayersContract) layersContractProvider.get(), (config.AppConfigActor) appConfigActorProvider.get(), (navigation.NavigationActionCreator) navigationActionCreatorProvider.get(), (app.navigation.AppNavigationActionCreator) appNavigationActionCreatorProvider.get(), (app.store2.PoiDetailsSource) poiDetailsSourceProvider.get(), (app.profile.presenter.ProfilePresenter) profilePresenterProvider.get(), (app.store2.RoutingResultSource) routingResultSourceProvider.get(), (app.store2.LocationSnapshot) locationSnapshotProvider.get(), (app.store2.ContributionsStore) contributionsStoreProvider.get(), (contribute.ContributionsActor) contributionsActorProvider.get(), (app.explore.feed2.ExploreFeedActor) exploreFeedActorProvider.get(), (discover2.DiscoverActor) discoverActorProvider.get(), (feedback.RouteFeedbackPresenter) routeFeedbackPresenterProvider.get(), (app.host.HistoryManager) historyManagerProvider.get(), (app.store2.NavigationStatus) navigationStatusProvider.get(), (app.injection.provider.MapActionCreator) mapActionCreatorProvider.get(), (app.store2.AppConfigProvider) appConfigProviderProvider.get(), (store.DeepLinkStore) deepLinkStoreProvider.get(), (app.deeplink.DashboardDeepLinkActions) dashboardDeepLinkActionsProvider.get(), (app.store2.MissingPlaceSource) missingPlaceSourceProvider.get(), (explore.ExploreListingsPresenter) exploreListingsPresenterProvider.get(), (app.favorite.sync.SavedPlacePresenter) savedPlacePresenterProvider.get(), (search.RouteSearchActor) routeSearchActorProvider.get(), (app.maps.ServiceUrls) serviceUrlsProvider.get(), (app.deeplink2.DeepLinkNavigator) deepLinkNavigatorProvider.get(), (app.notifications.actions.NotificationActionCreator) notificationActionCreatorProvider.get(), (app.store2.CameraContract) cameraContractProvider.get(), (app.analytics.AnalyticsTracker) analyticsTrackerProvider.get(), (app.appstate.AppStateStore) appStateStoreProvider.get(), (app.store2.RouteStateProvider) routeStateProviderProvider.get(), (app.store2.IStateProvider) iStateProviderProvider.get(), (deeplink.DeepLinkHandler) deepLinkHandlerProvider.get(), (app.deeplink3.DeepLinkParser) deepLinkParserProvider.get(), (session.SupportChatViewModel) supportChatViewModelProvider.get(), (app.commune.StateOwner) stateOwnerProvider.get(), (navigation.report.LanraToActor) lanraToActorProvider.get(), (app.store2.SavedPlacesStore) savedPlacesStoreProvider2.get());
    this.routeSelectionPresenterProvider = navigation.RouteSelectionPresenterFactory.create(storeDispatcherProvider);
    this.latLngConverterProvider = DoubleCheck.provider((Provider) () -> new converter.LatLngConverter());
    this.mapRoutesViewModelProvider = (Provider) () -> new ir.obredex.presentation.routing.MapRoutesViewModel((app.component.AppAccessors) appAccessorsProvider.get(), (app.store2.LayersContract) layersContractProvider.get(), (app.mapui.LocalizedText) localizedTextProvider.get(), (navigation.RouteSelectionPresenter) routeSelectionPresenterProvider.get(), (app.format.DistanceFormatter) distanceFormatterProvider.get(), (android.app.Application) applicationProvider.get(), (app.core.NavigationDataSource) navigationDataSourceProvider.get(), (navigation.NavigationEventActions) navigationEventActionsProvider.get(), (app.navigation.AppNavigationActionCreator) appNavigationActionCreatorProvider.get(), (navigation.RoutingActionPresenter) routingActionPresenterProvider.get(), (app.favorite.sync.SavedPlacePresenter) savedPlacePresenterProvider.get(), (app.store2.RoutingResultSource) routingResultSourceProvider.get(), (app.store2.NavigationStatus) navigationStatusProvider.get(), (app.mapui.LocalizedText) localizedTextProvider.get(), (converter.LatLngConverter) latLngConverterProvider.get(), (navigation.NavigationActionCreator) navigationActionCreatorProvider.get(), (app.action.navigation.NavigationRouteActor) navigationRouteActorProvider.get(), (app.store2.LocationSnapshot) locationSnapshotProvider.get(), (app.store2.AppConfigProvider) appConfigProviderProvider.get(), (navigation.BaseRoutingPresenter) baseRoutingPresenterProvider.get());
    this.uploadImagesViewModelProvider = (Provider) () -> new ir.weldazo.upload.UploadImagesViewModel((app.component.AppAccessors) appAccessorsProvider.get(), (app.poi.image.PoiImageUploadActions) poiImageUploadActionsProvider.get(), (app.navigation.AppNavigationActionCreator) appNavigationActionCreatorProvider.get(), (app.store2.SuggestionStateProvider) suggestionStateProviderProvider.get(), (app.core.NavigationDataSource) navigationDataSourceProvider.get(), (app.mapui.LocalizedText) localizedTextProvider.get(), (app.store2.UserAccountStore) userAccountStoreProvider.get());
    this.userLoginActorProvider = DoubleCheck.provider((Provider) () -> new app.profile.presenter.UserLoginActor((app.core.StoreDispatcher) storeDispatcherProvider.get(), (app.core.UserAccountRepository) userAccountRepositoryProvider.get(), (app.core.ErrorMapper) errorMapperProvider.get()));
    this.loginViewModelProvider = (Provider) () -> new login.LoginViewModel((app.mapui.LocalizedText) localizedTextProvider.get(), (app.core.NavigationDataSource) navigationDataSourceProvider.get(), (app.component.AppAccessors) appAccessorsProvider.get(), (contribute.ContributionsActor) contributionsActorProvider.get(), (app.profile.presenter.UserLoginActor) userLoginActorProvider.get(), (app.store2.UserAccountStore) userAccountStoreProvider.get());
    this.navigationMapViewModelProvider = (Provider) () -> new navmap.NavigationMapViewModel((app.component.AppAccessors) appAccessorsProvider.get(), (app.store2.LanraToStateProvider) lanraToStateProviderProvider.get(), (navigation.report.LanraToActor) lanraToActorProvider.get());
    this.publicPlaceCategoryDetailsViewModelProvider = (Provider) () -> new placedetails.PublicPlaceCategoryDetailsViewModel((app.component.AppAccessors) appAccessorsProvider.get(), (savedplaces.action.PublicPlaceCategoryDetailsActor) publicPlaceCategoryDetailsActorProvider.get(), (app.store2.PublicPlaceCategoryStateProvider) publicPlaceCategoryStateProviderProvider.get(), (app.navigation.AppNavigationActionCreator) appNavigationActionCreatorProvider.get(), (app.mapui.LocalizedText) localizedTextProvider.get(), (app.store2.AppConfigProvider) appConfigProviderProvider.get(), (app.store2.RoutingResultSource) routingResultSourceProvider.get(), (app.store2.UserAccountStore) userAccountStoreProvider.get(), (app.core.NavigationDataSource) navigationDataSourceProvider.get(), (app.poi.image.PoiImageUploadActions) poiImageUploadActionsProvider.get(), (app.profile.presenter.ProfilePresenter) profilePresenterProvider.get(), (action.poi.PoiActor) poiActorProvider.get(), (app.favorite.sync.SavedPlacePresenter) savedPlacePresenterProvider.get(), (navigation.NavigationActionCreator) navigationActionCreatorProvider.get(), (camera.CameraActionCreator) cameraActionCreatorProvider.get(), (app.store2.LocationSnapshot) locationSnapshotProvider.get(), (navigation.RoutingActionPresenter) routingActionPresenterProvider.get());
    this.poiCategoriesViewModelProvider = (Provider) () -> new poi.categories.PoiCategoriesViewModel((app.component.AppAccessors) appAccessorsProvider.get(), (discover2.DiscoverActor) discoverActorProvider.get(), (app.store2.PoiBundleStore) poiBundleStoreProvider.get(), (app.core.NavigationDataSource) navigationDataSourceProvider.get(), (app.appstate.AppStateStore) appStateStoreProvider.get(), (app.search.modules.SearchActor) searchActorProvider.get(), (app.host.HistoryManager) historyManagerProvider.get(), (discover3.BundleRequester) bundleRequesterProvider.get());
    this.poiQuestionsViewModelProvider = (Provider) () -> new poi.questions.PoiQuestionsViewModel((app.component.AppAccessors) appAccessorsProvider.get(), (app.store2.PoiQuestionStateHolder) poiQuestionStateHolderProvider.get(), (action.poi.PoiQuestionActor) poiQuestionActorProvider.get(), (app.profile.presenter.ProfilePresenter) profilePresenterProvider.get(), (app.navigation.AppNavigationActionCreator) appNavigationActionCreatorProvider.get(), (app.mapui.LocalizedText) localizedTextProvider.get(), (app.store2.UserAccountStore) userAccountStoreProvider.get());
    this.searchViewModelProvider = (Provider) () -> new presentation.search.SearchViewModel((app.mapui.LocalizedText) localizedTextProvider.get(), (app.component.AppAccessors) appAccessorsProvider.get(), (app.store2.SearchContract) searchContractProvider.get(), (app.search.modules.SearchActor) searchActorProvider.get(), (app.appstate.AppStateStore) appStateStoreProvider.get(), (app.store2.LocationSnapshot) locationSnapshotProvider.get(), (app.store2.CameraContract) cameraContractProvider.get());
    this.ptNavigationViewModelProvider = (Provider) () -> new pt.navigation.PtNavigationViewModel((app.component.AppAccessors) appAccessorsProvider.get(), (app.navigation.AppNavigationActionCreator) appNavigationActionCreatorProvider.get(), (app.store2.RoutingResultSource) routingResultSourceProvider.get(), (app.mapui.LocalizedText) localizedTextProvider.get());
    this.raldaTiaViewModelProvider = (Provider) () -> new raldatia.RaldaTiaViewModel((app.component.AppAccessors) appAccessorsProvider.get(), (app.mapui.LocalizedText) localizedTextProvider.get(), (action.poi.RaldaTiaPresenter) raldaTiaPresenterProvider.get(), (app.store2.PoiReviewsContract) poiReviewsContractProvider.get(), (app.store2.UserAccountStore) userAccountStoreProvider.get());
    this.routeRestrictionsViewModelProvider = (Provider) () -> new routerestrictions.RouteRestrictionsViewModel((app.component.AppAccessors) appAccessorsProvider.get(), (app.offline.SettingsInteractor) settingsInteractorProvider.get(), (app.mapui.LocalizedText) localizedTextProvider.get());
    this.searchPoiStoreProvider = DoubleCheck.provider(app.store2.PoiSearchStoreFactory.create(storeDispatcherProvider));
    this.searchPoiActorProvider = DoubleCheck.provider((Provider) () -> new app.actor.SearchPoiActor((app.core.StoreDispatcher) storeDispatcherProvider.get(), (app.core.SearchRepository) searchRepositoryProvider.get(), (app.core.ErrorMapper) errorMapperProvider.get(), (app.core.NavigationDataSource) navigationDataSourceProvider.get()));
    this.searchViewModelProvider2 = (Provider) () -> new search.SearchViewModel((app.mapui.LocalizedText) localizedTextProvider.get(), (app.component.AppAccessors) appAccessorsProvider.get(), (app.store2.SearchPoiStore) searchPoiStoreProvider.get(), (app.actor.SearchPoiActor) searchPoiActorProvider.get(), (app.store2.LocationSnapshot) locationSnapshotProvider.get(), (app.store2.CameraContract) cameraContractProvider.get());
    this.snapshotViewModelProvider = (Provider) () -> new snapshot.SnapshotViewModel((app.component.AppAccessors) appAccessorsProvider.get(), (app.store2.SnapshotsContract) snapshotsContractProvider.get(), (app.snapshot.SnapshotActions) snapshotActionsProvider.get());
    this.supportChatViewModelProvider2 = (Provider) () -> new support.chat.SupportChatViewModel((android.app.Application) applicationProvider.get(), (app.store2.UserAccountStore) userAccountStoreProvider.get(), (app.maps.ServiceUrls) serviceUrlsProvider.get(), (app.analytics.DeviceInfo) deviceInfoProvider.get(), (session.SupportChatViewModel) supportChatViewModelProvider.get(), (api.RequestConfig) requestConfigProvider.get());
    this.voiceAssistantViewModelProvider = (Provider) () -> new voiceassistant.VoiceAssistantViewModel((app.component.AppAccessors) appAccessorsProvider.get(), (app.offline.SettingsInteractor) settingsInteractorProvider.get(), (app.mapui.LocalizedText) localizedTextProvider.get());
    this.poiSearchRepositoryImplProvider = DoubleCheck.provider(app.data.repository.RouteBuilderFactory.create(dataErrorMapperProvider, dispatcherProviderProvider, poiFacilitiesApiProvider));
    this.authStateAdapterProvider = app.data.repository.VoiceStoreFactory.create(sessionTokenStoreProvider);
    this.authHeaderInterceptorProvider = DoubleCheck.provider(app.di.core.HandlerRepoFactory.create(requestConfigProvider, sessionTokenStoreProvider));
    this.savedPlaceSearchRepositoryProvider = DoubleCheck.provider(app.di2.BindSavedPlaceSearchRepositoryFactory.create(navigationBindingsModule, poiSearchRepositoryImplProvider));
    this.mapStateSourceProvider = mapLayersStoreProvider;
    this.mapStateStoreProvider = DoubleCheck.provider(app.di2.DispatcherFactory.create(instanceBindings, mapStateSourceProvider));
    this.deviceHeadersProvider = DoubleCheck.provider(app.di2.EventFactory.create(deviceInfoProvider));
    this.unitFormatterProvider = DoubleCheck.provider(app.di2.ImageCacheFactory.create(navigationBindingsModule, contextProvider));
    this.userProfileInteractorProvider = DoubleCheck.provider(app.di2.InteractorFactory.create(navigationBindingsModule, userProfileRepositoryProvider));
    this.poiRepositoryProvider = DoubleCheck.provider(app.di2.BindPoiRepositoryFactory.create(navigationBindingsModule, poiRepositoryImplProvider));
    this.plainHeadersProvider = DoubleCheck.provider(app.di2.ParserFactory.create());
    this.cacheImplProvider = DoubleCheck.provider((Provider) () -> new app.cache.CacheImpl((android.content.Context) contextProvider.get()));
    this.cacheProvider = DoubleCheck.provider(app.di2.ProvideCacheFactory.create(offlineModule, cacheImplProvider));
    this.offlineGraphDaoProvider = DoubleCheck.provider(app.di2.ProvideOfflineGraphDaoFactory.create(roomDatabaseModule, appDatabaseProvider));
    this.offlineAreaDownloadSourceProvider = DoubleCheck.provider(app.di2.ProvideOfflineAreaDownloadSourceFactory.create(navigationBindingsModule, offlineAreaDownloaderProvider));
    this.suggestionStateStoreProvider = suggestionOnAppOpenStoreProvider;
    this.suggestionStateHolderProvider = DoubleCheck.provider(app.di2.SuggestionStateHolderProviderFactory.create(instanceBindings, suggestionStateStoreProvider));
    this.searchActionCreatorProvider = DoubleCheck.provider(app.search.modules.SearchActionCreatorFactory.create(storeDispatcherProvider));
  }

  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> androidInjectors() {
    Map<Class<?>, Provider<AndroidInjector.Factory<?>>> map = new LinkedHashMap<>();
    map.put(app.search.action.SearchFragment.class, () -> new app.common.ui.ActionSearchFragmentInjector.Builder() {
      @Override
      public AndroidInjector<app.search.action.SearchFragment> create(app.search.action.SearchFragment instance) {
        return new app.common.ui.ActionSearchFragmentInjector() {
          @Override
          public void inject(app.search.action.SearchFragment target) {
            injectSearchFragment143(target);
          }
        };
      }
    });
    map.put(ir.obredex.presentation.poi.addmissingplace.AddEditMissingPlaceFragment.class, () -> new app.common.ui.AddEditMissingPlaceFragmentInjector.Builder() {
      @Override
      public AndroidInjector<ir.obredex.presentation.poi.addmissingplace.AddEditMissingPlaceFragment> create(ir.obredex.presentation.poi.addmissingplace.AddEditMissingPlaceFragment instance) {
        return new app.common.ui.AddEditMissingPlaceFragmentInjector() {
          @Override
          public void inject(ir.obredex.presentation.poi.addmissingplace.AddEditMissingPlaceFragment target) {
            injectAddEditMissingPlaceFragment(target);
          }
        };
      }
    });
    map.put(airpollution.detail.AirPollutionDetailFragment.class, () -> new app.common.ui.AirPollutionDetailFragmentInjector.Builder() {
      @Override
      public AndroidInjector<airpollution.detail.AirPollutionDetailFragment> create(airpollution.detail.AirPollutionDetailFragment instance) {
        return new app.common.ui.AirPollutionDetailFragmentInjector() {
          @Override
          public void inject(airpollution.detail.AirPollutionDetailFragment target) {
            injectAirPollutionDetailFragment(target);
          }
        };
      }
    });
    map.put(app.favorites.CategoryOptionsSheet.class, () -> new app.common.ui.CategoryOptionsSheetInjector.Builder() {
      @Override
      public AndroidInjector<app.favorites.CategoryOptionsSheet> create(app.favorites.CategoryOptionsSheet instance) {
        return new app.common.ui.CategoryOptionsSheetInjector() {
          @Override
          public void inject(app.favorites.CategoryOptionsSheet target) {
            injectCategoryOptionsSheet(target);
          }
        };
      }
    });
    map.put(app.commune.ui.CommuneFragment.class, () -> new app.common.ui.CommuneFragmentInjector.Builder() {
      @Override
      public AndroidInjector<app.commune.ui.CommuneFragment> create(app.commune.ui.CommuneFragment instance) {
        return new app.common.ui.CommuneFragmentInjector() {
          @Override
          public void inject(app.commune.ui.CommuneFragment target) {
            injectCommuneFragment(target);
          }
        };
      }
    });
    map.put(contribute2.ContributeMoreFragment.class, () -> new app.common.ui.ContributeMoreFragmentInjector.Builder() {
      @Override
      public AndroidInjector<contribute2.ContributeMoreFragment> create(contribute2.ContributeMoreFragment instance) {
        return new app.common.ui.ContributeMoreFragmentInjector() {
          @Override
          public void inject(contribute2.ContributeMoreFragment target) {
            injectContributeMoreFragment(target);
          }
        };
      }
    });
    map.put(app.contribute2.ContributeYesNoFragment.class, () -> new app.common.ui.ContributeYesNoFragmentInjector.Builder() {
      @Override
      public AndroidInjector<app.contribute2.ContributeYesNoFragment> create(app.contribute2.ContributeYesNoFragment instance) {
        return new app.common.ui.ContributeYesNoFragmentInjector() {
          @Override
          public void inject(app.contribute2.ContributeYesNoFragment target) {
            injectContributeYesNoFragment(target);
          }
        };
      }
    });
    map.put(app.contribute.ContributionFragment.class, () -> new app.common.ui.ContributionFragmentInjector.Builder() {
      @Override
      public AndroidInjector<app.contribute.ContributionFragment> create(app.contribute.ContributionFragment instance) {
        return new app.common.ui.ContributionFragmentInjector() {
          @Override
          public void inject(app.contribute.ContributionFragment target) {
            injectContributionFragment(target);
          }
        };
      }
    });
    map.put(app.contribute2.ContributionsFragment.class, () -> new app.common.ui.ContributionsFragmentInjector.Builder() {
      @Override
      public AndroidInjector<app.contribute2.ContributionsFragment> create(app.contribute2.ContributionsFragment instance) {
        return new app.common.ui.ContributionsFragmentInjector() {
          @Override
          public void inject(app.contribute2.ContributionsFragment target) {
            injectContributionsFragment(target);
          }
        };
      }
    });
    map.put(app.suggestion.ui.DestinationSuggestionDialog.class, () -> new app.common.ui.DestinationSuggestionDialogInjector.Builder() {
      @Override
      public AndroidInjector<app.suggestion.ui.DestinationSuggestionDialog> create(app.suggestion.ui.DestinationSuggestionDialog instance) {
        return new app.common.ui.DestinationSuggestionDialogInjector() {
          @Override
          public void inject(app.suggestion.ui.DestinationSuggestionDialog target) {
            injectDestinationSuggestionDialog(target);
          }
        };
      }
    });
    map.put(discover.DiscoverFragment.class, () -> new app.common.ui.DiscoverFragmentInjector.Builder() {
      @Override
      public AndroidInjector<discover.DiscoverFragment> create(discover.DiscoverFragment instance) {
        return new app.common.ui.DiscoverFragmentInjector() {
          @Override
          public void inject(discover.DiscoverFragment target) {
            injectDiscoverFragment(target);
          }
        };
      }
    });
    map.put(ir.obredex.presentation.layers.DynamicLayersBottomSheetDialog.class, () -> new app.common.ui.DynamicLayersBottomSheetInjector.Builder() {
      @Override
      public AndroidInjector<ir.obredex.presentation.layers.DynamicLayersBottomSheetDialog> create(ir.obredex.presentation.layers.DynamicLayersBottomSheetDialog instance) {
        return new app.common.ui.DynamicLayersBottomSheetInjector() {
          @Override
          public void inject(ir.obredex.presentation.layers.DynamicLayersBottomSheetDialog target) {
            injectDynamicLayersBottomSheetDialog(target);
          }
        };
      }
    });
    map.put(app.profile.EditProfileFragment.class, () -> new app.common.ui.EditProfileFragmentInjector.Builder() {
      @Override
      public AndroidInjector<app.profile.EditProfileFragment> create(app.profile.EditProfileFragment instance) {
        return new app.common.ui.EditProfileFragmentInjector() {
          @Override
          public void inject(app.profile.EditProfileFragment target) {
            injectEditProfileFragment(target);
          }
        };
      }
    });
    map.put(explore.feed.ExploreFeedFragment.class, () -> new app.common.ui.ExploreFeedFragmentInjector.Builder() {
      @Override
      public AndroidInjector<explore.feed.ExploreFeedFragment> create(explore.feed.ExploreFeedFragment instance) {
        return new app.common.ui.ExploreFeedFragmentInjector() {
          @Override
          public void inject(explore.feed.ExploreFeedFragment target) {
            injectExploreFeedFragment(target);
          }
        };
      }
    });
    map.put(app.explore.poilist.ExplorePoiListFragment.class, () -> new app.common.ui.ExplorePoiListFragmentInjector.Builder() {
      @Override
      public AndroidInjector<app.explore.poilist.ExplorePoiListFragment> create(app.explore.poilist.ExplorePoiListFragment instance) {
        return new app.common.ui.ExplorePoiListFragmentInjector() {
          @Override
          public void inject(app.explore.poilist.ExplorePoiListFragment target) {
            injectExplorePoiListFragment(target);
          }
        };
      }
    });
    map.put(app.poi.facilities.FacilitiesFragment.class, () -> new app.common.ui.FacilitiesFragmentInjector.Builder() {
      @Override
      public AndroidInjector<app.poi.facilities.FacilitiesFragment> create(app.poi.facilities.FacilitiesFragment instance) {
        return new app.common.ui.FacilitiesFragmentInjector() {
          @Override
          public void inject(app.poi.facilities.FacilitiesFragment target) {
            injectFacilitiesFragment(target);
          }
        };
      }
    });
    map.put(app.favorites.FavoritesFragment.class, () -> new app.common.ui.FavoritesFragmentInjector.Builder() {
      @Override
      public AndroidInjector<app.favorites.FavoritesFragment> create(app.favorites.FavoritesFragment instance) {
        return new app.common.ui.FavoritesFragmentInjector() {
          @Override
          public void inject(app.favorites.FavoritesFragment target) {
            injectFavoritesFragment(target);
          }
        };
      }
    });
    map.put(app.ui.fragment.FeedbackFragment.class, () -> new app.common.ui.FeedbackFragmentInjector.Builder() {
      @Override
      public AndroidInjector<app.ui.fragment.FeedbackFragment> create(app.ui.fragment.FeedbackFragment instance) {
        return new app.common.ui.FeedbackFragmentInjector() {
          @Override
          public void inject(app.ui.fragment.FeedbackFragment target) {
            injectFeedbackFragment(target);
          }
        };
      }
    });
    map.put(ir.obredex.presentation.routing.feedback.FeedbackOptionsFragment.class, () -> new app.common.ui.FeedbackOptionsSubcomponent.Builder() {
      @Override
      public AndroidInjector<ir.obredex.presentation.routing.feedback.FeedbackOptionsFragment> create(ir.obredex.presentation.routing.feedback.FeedbackOptionsFragment instance) {
        return new app.common.ui.FeedbackOptionsSubcomponent() {
          @Override
          public void inject(ir.obredex.presentation.routing.feedback.FeedbackOptionsFragment target) {
            injectFeedbackOptionsFragment(target);
          }
        };
      }
    });
    map.put(app.discover.filters.FilterDetailFragment.class, () -> new app.common.ui.FilterDetailFragmentInjector.Builder() {
      @Override
      public AndroidInjector<app.discover.filters.FilterDetailFragment> create(app.discover.filters.FilterDetailFragment instance) {
        return new app.common.ui.FilterDetailFragmentInjector() {
          @Override
          public void inject(app.discover.filters.FilterDetailFragment target) {
            injectFilterDetailFragment(target);
          }
        };
      }
    });
    map.put(app.discover.filters.FilterFragment.class, () -> new app.common.ui.FilterFragmentInjector.Builder() {
      @Override
      public AndroidInjector<app.discover.filters.FilterFragment> create(app.discover.filters.FilterFragment instance) {
        return new app.common.ui.FilterFragmentInjector() {
          @Override
          public void inject(app.discover.filters.FilterFragment target) {
            injectFilterFragment(target);
          }
        };
      }
    });
    map.put(gallery.GalleryFragment.class, () -> new app.common.ui.GalleryFragmentInjector.Builder() {
      @Override
      public AndroidInjector<gallery.GalleryFragment> create(gallery.GalleryFragment instance) {
        return new app.common.ui.GalleryFragmentInjector() {
          @Override
          public void inject(gallery.GalleryFragment target) {
            injectGalleryFragment(target);
          }
        };
      }
    });
    map.put(ir.obredex.presentation.webview.GenericWebViewFragment.class, () -> new app.common.ui.GenericWebViewFragmentInjector.Builder() {
      @Override
      public AndroidInjector<ir.obredex.presentation.webview.GenericWebViewFragment> create(ir.obredex.presentation.webview.GenericWebViewFragment instance) {
        return new app.common.ui.GenericWebViewFragmentInjector() {
          @Override
          public void inject(ir.obredex.presentation.webview.GenericWebViewFragment target) {
            injectGenericWebViewFragment(target);
          }
        };
      }
    });
    map.put(history2.HistoryFragment.class, () -> new app.common.ui.HistoryFragmentInjector.Builder() {
      @Override
      public AndroidInjector<history2.HistoryFragment> create(history2.HistoryFragment instance) {
        return new app.common.ui.HistoryFragmentInjector() {
          @Override
          public void inject(history2.HistoryFragment target) {
            injectHistoryFragment(target);
          }
        };
      }
    });
    map.put(app.livelocation.LiveLocationFragment.class, () -> new app.common.ui.LiveLocationFragmentInjector.Builder() {
      @Override
      public AndroidInjector<app.livelocation.LiveLocationFragment> create(app.livelocation.LiveLocationFragment instance) {
        return new app.common.ui.LiveLocationFragmentInjector() {
          @Override
          public void inject(app.livelocation.LiveLocationFragment target) {
            injectLiveLocationFragment(target);
          }
        };
      }
    });
    map.put(login.LoginFragment.class, () -> new app.common.ui.LoginFragmentInjector.Builder() {
      @Override
      public AndroidInjector<login.LoginFragment> create(login.LoginFragment instance) {
        return new app.common.ui.LoginFragmentInjector() {
          @Override
          public void inject(login.LoginFragment target) {
            injectLoginFragment(target);
          }
        };
      }
    });
    map.put(app.navigation.recent.NavigationSearchFragment.class, () -> new app.common.ui.NavigationSearchFragmentInjector.Builder() {
      @Override
      public AndroidInjector<app.navigation.recent.NavigationSearchFragment> create(app.navigation.recent.NavigationSearchFragment instance) {
        return new app.common.ui.NavigationSearchFragmentInjector() {
          @Override
          public void inject(app.navigation.recent.NavigationSearchFragment target) {
            injectNavigationSearchFragment(target);
          }
        };
      }
    });
    map.put(app.ui.notifications.NotificationsFragment.class, () -> new app.common.ui.NotificationsFragmentInjector.Builder() {
      @Override
      public AndroidInjector<app.ui.notifications.NotificationsFragment> create(app.ui.notifications.NotificationsFragment instance) {
        return new app.common.ui.NotificationsFragmentInjector() {
          @Override
          public void inject(app.ui.notifications.NotificationsFragment target) {
            injectNotificationsFragment(target);
          }
        };
      }
    });
    map.put(obbevia.ui.ObbeViaFragment.class, () -> new app.common.ui.ObbeViaFragmentInjector.Builder() {
      @Override
      public AndroidInjector<obbevia.ui.ObbeViaFragment> create(obbevia.ui.ObbeViaFragment instance) {
        return new app.common.ui.ObbeViaFragmentInjector() {
          @Override
          public void inject(obbevia.ui.ObbeViaFragment target) {
            injectObbeViaFragment(target);
          }
        };
      }
    });
    map.put(ir.obredex.presentation.taxi.OnlineTaxiFragment.class, () -> new app.common.ui.OnlineTaxiFragmentInjector.Builder() {
      @Override
      public AndroidInjector<ir.obredex.presentation.taxi.OnlineTaxiFragment> create(ir.obredex.presentation.taxi.OnlineTaxiFragment instance) {
        return new app.common.ui.OnlineTaxiFragmentInjector() {
          @Override
          public void inject(ir.obredex.presentation.taxi.OnlineTaxiFragment target) {
            injectOnlineTaxiFragment(target);
          }
        };
      }
    });
    map.put(poi.categories.PoiCategoriesFragment.class, () -> new app.common.ui.PoiCategoriesFragmentInjector.Builder() {
      @Override
      public AndroidInjector<poi.categories.PoiCategoriesFragment> create(poi.categories.PoiCategoriesFragment instance) {
        return new app.common.ui.PoiCategoriesFragmentInjector() {
          @Override
          public void inject(poi.categories.PoiCategoriesFragment target) {
            injectPoiCategoriesFragment(target);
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
    map.put(poi.details.PoiDetailsFragment.class, () -> new app.common.ui.PoiDetailsFragmentInjector.Builder() {
      @Override
      public AndroidInjector<poi.details.PoiDetailsFragment> create(poi.details.PoiDetailsFragment instance) {
        return new app.common.ui.PoiDetailsFragmentInjector() {
          @Override
          public void inject(poi.details.PoiDetailsFragment target) {
            injectPoiDetailsFragment731(target);
          }
        };
      }
    });
    map.put(app.di3.PoiImagesFragment.class, () -> new app.common.ui.PoiImagesFragmentInjector.Builder() {
      @Override
      public AndroidInjector<app.di3.PoiImagesFragment> create(app.di3.PoiImagesFragment instance) {
        return new app.common.ui.PoiImagesFragmentInjector() {
          @Override
          public void inject(app.di3.PoiImagesFragment target) {
            injectPoiImagesFragment(target);
          }
        };
      }
    });
    map.put(app.di.injectors.PoiPhoneFeedbackBottomSheet.class, () -> new app.common.ui.PoiPhoneFeedbackBottomSheetInjector.Builder() {
      @Override
      public AndroidInjector<app.di.injectors.PoiPhoneFeedbackBottomSheet> create(app.di.injectors.PoiPhoneFeedbackBottomSheet instance) {
        return new app.common.ui.PoiPhoneFeedbackBottomSheetInjector() {
          @Override
          public void inject(app.di.injectors.PoiPhoneFeedbackBottomSheet target) {
            injectPoiPhoneFeedbackBottomSheet(target);
          }
        };
      }
    });
    map.put(app.di.feature.PoiProductMenuFragment.class, () -> new app.common.ui.PoiProductMenuFragmentInjector.Builder() {
      @Override
      public AndroidInjector<app.di.feature.PoiProductMenuFragment> create(app.di.feature.PoiProductMenuFragment instance) {
        return new app.common.ui.PoiProductMenuFragmentInjector() {
          @Override
          public void inject(app.di.feature.PoiProductMenuFragment target) {
            injectPoiProductMenuFragment(target);
          }
        };
      }
    });
    map.put(app.poi.questionanswer2.PoiQuestionAnswerFragment.class, () -> new app.common.ui.PoiQuestionAnswerFragmentInjector.Builder() {
      @Override
      public AndroidInjector<app.poi.questionanswer2.PoiQuestionAnswerFragment> create(app.poi.questionanswer2.PoiQuestionAnswerFragment instance) {
        return new app.common.ui.PoiQuestionAnswerFragmentInjector() {
          @Override
          public void inject(app.poi.questionanswer2.PoiQuestionAnswerFragment target) {
            injectPoiQuestionAnswerFragment(target);
          }
        };
      }
    });
    map.put(app.poi.question.PoiQuestionFragment.class, () -> new app.common.ui.PoiQuestionFragmentInjector.Builder() {
      @Override
      public AndroidInjector<app.poi.question.PoiQuestionFragment> create(app.poi.question.PoiQuestionFragment instance) {
        return new app.common.ui.PoiQuestionFragmentInjector() {
          @Override
          public void inject(app.poi.question.PoiQuestionFragment target) {
            injectPoiQuestionFragment790(target);
          }
        };
      }
    });
    map.put(poi.questions.PoiQuestionsFragment.class, () -> new app.common.ui.PoiQuestionsFragmentInjector.Builder() {
      @Override
      public AndroidInjector<poi.questions.PoiQuestionsFragment> create(poi.questions.PoiQuestionsFragment instance) {
        return new app.common.ui.PoiQuestionsFragmentInjector() {
          @Override
          public void inject(poi.questions.PoiQuestionsFragment target) {
            injectPoiQuestionsFragment(target);
          }
        };
      }
    });
    map.put(app.navigation.preview.PoiDetailsFragment.class, () -> new app.common.ui.PreviewPoiDetailsFragmentInjector.Builder() {
      @Override
      public AndroidInjector<app.navigation.preview.PoiDetailsFragment> create(app.navigation.preview.PoiDetailsFragment instance) {
        return new app.common.ui.PreviewPoiDetailsFragmentInjector() {
          @Override
          public void inject(app.navigation.preview.PoiDetailsFragment target) {
            injectPoiDetailsFragment761(target);
          }
        };
      }
    });
    map.put(app.profile.ProfileFragment.class, () -> new app.common.ui.ProfileFragmentInjector.Builder() {
      @Override
      public AndroidInjector<app.profile.ProfileFragment> create(app.profile.ProfileFragment instance) {
        return new app.common.ui.ProfileFragmentInjector() {
          @Override
          public void inject(app.profile.ProfileFragment target) {
            injectProfileFragment(target);
          }
        };
      }
    });
    map.put(pt.navigation.PtNavigationFragment.class, () -> new app.common.ui.PtNavigationFragmentInjector.Builder() {
      @Override
      public AndroidInjector<pt.navigation.PtNavigationFragment> create(pt.navigation.PtNavigationFragment instance) {
        return new app.common.ui.PtNavigationFragmentInjector() {
          @Override
          public void inject(pt.navigation.PtNavigationFragment target) {
            injectPtNavigationFragment(target);
          }
        };
      }
    });
    map.put(app.poi.pttrips.PtTripsFragment.class, () -> new app.common.ui.PtTripsSubcomponent.Builder() {
      @Override
      public AndroidInjector<app.poi.pttrips.PtTripsFragment> create(app.poi.pttrips.PtTripsFragment instance) {
        return new app.common.ui.PtTripsSubcomponent() {
          @Override
          public void inject(app.poi.pttrips.PtTripsFragment target) {
            injectPtTripsFragment(target);
          }
        };
      }
    });
    map.put(app.favorite.publiccategory.PublicCategoriesFragment.class, () -> new app.common.ui.PublicCategoriesSubcomponent.Builder() {
      @Override
      public AndroidInjector<app.favorite.publiccategory.PublicCategoriesFragment> create(app.favorite.publiccategory.PublicCategoriesFragment instance) {
        return new app.common.ui.PublicCategoriesSubcomponent() {
          @Override
          public void inject(app.favorite.publiccategory.PublicCategoriesFragment target) {
            injectPublicCategoriesFragment(target);
          }
        };
      }
    });
    map.put(placedetails.PublicPlaceCategoryDetailsFragment.class, () -> new app.common.ui.PublicPlaceCategoryDetailsSubcomponent.Builder() {
      @Override
      public AndroidInjector<placedetails.PublicPlaceCategoryDetailsFragment> create(placedetails.PublicPlaceCategoryDetailsFragment instance) {
        return new app.common.ui.PublicPlaceCategoryDetailsSubcomponent() {
          @Override
          public void inject(placedetails.PublicPlaceCategoryDetailsFragment target) {
            injectPublicPlaceCategoryDetailsFragment(target);
          }
        };
      }
    });
    map.put(app.poi.questionanswer.PoiQuestionFragment.class, () -> new app.common.ui.QuestionAnswerPoiQuestionFragmentInjector.Builder() {
      @Override
      public AndroidInjector<app.poi.questionanswer.PoiQuestionFragment> create(app.poi.questionanswer.PoiQuestionFragment instance) {
        return new app.common.ui.QuestionAnswerPoiQuestionFragmentInjector() {
          @Override
          public void inject(app.poi.questionanswer.PoiQuestionFragment target) {
            injectPoiQuestionFragment491(target);
          }
        };
      }
    });
    map.put(app.suggestion.ui.QuickAccessSuggestionDialog.class, () -> new app.common.ui.QuickAccessSuggestionDialogInjector.Builder() {
      @Override
      public AndroidInjector<app.suggestion.ui.QuickAccessSuggestionDialog> create(app.suggestion.ui.QuickAccessSuggestionDialog instance) {
        return new app.common.ui.QuickAccessSuggestionDialogInjector() {
          @Override
          public void inject(app.suggestion.ui.QuickAccessSuggestionDialog target) {
            injectQuickAccessSuggestionDialog(target);
          }
        };
      }
    });
    map.put(raldatia.RaldaTiaFragment.class, () -> new app.common.ui.RaldaTiaFragmentInjector.Builder() {
      @Override
      public AndroidInjector<raldatia.RaldaTiaFragment> create(raldatia.RaldaTiaFragment instance) {
        return new app.common.ui.RaldaTiaFragmentInjector() {
          @Override
          public void inject(raldatia.RaldaTiaFragment target) {
            injectRaldaTiaFragment(target);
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
    map.put(app.di3.ReportImageDialogFragment.class, () -> new app.common.ui.ReportImageDialogSubcomponent.Builder() {
      @Override
      public AndroidInjector<app.di3.ReportImageDialogFragment> create(app.di3.ReportImageDialogFragment instance) {
        return new app.common.ui.ReportImageDialogSubcomponent() {
          @Override
          public void inject(app.di3.ReportImageDialogFragment target) {
            injectReportImageDialogFragment(target);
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
    map.put(ir.obredex.presentation.settings.screen.restriction_dialog.RestrictionSettingsDialogFragment.class, () -> new app.common.ui.RestrictionSettingsSubcomponent.Builder() {
      @Override
      public AndroidInjector<ir.obredex.presentation.settings.screen.restriction_dialog.RestrictionSettingsDialogFragment> create(ir.obredex.presentation.settings.screen.restriction_dialog.RestrictionSettingsDialogFragment instance) {
        return new app.common.ui.RestrictionSettingsSubcomponent() {
          @Override
          public void inject(ir.obredex.presentation.settings.screen.restriction_dialog.RestrictionSettingsDialogFragment target) {
            injectRestrictionSettingsDialogFragment(target);
          }
        };
      }
    });
    map.put(app.poi.reviews.ReviewsFragment.class, () -> new app.common.ui.ReviewsFragmentInjector.Builder() {
      @Override
      public AndroidInjector<app.poi.reviews.ReviewsFragment> create(app.poi.reviews.ReviewsFragment instance) {
        return new app.common.ui.ReviewsFragmentInjector() {
          @Override
          public void inject(app.poi.reviews.ReviewsFragment target) {
            injectReviewsFragment(target);
          }
        };
      }
    });
    map.put(ir.obredex.presentation.routing.feedback.RouteFeedbackFragment.class, () -> new app.common.ui.RouteFeedbackSubcomponent.Builder() {
      @Override
      public AndroidInjector<ir.obredex.presentation.routing.feedback.RouteFeedbackFragment> create(ir.obredex.presentation.routing.feedback.RouteFeedbackFragment instance) {
        return new app.common.ui.RouteFeedbackSubcomponent() {
          @Override
          public void inject(ir.obredex.presentation.routing.feedback.RouteFeedbackFragment target) {
            injectRouteFeedbackFragment(target);
          }
        };
      }
    });
    map.put(app.pt.routes.RoutesFragment.class, () -> new app.common.ui.RoutesFragmentInjector.Builder() {
      @Override
      public AndroidInjector<app.pt.routes.RoutesFragment> create(app.pt.routes.RoutesFragment instance) {
        return new app.common.ui.RoutesFragmentInjector() {
          @Override
          public void inject(app.pt.routes.RoutesFragment target) {
            injectRoutesFragment(target);
          }
        };
      }
    });
    map.put(app.savedplaces.SavedPlaceOptionsBottomSheet.class, () -> new app.common.ui.SavedPlaceBottomSheetInjector.Builder() {
      @Override
      public AndroidInjector<app.savedplaces.SavedPlaceOptionsBottomSheet> create(app.savedplaces.SavedPlaceOptionsBottomSheet instance) {
        return new app.common.ui.SavedPlaceBottomSheetInjector() {
          @Override
          public void inject(app.savedplaces.SavedPlaceOptionsBottomSheet target) {
            injectSavedPlaceOptionsBottomSheet(target);
          }
        };
      }
    });
    map.put(app.favorites.SavedPlaceCategoryFragment.class, () -> new app.common.ui.SavedPlaceCategoryFragmentInjector.Builder() {
      @Override
      public AndroidInjector<app.favorites.SavedPlaceCategoryFragment> create(app.favorites.SavedPlaceCategoryFragment instance) {
        return new app.common.ui.SavedPlaceCategoryFragmentInjector() {
          @Override
          public void inject(app.favorites.SavedPlaceCategoryFragment target) {
            injectSavedPlaceCategoryFragment(target);
          }
        };
      }
    });
    map.put(app.savedplaces.SavedPlacesFragment.class, () -> new app.common.ui.SavedPlacesFragmentInjector.Builder() {
      @Override
      public AndroidInjector<app.savedplaces.SavedPlacesFragment> create(app.savedplaces.SavedPlacesFragment instance) {
        return new app.common.ui.SavedPlacesFragmentInjector() {
          @Override
          public void inject(app.savedplaces.SavedPlacesFragment target) {
            injectSavedPlacesFragment(target);
          }
        };
      }
    });
    map.put(search.SearchFragment.class, () -> new app.common.ui.SearchFragmentInjector.Builder() {
      @Override
      public AndroidInjector<search.SearchFragment> create(search.SearchFragment instance) {
        return new app.common.ui.SearchFragmentInjector() {
          @Override
          public void inject(search.SearchFragment target) {
            injectSearchFragment955(target);
          }
        };
      }
    });
    map.put(search.results.SearchResultsFragment.class, () -> new app.common.ui.SearchResultsFragmentInjector.Builder() {
      @Override
      public AndroidInjector<search.results.SearchResultsFragment> create(search.results.SearchResultsFragment instance) {
        return new app.common.ui.SearchResultsFragmentInjector() {
          @Override
          public void inject(search.results.SearchResultsFragment target) {
            injectSearchResultsFragment(target);
          }
        };
      }
    });
    map.put(app.suggestion.ui.SuggestionDialog.class, () -> new app.common.ui.SuggestionDialogInjector.Builder() {
      @Override
      public AndroidInjector<app.suggestion.ui.SuggestionDialog> create(app.suggestion.ui.SuggestionDialog instance) {
        return new app.common.ui.SuggestionDialogInjector() {
          @Override
          public void inject(app.suggestion.ui.SuggestionDialog target) {
            injectSuggestionDialog(target);
          }
        };
      }
    });
    map.put(app.suggestion.ui.SuggestionOptionsDialog.class, () -> new app.common.ui.SuggestionOptionsDialogInjector.Builder() {
      @Override
      public AndroidInjector<app.suggestion.ui.SuggestionOptionsDialog> create(app.suggestion.ui.SuggestionOptionsDialog instance) {
        return new app.common.ui.SuggestionOptionsDialogInjector() {
          @Override
          public void inject(app.suggestion.ui.SuggestionOptionsDialog target) {
            injectSuggestionOptionsDialog(target);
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
    map.put(ir.weldazo.upload.UploadImagesFragment.class, () -> new app.common.ui.UploadImagesFragmentInjector.Builder() {
      @Override
      public AndroidInjector<ir.weldazo.upload.UploadImagesFragment> create(ir.weldazo.upload.UploadImagesFragment instance) {
        return new app.common.ui.UploadImagesFragmentInjector() {
          @Override
          public void inject(ir.weldazo.upload.UploadImagesFragment target) {
            injectUploadImagesFragment(target);
          }
        };
      }
    });
    map.put(app.navigation.walk.WalkNavigationFragment.class, () -> new app.common.ui.WalkNavigationSubcomponent.Builder() {
      @Override
      public AndroidInjector<app.navigation.walk.WalkNavigationFragment> create(app.navigation.walk.WalkNavigationFragment instance) {
        return new app.common.ui.WalkNavigationSubcomponent() {
          @Override
          public void inject(app.navigation.walk.WalkNavigationFragment target) {
            injectWalkNavigationFragment(target);
          }
        };
      }
    });
    map.put(ir.obredex.publictransport.navigation.BelviLinService.class, () -> new app.di2.BelviLinServiceInjector.Builder() {
      @Override
      public AndroidInjector<ir.obredex.publictransport.navigation.BelviLinService> create(ir.obredex.publictransport.navigation.BelviLinService instance) {
        return new app.di2.BelviLinServiceInjector() {
          @Override
          public void inject(ir.obredex.publictransport.navigation.BelviLinService target) {
            injectBelviLinService(target);
          }
        };
      }
    });
    map.put(ir.obredex.infrastructure.service.LiveLocationService.class, () -> new app.di2.LiveLocationServiceInjector.Builder() {
      @Override
      public AndroidInjector<ir.obredex.infrastructure.service.LiveLocationService> create(ir.obredex.infrastructure.service.LiveLocationService instance) {
        return new app.di2.LiveLocationServiceInjector() {
          @Override
          public void inject(ir.obredex.infrastructure.service.LiveLocationService target) {
            injectLiveLocationService(target);
          }
        };
      }
    });
    map.put(ir.weldazo.MainActivity.class, () -> new app.di2.MainActivitySubcomponent.Builder() {
      @Override
      public AndroidInjector<ir.weldazo.MainActivity> create(ir.weldazo.MainActivity instance) {
        return new app.di2.MainActivitySubcomponent() {
          @Override
          public void inject(ir.weldazo.MainActivity target) {
            injectMainActivity(target);
          }
        };
      }
    });
    map.put(ir.obredex.presentation.feedback.MapFeedbackActivity.class, () -> new app.di2.MapFeedbackActivitySubcomponent.Builder() {
      @Override
      public AndroidInjector<ir.obredex.presentation.feedback.MapFeedbackActivity> create(ir.obredex.presentation.feedback.MapFeedbackActivity instance) {
        return new app.di2.MapFeedbackActivitySubcomponent() {
          @Override
          public void inject(ir.obredex.presentation.feedback.MapFeedbackActivity target) {
            injectMapFeedbackActivity(target);
          }
        };
      }
    });
    map.put(ir.obredex.infrastructure.notification.MyMessagingService.class, () -> new app.di2.MyMessagingServiceSubcomponent.Builder() {
      @Override
      public AndroidInjector<ir.obredex.infrastructure.notification.MyMessagingService> create(ir.obredex.infrastructure.notification.MyMessagingService instance) {
        return new app.di2.MyMessagingServiceSubcomponent() {
          @Override
          public void inject(ir.obredex.infrastructure.notification.MyMessagingService target) {
            injectMyMessagingService(target);
          }
        };
      }
    });
    map.put(ir.obredex.navigation.ui.music.NavigationMusicService.class, () -> new app.di2.NavigationMusicServiceInjector.Builder() {
      @Override
      public AndroidInjector<ir.obredex.navigation.ui.music.NavigationMusicService> create(ir.obredex.navigation.ui.music.NavigationMusicService instance) {
        return new app.di2.NavigationMusicServiceInjector() {
          @Override
          public void inject(ir.obredex.navigation.ui.music.NavigationMusicService target) {
            injectNavigationMusicService(target);
          }
        };
      }
    });
    map.put(ir.obredex.navigation.core.navigation.NavigationService.class, () -> new app.di2.NavigationServiceInjector.Builder() {
      @Override
      public AndroidInjector<ir.obredex.navigation.core.navigation.NavigationService> create(ir.obredex.navigation.core.navigation.NavigationService instance) {
        return new app.di2.NavigationServiceInjector() {
          @Override
          public void inject(ir.obredex.navigation.core.navigation.NavigationService target) {
            injectNavigationService(target);
          }
        };
      }
    });
    map.put(ir.obredex.infrastructure.service.OfflineMapDownloadService.class, () -> new app.di2.OfflineMapDownloadServiceInjector.Builder() {
      @Override
      public AndroidInjector<ir.obredex.infrastructure.service.OfflineMapDownloadService> create(ir.obredex.infrastructure.service.OfflineMapDownloadService instance) {
        return new app.di2.OfflineMapDownloadServiceInjector() {
          @Override
          public void inject(ir.obredex.infrastructure.service.OfflineMapDownloadService target) {
            injectOfflineMapDownloadService(target);
          }
        };
      }
    });
    map.put(alternativeroute.AlternativeRouteFragment.class, () -> (AndroidInjector.Factory<alternativeroute.AlternativeRouteFragment>) instance -> target -> injectAlternativeRouteFragment(target));
    map.put(app.savedplaces.SavedPlaceCategoriesFragment.class, () -> (AndroidInjector.Factory<app.savedplaces.SavedPlaceCategoriesFragment>) instance -> target -> injectSavedPlaceCategoriesFragment(target));
    map.put(app.stop.list.StopsFragment.class, () -> (AndroidInjector.Factory<app.stop.list.StopsFragment>) instance -> target -> injectStopsFragment(target));
    map.put(app.update.UpdateAppBottomSheetDialogFragment.class, () -> (AndroidInjector.Factory<app.update.UpdateAppBottomSheetDialogFragment>) instance -> target -> injectUpdateAppBottomSheetDialogFragment(target));
    map.put(ir.obredex.navigation.core.navigation.NavigationServiceBroadcastReceiver.class, () -> (AndroidInjector.Factory<ir.obredex.navigation.core.navigation.NavigationServiceBroadcastReceiver>) instance -> target -> injectNavigationServiceBroadcastReceiver(target));
    map.put(ir.obredex.navigation.ui.music.NavigationMusicBroadcastReceiver.class, () -> (AndroidInjector.Factory<ir.obredex.navigation.ui.music.NavigationMusicBroadcastReceiver>) instance -> target -> injectNavigationMusicBroadcastReceiver(target));
    map.put(ir.obredex.navigation.ui.story.NotificationReceiver.class, () -> (AndroidInjector.Factory<ir.obredex.navigation.ui.story.NotificationReceiver>) instance -> target -> injectNotificationReceiver(target));
    map.put(ir.obredex.presentation.feedback.MapFeedbackFragment.class, () -> (AndroidInjector.Factory<ir.obredex.presentation.feedback.MapFeedbackFragment>) instance -> target -> injectMapFeedbackFragment(target));
    map.put(ir.obredex.presentation.feedback.MapFeedbackReportNewWayFragment.class, () -> (AndroidInjector.Factory<ir.obredex.presentation.feedback.MapFeedbackReportNewWayFragment>) instance -> target -> injectMapFeedbackReportNewWayFragment(target));
    map.put(ir.obredex.presentation.feedback.MapFeedbackReportOtherProblemFragment.class, () -> (AndroidInjector.Factory<ir.obredex.presentation.feedback.MapFeedbackReportOtherProblemFragment>) instance -> target -> injectMapFeedbackReportOtherProblemFragment(target));
    map.put(ir.obredex.presentation.feedback.MapFeedbackReportWayClosureFragment.class, () -> (AndroidInjector.Factory<ir.obredex.presentation.feedback.MapFeedbackReportWayClosureFragment>) instance -> target -> injectMapFeedbackReportWayClosureFragment(target));
    map.put(ir.obredex.presentation.feedback.MapFeedbackReportWayDirectionFragment.class, () -> (AndroidInjector.Factory<ir.obredex.presentation.feedback.MapFeedbackReportWayDirectionFragment>) instance -> target -> injectMapFeedbackReportWayDirectionFragment(target));
    map.put(ir.obredex.presentation.feedback.MapFeedbackReportWayExistenceFragment.class, () -> (AndroidInjector.Factory<ir.obredex.presentation.feedback.MapFeedbackReportWayExistenceFragment>) instance -> target -> injectMapFeedbackReportWayExistenceFragment(target));
    map.put(ir.obredex.presentation.feedback.MapFeedbackReportWayForbiddenTurnFragment.class, () -> (AndroidInjector.Factory<ir.obredex.presentation.feedback.MapFeedbackReportWayForbiddenTurnFragment>) instance -> target -> injectMapFeedbackReportWayForbiddenTurnFragment(target));
    map.put(ir.obredex.presentation.feedback.MapFeedbackReportWayNameFragment.class, () -> (AndroidInjector.Factory<ir.obredex.presentation.feedback.MapFeedbackReportWayNameFragment>) instance -> target -> injectMapFeedbackReportWayNameFragment(target));
    map.put(ir.obredex.presentation.feedback.MapFeedbackReportWayProblemFragment.class, () -> (AndroidInjector.Factory<ir.obredex.presentation.feedback.MapFeedbackReportWayProblemFragment>) instance -> target -> injectMapFeedbackReportWayProblemFragment(target));
    map.put(ir.obredex.presentation.feedback.MapFeedbackReportWaySpeedLimitationFragment.class, () -> (AndroidInjector.Factory<ir.obredex.presentation.feedback.MapFeedbackReportWaySpeedLimitationFragment>) instance -> target -> injectMapFeedbackReportWaySpeedLimitationFragment(target));
    map.put(ir.obredex.presentation.feedback.MapFeedbackReportWayTypeFragment.class, () -> (AndroidInjector.Factory<ir.obredex.presentation.feedback.MapFeedbackReportWayTypeFragment>) instance -> target -> injectMapFeedbackReportWayTypeFragment(target));
    map.put(ir.obredex.presentation.settings.screen.SettingsActivity.class, () -> (AndroidInjector.Factory<ir.obredex.presentation.settings.screen.SettingsActivity>) instance -> target -> injectSettingsActivity(target));
    map.put(ir.obredex.presentation.settings.screen.about.AboutSettingsFragment.class, () -> (AndroidInjector.Factory<ir.obredex.presentation.settings.screen.about.AboutSettingsFragment>) instance -> target -> injectAboutSettingsFragment(target));
    map.put(ir.obredex.presentation.settings.screen.offline.OfflineAreaDownloadFragment.class, () -> (AndroidInjector.Factory<ir.obredex.presentation.settings.screen.offline.OfflineAreaDownloadFragment>) instance -> target -> injectOfflineAreaDownloadFragment(target));
    map.put(ir.obredex.presentation.settings.screen.simulation.LocationLogSimulationSettingsFragment.class, () -> (AndroidInjector.Factory<ir.obredex.presentation.settings.screen.simulation.LocationLogSimulationSettingsFragment>) instance -> target -> injectLocationLogSimulationSettingsFragment(target));
    map.put(ir.obredex.presentation.snapshots.SnapshotsActivity.class, () -> (AndroidInjector.Factory<ir.obredex.presentation.snapshots.SnapshotsActivity>) instance -> target -> injectSnapshotsActivity(target));
    map.put(ir.obredex.presentation.splash.SettingsDialogFragment.class, () -> (AndroidInjector.Factory<ir.obredex.presentation.splash.SettingsDialogFragment>) instance -> target -> injectSettingsDialogFragment(target));
    map.put(ir.obredex.presentation.splash.SplashActivity.class, () -> (AndroidInjector.Factory<ir.obredex.presentation.splash.SplashActivity>) instance -> target -> injectSplashActivity(target));
    map.put(ir.weldazo.NavigationActivity.class, () -> (AndroidInjector.Factory<ir.weldazo.NavigationActivity>) instance -> target -> injectNavigationActivity(target));
    map.put(lanrato.panel.LanraToPanelFragment.class, () -> (AndroidInjector.Factory<lanrato.panel.LanraToPanelFragment>) instance -> target -> injectLanraToPanelFragment(target));
    map.put(ir.obredex.presentation.settings.screen.main.MainSettingsFragment.class, () -> (AndroidInjector.Factory<ir.obredex.presentation.settings.screen.main.MainSettingsFragment>) instance -> target -> injectMainSettingsFragment(target));
    map.put(ir.obredex.presentation.settings.screen.map_and_layers.MapAndLayersSettingsFragment.class, () -> (AndroidInjector.Factory<ir.obredex.presentation.settings.screen.map_and_layers.MapAndLayersSettingsFragment>) instance -> target -> injectMapAndLayersSettingsFragment(target));
    map.put(ir.obredex.presentation.settings.screen.route_restrictions.RouteRestrictionsSettingsFragment.class, () -> (AndroidInjector.Factory<ir.obredex.presentation.settings.screen.route_restrictions.RouteRestrictionsSettingsFragment>) instance -> target -> injectRouteRestrictionsSettingsFragment(target));
    map.put(ir.obredex.presentation.settings.screen.pt.SelectPtFilterSettingsFragment.class, () -> (AndroidInjector.Factory<ir.obredex.presentation.settings.screen.pt.SelectPtFilterSettingsFragment>) instance -> target -> injectSelectPtFilterSettingsFragment(target));
    map.put(ir.obredex.presentation.settings.screen.voice_assistant.VoiceAssistantSettingsFragment.class, () -> (AndroidInjector.Factory<ir.obredex.presentation.settings.screen.voice_assistant.VoiceAssistantSettingsFragment>) instance -> target -> injectVoiceAssistantSettingsFragment(target));
    map.put(ir.obredex.presentation.settings.screen.select_voice.SelectVoiceSettingsFragment.class, () -> (AndroidInjector.Factory<ir.obredex.presentation.settings.screen.select_voice.SelectVoiceSettingsFragment>) instance -> target -> injectSelectVoiceSettingsFragment(target));
    map.put(ir.obredex.presentation.settings.screen.offline.OfflineDownloadSettingsFragment.class, () -> (AndroidInjector.Factory<ir.obredex.presentation.settings.screen.offline.OfflineDownloadSettingsFragment>) instance -> target -> injectOfflineDownloadSettingsFragment(target));
    map.put(ir.obredex.presentation.settings.screen.select_marker.SelectMarkerSettingsFragment.class, () -> (AndroidInjector.Factory<ir.obredex.presentation.settings.screen.select_marker.SelectMarkerSettingsFragment>) instance -> target -> injectSelectMarkerSettingsFragment(target));
    return map;
  }

  private Map<Class<? extends androidx.lifecycle.ViewModel>, Provider<androidx.lifecycle.ViewModel>> viewModels() {
    Map<Class<? extends androidx.lifecycle.ViewModel>, Provider<androidx.lifecycle.ViewModel>> map = new LinkedHashMap<>();
    map.put(ir.obredex.presentation.home.advert.JalnoMexViewModel.class, jalnoMexViewModelProvider);
    map.put(app.common.ui.LocationViewModel.class, locationViewModelProvider);
    map.put(app.commune.ui.CommuneMessageViewModel.class, communeMessageViewModelProvider);
    map.put(app.di.app.ExploreRegionMapViewModel.class, exploreRegionMapViewModelProvider);
    map.put(app.di.bindings.RouteGeometryViewModel.class, routeGeometryViewModelProvider);
    map.put(app.di.feature.PoiProductMenuViewModel.class, poiProductMenuViewModelProvider);
    map.put(selectvoice.SelectVoiceViewModel.class, selectVoiceViewModelProvider);
    map.put(app.di.injection.NavigationPicInPicViewModel.class, navigationPicInPicViewModelProvider);
    map.put(app.di.injectors.PoiPhoneFeedbackViewModel.class, poiPhoneFeedbackViewModelProvider);
    map.put(app.di.navigation.NavigationMusicViewModel.class, navigationMusicViewModelProvider);
    map.put(app.di.settings.OfflineAreasViewModel.class, offlineAreasViewModelProvider);
    map.put(app.di.settings2.RestrictionSettingsViewModel.class, restrictionSettingsViewModelProvider);
    map.put(app.di3.GalleryViewModel.class, galleryViewModelProvider);
    map.put(app.di3.ReportImageViewModel.class, reportImageViewModelProvider);
    map.put(app.injection.NavigationParkingViewModel.class, navigationParkingViewModelProvider);
    map.put(ir.weldazo.NavigationSettingsViewModel.class, navigationSettingsViewModelProvider);
    map.put(app.poi.options.BottomOptionsViewModel.class, bottomOptionsViewModelProvider);
    map.put(app.pt.routes.RoutesViewModel.class, routesViewModelProvider);
    map.put(indoor.map.IndoorViewModel.class, indoorViewModelProvider);
    map.put(ir.obredex.navigation.ui.NavigationViewModel.class, navigationViewModelProvider);
    map.put(ir.obredex.presentation.home.HomeViewModel.class, homeViewModelProvider);
    map.put(ir.obredex.presentation.layers.LayersViewModel.class, layersViewModelProvider);
    map.put(ir.obredex.presentation.routing.feedback.FeedbackSubmitViewModel.class, feedbackSubmitViewModelProvider);
    map.put(ir.obredex.presentation.routing.feedback.RouteFeedbackViewModel.class, routeFeedbackViewModelProvider);
    map.put(ir.obredex.presentation.splash.SplashViewModel.class, splashViewModelProvider);
    map.put(poi.details.PoiSheetViewModel.class, poiSheetViewModelProvider);
    map.put(poi.details.PoiViewModel.class, poiViewModelProvider);
    map.put(airpollution.AirPollutionViewModel.class, airPollutionViewModelProvider);
    map.put(alternativeroute.AlternativeRouteViewModel.class, alternativeRouteViewModelProvider);
    map.put(app.contribute.ContributeViewModel.class, contributeViewModelProvider);
    map.put(app.contribute2.ContributeYesNoViewModel.class, contributeYesNoViewModelProvider);
    map.put(app.contribute2.ContributionsViewModel.class, contributionsViewModelProvider);
    map.put(app.discover.filters.FiltersViewModel.class, filtersViewModelProvider);
    map.put(app.dynamite.DynamitePoiViewModel.class, dynamitePoiViewModelProvider);
    map.put(app.explore.poilist.ExplorePoiListViewModel.class, explorePoiListViewModelProvider);
    map.put(app.favorite.publiccategory.PublicCategoriesViewModel.class, publicCategoriesViewModelProvider);
    map.put(app.favorites.SavedPlacesViewModel.class, savedPlacesViewModelProvider);
    map.put(app.feedback.ReportWayViewModel.class, reportWayViewModelProvider);
    map.put(app.livelocation.LiveLocationViewModel.class, liveLocationViewModelProvider);
    map.put(app.map.settings.MapSettingsPresenter.class, mapSettingsPresenterProvider);
    map.put(app.menu.OptionsViewModel.class, optionsViewModelProvider);
    map.put(app.navigation.MainBottomSheetViewModel.class, mainBottomSheetViewModelProvider);
    map.put(app.navigation.menu.NavigationMenuStore.class, navigationMenuStoreProvider);
    map.put(app.navigation.preview.RoutePreviewViewModel.class, routePreviewViewModelProvider);
    map.put(app.navigation.recent.RecentNavigationViewModel.class, recentNavigationViewModelProvider);
    map.put(app.navigation.reroute.NavigationRerouteViewModel.class, navigationRerouteViewModelProvider);
    map.put(app.navigation.walk.WalkNavigationViewModel.class, walkNavigationViewModelProvider);
    map.put(app.navigation.walk.WalkRouteViewModel.class, walkRouteViewModelProvider);
    map.put(app.poi.facilities.FacilitiesViewModel.class, facilitiesViewModelProvider);
    map.put(app.poi.pttrips.PtTripsViewModel.class, ptTripsViewModelProvider);
    map.put(app.poi.question.PoiQuestionViewModel.class, poiQuestionViewModelProvider);
    map.put(app.poi.questionanswer.PoiQuestionAnswerViewModel.class, poiQuestionAnswerViewModelProvider);
    map.put(app.poi.questionanswer2.PoiQuestionAnswerViewModel.class, poiQuestionAnswerViewModelProvider2);
    map.put(app.poi.reviews.PoiReviewsViewModel.class, poiReviewsViewModelProvider);
    map.put(app.profile.ProfileViewModel.class, profileViewModelProvider);
    map.put(app.profile.EditProfileViewModel.class, editProfileViewModelProvider);
    map.put(app.review.report.ReportImageViewModel.class, reportImageViewModelProvider2);
    map.put(app.savedplaces.SavedPlaceCategoryViewModel.class, savedPlaceCategoryViewModelProvider);
    map.put(app.savedplaces.SavedPlaceDetailViewModel.class, savedPlaceDetailViewModelProvider);
    map.put(app.savedplaces.SavedPlacesViewModel.class, savedPlacesViewModelProvider2);
    map.put(app.search.SecondStageSearchViewModel.class, secondStageSearchViewModelProvider);
    map.put(app.search.action.SearchListViewModel.class, searchListViewModelProvider);
    map.put(app.settings.pt.SelectPtFilterViewModel.class, selectPtFilterViewModelProvider);
    map.put(app.stop.list.StopViewModel.class, stopViewModelProvider);
    map.put(app.suggestion.ui.SuggestionOnAppOpenViewModel.class, suggestionOnAppOpenViewModelProvider);
    map.put(app.support.RerouteManager.class, rerouteManagerProvider);
    map.put(app.taxi.online.OnlineTaxiViewModel.class, onlineTaxiViewModelProvider);
    map.put(app.ui.notifications.NotificationsViewModel.class, notificationsViewModelProvider);
    map.put(app.update.UpdateAppViewModel.class, updateAppViewModelProvider);
    map.put(belvilin.BelviLinViewModel.class, belviLinViewModelProvider);
    map.put(contribute2.ContributeMoreViewModel.class, contributeMoreViewModelProvider);
    map.put(deeplink2.DeepLinkViewModel.class, deepLinkViewModelProvider);
    map.put(discover.DiscoverViewModel.class, discoverViewModelProvider);
    map.put(discover3.BundleSearchViewModel.class, bundleSearchViewModelProvider);
    map.put(explore.feed.ExploreFeedViewModel.class, exploreFeedViewModelProvider);
    map.put(gallery.GalleryViewModel.class, galleryViewModelProvider2);
    map.put(history2.HistoryViewModel.class, historyViewModelProvider);
    map.put(ir.obredex.navigation.ui.report.LanraToViewModel.class, lanraToViewModelProvider);
    map.put(ir.obredex.navigation.ui.story.EvriTraViewModel.class, evriTraViewModelProvider);
    map.put(ir.obredex.presentation.poi.addmissingplace.AddEditMissingPlaceViewModel.class, addEditMissingPlaceViewModelProvider);
    map.put(ir.obredex.presentation.routing.RoutingViewModel.class, routingViewModelProvider);
    map.put(ir.obredex.presentation.routing.MapRoutesViewModel.class, mapRoutesViewModelProvider);
    map.put(ir.weldazo.upload.UploadImagesViewModel.class, uploadImagesViewModelProvider);
    map.put(login.LoginViewModel.class, loginViewModelProvider);
    map.put(navmap.NavigationMapViewModel.class, navigationMapViewModelProvider);
    map.put(placedetails.PublicPlaceCategoryDetailsViewModel.class, publicPlaceCategoryDetailsViewModelProvider);
    map.put(poi.categories.PoiCategoriesViewModel.class, poiCategoriesViewModelProvider);
    map.put(poi.questions.PoiQuestionsViewModel.class, poiQuestionsViewModelProvider);
    map.put(poiedit.AlertId.class, alertIdProvider);
    map.put(presentation.search.SearchViewModel.class, searchViewModelProvider);
    map.put(pt.navigation.PtNavigationViewModel.class, ptNavigationViewModelProvider);
    map.put(raldatia.RaldaTiaViewModel.class, raldaTiaViewModelProvider);
    map.put(routerestrictions.RouteRestrictionsViewModel.class, routeRestrictionsViewModelProvider);
    map.put(search.SearchViewModel.class, searchViewModelProvider2);
    map.put(snapshot.SnapshotViewModel.class, snapshotViewModelProvider);
    map.put(support.chat.SupportChatViewModel.class, supportChatViewModelProvider2);
    map.put(voiceassistant.VoiceAssistantViewModel.class, voiceAssistantViewModelProvider);
    return map;
  }

  @Override
  public void inject(RaahApp instance) {
    ir.obredex.RaahAppMembersInjector.injectAndroidInjector(instance, (dagger.android.DispatchingAndroidInjector<java.lang.Object>) dispatchingAndroidInjectorProvider.get());
    ir.obredex.RaahAppMembersInjector.injectStorage(instance, (app.core.DebugConfig) debugConfigProvider.get());
    ir.obredex.RaahAppMembersInjector.injectAppLifecycleListener(instance, (ir.obredex.infrastructure.AppLifecycleListener) appLifecycleListenerProvider.get());
    ir.obredex.RaahAppMembersInjector.injectGateway(instance, (app.preferences.GeneralPreferences) generalPreferencesProvider.get());
    ir.obredex.RaahAppMembersInjector.injectAnalyticsTracker(instance, (api.RequestConfig) requestConfigProvider.get());
    ir.obredex.RaahAppMembersInjector.injectLogger(instance, (app.util.AppLogger) appLoggerProvider.get());
    ir.obredex.RaahAppMembersInjector.injectCacheComponent(instance, (app.util.AppLogger.LogSink) logSinkProvider.get());
    ir.obredex.RaahAppMembersInjector.injectWorkConfiguration(instance, (androidx.work.Configuration) configurationProvider.get());
    ir.obredex.RaahAppMembersInjector.injectAppConfig(instance, (app.analytics.DeviceInfo) deviceInfoProvider.get());
    ir.obredex.RaahAppMembersInjector.injectEventDispatcher(instance, (app.eventlog.EventLogger) eventLoggerProvider.get());
    ir.obredex.RaahAppMembersInjector.injectAppComponent(instance, (app.component.AppAccessors) appAccessorsProvider.get());
    ir.obredex.RaahAppMembersInjector.injectJammingDetector(instance, (ir.obredex.infrastructure.GNSSJammingDetectorImpl) gNSSJammingDetectorImplProvider.get());
    ir.obredex.RaahAppMembersInjector.injectStartupInitializer(instance, (app.analytics.MetrixTracker) metrixTrackerProvider.get());
    ir.obredex.RaahAppMembersInjector.injectHttpClient(instance, (okhttp3.OkHttpClient) okHttpClientProvider.get());
    ir.obredex.RaahAppMembersInjector.injectSettings(instance, (app.core.NavigationPerformanceMonitor) navigationPerformanceMonitorProvider.get());
    ir.obredex.RaahAppMembersInjector.injectSessionManager(instance, (performance.PerformanceLogger) performanceLoggerProvider.get());
    ir.obredex.RaahAppMembersInjector.injectInitializer(instance, (app.analytics.SentryInitializer) sentryInitializerProvider.get());
    ir.obredex.RaahAppMembersInjector.injectServiceLocator(instance, (app.maps.ServiceUrls) serviceUrlsProvider.get());
    ir.obredex.RaahAppMembersInjector.injectPhoneStateListener(instance, (app.maps.SignalStrengthListener) signalStrengthListenerProvider.get());
    ir.obredex.RaahAppMembersInjector.injectLifecycleHelper(instance, (app.workers.SavedPlacesSyncObserver) savedPlacesSyncObserverProvider.get());
  }

  private void injectSearchFragment143(app.search.action.SearchFragment instance) {
    instance.setViewModelFactory((androidx.lifecycle.ViewModelProvider.Factory) factoryProvider.get());
  }

  private void injectAddEditMissingPlaceFragment(ir.obredex.presentation.poi.addmissingplace.AddEditMissingPlaceFragment instance) {
    ir.obredex.presentation.poi.addmissingplace.AddEditMissingPlaceFragmentInjector.injectViewModelFactory(instance, (androidx.lifecycle.ViewModelProvider.Factory) factoryProvider.get());
  }

  private void injectAirPollutionDetailFragment(airpollution.detail.AirPollutionDetailFragment instance) {
    instance.setViewModelFactory((androidx.lifecycle.ViewModelProvider.Factory) factoryProvider.get());
    instance.setAnalyticsManager((app.core.AnalyticsManager) analyticsManagerProvider.get());
  }

  private void injectCategoryOptionsSheet(app.favorites.CategoryOptionsSheet instance) {
    instance.setFactory((androidx.lifecycle.ViewModelProvider.Factory) factoryProvider.get());
  }

  private void injectCommuneFragment(app.commune.ui.CommuneFragment instance) {
    instance.setViewModelFactory((androidx.lifecycle.ViewModelProvider.Factory) factoryProvider.get());
  }

  private void injectContributeMoreFragment(contribute2.ContributeMoreFragment instance) {
    instance.setPermissionManager((permission.PermissionHandler) permissionHandlerProvider.get());
    instance.setViewModelFactory((androidx.lifecycle.ViewModelProvider.Factory) factoryProvider.get());
  }

  private void injectContributeYesNoFragment(app.contribute2.ContributeYesNoFragment instance) {
    instance.setViewModelFactory((androidx.lifecycle.ViewModelProvider.Factory) factoryProvider.get());
  }

  private void injectContributionFragment(app.contribute.ContributionFragment instance) {
    instance.setDynamicActionHandler((app.mapui.DynamicActionHandler) dynamicActionHandlerProvider.get());
    instance.setViewModelFactory((androidx.lifecycle.ViewModelProvider.Factory) factoryProvider.get());
  }

  private void injectContributionsFragment(app.contribute2.ContributionsFragment instance) {
    instance.setViewModelFactory((androidx.lifecycle.ViewModelProvider.Factory) factoryProvider.get());
  }

  private void injectDestinationSuggestionDialog(app.suggestion.ui.DestinationSuggestionDialog instance) {
    instance.setViewModelFactory((androidx.lifecycle.ViewModelProvider.Factory) factoryProvider.get());
  }

  private void injectDiscoverFragment(discover.DiscoverFragment instance) {
    instance.setViewModelFactory((androidx.lifecycle.ViewModelProvider.Factory) factoryProvider.get());
  }

  private void injectDynamicLayersBottomSheetDialog(ir.obredex.presentation.layers.DynamicLayersBottomSheetDialog instance) {
    ir.obredex.presentation.layers.DynamicLayersFactoryInjector.injectViewModelFactory(instance, (androidx.lifecycle.ViewModelProvider.Factory) factoryProvider.get());
  }

  private void injectEditProfileFragment(app.profile.EditProfileFragment instance) {
    instance.setViewModelFactory((androidx.lifecycle.ViewModelProvider.Factory) factoryProvider.get());
  }

  private void injectExploreFeedFragment(explore.feed.ExploreFeedFragment instance) {
    instance.setAnalyticsManager((app.core.NavigationDataSource) navigationDataSourceProvider.get());
    instance.setBaladLogger((app.util.BaladLogger) baladLoggerProvider.get());
    instance.setDynamicActionHandler((app.mapui.DynamicActionHandler) dynamicActionHandlerProvider.get());
    instance.setViewModelFactory((androidx.lifecycle.ViewModelProvider.Factory) factoryProvider.get());
  }

  private void injectExplorePoiListFragment(app.explore.poilist.ExplorePoiListFragment instance) {
    instance.setViewModelFactory((androidx.lifecycle.ViewModelProvider.Factory) factoryProvider.get());
  }

  private void injectFacilitiesFragment(app.poi.facilities.FacilitiesFragment instance) {
    instance.setViewModelFactory((androidx.lifecycle.ViewModelProvider.Factory) factoryProvider.get());
  }

  private void injectFavoritesFragment(app.favorites.FavoritesFragment instance) {
    instance.setFactory((androidx.lifecycle.ViewModelProvider.Factory) factoryProvider.get());
  }

  private void injectFeedbackFragment(app.ui.fragment.FeedbackFragment instance) {
    instance.setMapAndroidAnalyticsManager((app.core.NavigationDataSource) navigationDataSourceProvider.get());
    instance.setViewModelFactory((androidx.lifecycle.ViewModelProvider.Factory) factoryProvider.get());
  }

  private void injectFeedbackOptionsFragment(ir.obredex.presentation.routing.feedback.FeedbackOptionsFragment instance) {
    ir.obredex.presentation.routing.feedback.FeedbackOptionsFragmentMembersInjector.injectViewModelFactory(instance, (androidx.lifecycle.ViewModelProvider.Factory) factoryProvider.get());
  }

  private void injectFilterDetailFragment(app.discover.filters.FilterDetailFragment instance) {
  }

  private void injectFilterFragment(app.discover.filters.FilterFragment instance) {
    instance.setViewModelFactory((androidx.lifecycle.ViewModelProvider.Factory) factoryProvider.get());
  }

  private void injectGalleryFragment(gallery.GalleryFragment instance) {
    instance.setViewModelFactory((androidx.lifecycle.ViewModelProvider.Factory) factoryProvider.get());
  }

  private void injectGenericWebViewFragment(ir.obredex.presentation.webview.GenericWebViewFragment instance) {
    instance.setNavigationActionCreator((app.navigation.AppNavigationActionCreator) appNavigationActionCreatorProvider.get());
    instance.setDashboardStore((store.DeepLinkStore) deepLinkStoreProvider.get());
    instance.setDashboardActions((app.deeplink.DashboardDeepLinkActions) dashboardDeepLinkActionsProvider.get());
    instance.setViewModelFactory((androidx.lifecycle.ViewModelProvider.Factory) factoryProvider.get());
  }

  private void injectHistoryFragment(history2.HistoryFragment instance) {
    instance.setFactory((androidx.lifecycle.ViewModelProvider.Factory) factoryProvider.get());
  }

  private void injectLiveLocationFragment(app.livelocation.LiveLocationFragment instance) {
    instance.setViewModelFactory((androidx.lifecycle.ViewModelProvider.Factory) factoryProvider.get());
    instance.setAnalyticsManager((app.core.NavigationDataSource) navigationDataSourceProvider.get());
    instance.setAppLifecycleProvider((app.eventlog.AppLifeCycleProvider) appLifeCycleProviderProvider.get());
    instance.setBaladLogger((app.util.BaladLogger) baladLoggerProvider.get());
  }

  private void injectLoginFragment(login.LoginFragment instance) {
    login.LoginFragmentMembersInjector.injectFactory(instance, (androidx.lifecycle.ViewModelProvider.Factory) factoryProvider.get());
  }

  private void injectNavigationSearchFragment(app.navigation.recent.NavigationSearchFragment instance) {
    instance.setViewModelFactory((androidx.lifecycle.ViewModelProvider.Factory) factoryProvider.get());
  }

  private void injectNotificationsFragment(app.ui.notifications.NotificationsFragment instance) {
    instance.setBaladLogger((app.util.BaladLogger) baladLoggerProvider.get());
    instance.setFactory((androidx.lifecycle.ViewModelProvider.Factory) factoryProvider.get());
  }

  private void injectObbeViaFragment(obbevia.ui.ObbeViaFragment instance) {
    instance.setViewModelFactory((androidx.lifecycle.ViewModelProvider.Factory) factoryProvider.get());
  }

  private void injectOnlineTaxiFragment(ir.obredex.presentation.taxi.OnlineTaxiFragment instance) {
    instance.setFactory((androidx.lifecycle.ViewModelProvider.Factory) factoryProvider.get());
    instance.setAnalyticsManager((app.core.NavigationDataSource) navigationDataSourceProvider.get());
  }

  private void injectPoiCategoriesFragment(poi.categories.PoiCategoriesFragment instance) {
    instance.setViewModelFactory((androidx.lifecycle.ViewModelProvider.Factory) factoryProvider.get());
  }

  private void injectPoiDeleteBottomSheet(ir.obredex.presentation.poi.editdelete.delete.PoiDeleteBottomSheet instance) {
    ir.obredex.presentation.poi.editdelete.delete.PoiDeleteBottomSheetInjector.setViewModelFactory(instance, (androidx.lifecycle.ViewModelProvider.Factory) factoryProvider.get());
    ir.obredex.presentation.poi.editdelete.delete.PoiDeleteBottomSheetInjector.setViewModel(instance, (poiedit.AlertId) alertIdProvider.get());
  }

  private void injectPoiDetailsFragment731(poi.details.PoiDetailsFragment instance) {
    poi.details.ListenerInjector.setTrackingListener(instance, (app.util.BaladLogger) baladLoggerProvider.get());
    poi.details.ListenerInjector.setLocationProvider(instance, (app.mapui.DynamicActionHandler) dynamicActionHandlerProvider.get());
    instance.setBaladLogger((app.util.BaladLogger) baladLoggerProvider.get());
    instance.setDynamicActionHandler((app.mapui.DynamicActionHandler) dynamicActionHandlerProvider.get());
    instance.setViewModelFactory((androidx.lifecycle.ViewModelProvider.Factory) factoryProvider.get());
  }

  private void injectPoiImagesFragment(app.di3.PoiImagesFragment instance) {
    app.di3.ControllerInjector.injectDelegate(instance, (app.adapter.PagerImageAdapter) pagerImageAdapterProvider.get());
    instance.setViewModelFactory((androidx.lifecycle.ViewModelProvider.Factory) factoryProvider.get());
  }

  private void injectPoiPhoneFeedbackBottomSheet(app.di.injectors.PoiPhoneFeedbackBottomSheet instance) {
    app.di.injectors.FactoryInjector.injectFactory(instance, (androidx.lifecycle.ViewModelProvider.Factory) factoryProvider.get());
  }

  private void injectPoiProductMenuFragment(app.di.feature.PoiProductMenuFragment instance) {
    app.di.feature.FeatureInjector.injectStore(instance, (app.util.BaladLogger) baladLoggerProvider.get());
    instance.setBaladLogger((app.util.BaladLogger) baladLoggerProvider.get());
    instance.setViewModelFactory((androidx.lifecycle.ViewModelProvider.Factory) factoryProvider.get());
  }

  private void injectPoiQuestionAnswerFragment(app.poi.questionanswer2.PoiQuestionAnswerFragment instance) {
    instance.setViewModelFactory((androidx.lifecycle.ViewModelProvider.Factory) factoryProvider.get());
  }

  private void injectPoiQuestionFragment790(app.poi.question.PoiQuestionFragment instance) {
    instance.setViewModelFactory((androidx.lifecycle.ViewModelProvider.Factory) factoryProvider.get());
  }

  private void injectPoiQuestionsFragment(poi.questions.PoiQuestionsFragment instance) {
    instance.setViewModelFactory((androidx.lifecycle.ViewModelProvider.Factory) factoryProvider.get());
  }

  private void injectPoiDetailsFragment761(app.navigation.preview.PoiDetailsFragment instance) {
    instance.setFactory((androidx.lifecycle.ViewModelProvider.Factory) factoryProvider.get());
    instance.setViewModelFactory((androidx.lifecycle.ViewModelProvider.Factory) factoryProvider.get());
  }

  private void injectProfileFragment(app.profile.ProfileFragment instance) {
    instance.setViewModelFactory((androidx.lifecycle.ViewModelProvider.Factory) factoryProvider.get());
  }

  private void injectPtNavigationFragment(pt.navigation.PtNavigationFragment instance) {
    instance.setViewModelFactory((androidx.lifecycle.ViewModelProvider.Factory) factoryProvider.get());
  }

  private void injectPtTripsFragment(app.poi.pttrips.PtTripsFragment instance) {
    instance.setViewModelProviderFactory((androidx.lifecycle.ViewModelProvider.Factory) factoryProvider.get());
  }

  private void injectPublicCategoriesFragment(app.favorite.publiccategory.PublicCategoriesFragment instance) {
    instance.setViewModelFactory((androidx.lifecycle.ViewModelProvider.Factory) factoryProvider.get());
  }

  private void injectPublicPlaceCategoryDetailsFragment(placedetails.PublicPlaceCategoryDetailsFragment instance) {
    instance.setViewModelFactory((androidx.lifecycle.ViewModelProvider.Factory) factoryProvider.get());
  }

  private void injectPoiQuestionFragment491(app.poi.questionanswer.PoiQuestionFragment instance) {
    instance.setViewModelFactory((androidx.lifecycle.ViewModelProvider.Factory) factoryProvider.get());
  }

  private void injectQuickAccessSuggestionDialog(app.suggestion.ui.QuickAccessSuggestionDialog instance) {
    instance.setViewModelFactory((androidx.lifecycle.ViewModelProvider.Factory) factoryProvider.get());
  }

  private void injectRaldaTiaFragment(raldatia.RaldaTiaFragment instance) {
    instance.setViewModelFactory((androidx.lifecycle.ViewModelProvider.Factory) factoryProvider.get());
  }

  private void injectRemovePoiFragment(ir.obredex.presentation.poi.editdelete.delete.RemovePoiFragment instance) {
    ir.obredex.presentation.poi.editdelete.delete.RemovePoiFragmentInjector.setViewModelFactory(instance, (androidx.lifecycle.ViewModelProvider.Factory) factoryProvider.get());
    ir.obredex.presentation.poi.editdelete.delete.RemovePoiFragmentInjector.setViewModel(instance, (poiedit.AlertId) alertIdProvider.get());
  }

  private void injectReportImageDialogFragment(app.di3.ReportImageDialogFragment instance) {
    app.di3.ViewModelFactoryInjector.injectViewModelFactory(instance, (androidx.lifecycle.ViewModelProvider.Factory) factoryProvider.get());
    instance.setFactory((androidx.lifecycle.ViewModelProvider.Factory) factoryProvider.get());
  }

  private void injectReportImageFragment(app.review.report.ReportImageFragment instance) {
    instance.setFactory((androidx.lifecycle.ViewModelProvider.Factory) factoryProvider.get());
  }

  private void injectRestrictionSettingsDialogFragment(ir.obredex.presentation.settings.screen.restriction_dialog.RestrictionSettingsDialogFragment instance) {
    app.di.settings2.RestrictionDialogInjector.injectSettings(instance, (app.core.NavigationDataSource) navigationDataSourceProvider.get());
    app.di.settings2.RestrictionDialogInjector.injectViewModelFactory(instance, (androidx.lifecycle.ViewModelProvider.Factory) factoryProvider.get());
    instance.setAnalyticsManager((app.core.NavigationDataSource) navigationDataSourceProvider.get());
  }

  private void injectReviewsFragment(app.poi.reviews.ReviewsFragment instance) {
    instance.setViewModelFactory((androidx.lifecycle.ViewModelProvider.Factory) factoryProvider.get());
  }

  private void injectRouteFeedbackFragment(ir.obredex.presentation.routing.feedback.RouteFeedbackFragment instance) {
    ir.obredex.presentation.routing.feedback.RouteFeedbackFragmentMembersInjector.injectViewModelFactory(instance, (androidx.lifecycle.ViewModelProvider.Factory) factoryProvider.get());
  }

  private void injectRoutesFragment(app.pt.routes.RoutesFragment instance) {
    app.pt.routes.ViewModelInjector.setFactory(instance, (androidx.lifecycle.ViewModelProvider.Factory) factoryProvider.get());
  }

  private void injectSavedPlaceOptionsBottomSheet(app.savedplaces.SavedPlaceOptionsBottomSheet instance) {
    instance.setFactory((androidx.lifecycle.ViewModelProvider.Factory) factoryProvider.get());
  }

  private void injectSavedPlaceCategoryFragment(app.favorites.SavedPlaceCategoryFragment instance) {
    instance.setFactory((androidx.lifecycle.ViewModelProvider.Factory) factoryProvider.get());
  }

  private void injectSavedPlacesFragment(app.savedplaces.SavedPlacesFragment instance) {
    instance.setFactory((androidx.lifecycle.ViewModelProvider.Factory) factoryProvider.get());
    instance.setDynamicActionHandler((app.mapui.DynamicActionHandler) dynamicActionHandlerProvider.get());
  }

  private void injectSearchFragment955(search.SearchFragment instance) {
    instance.setViewModelFactory((androidx.lifecycle.ViewModelProvider.Factory) factoryProvider.get());
  }

  private void injectSearchResultsFragment(search.results.SearchResultsFragment instance) {
    instance.setViewModelFactory((androidx.lifecycle.ViewModelProvider.Factory) factoryProvider.get());
  }

  private void injectSuggestionDialog(app.suggestion.ui.SuggestionDialog instance) {
  }

  private void injectSuggestionOptionsDialog(app.suggestion.ui.SuggestionOptionsDialog instance) {
    instance.setViewModelFactory((androidx.lifecycle.ViewModelProvider.Factory) factoryProvider.get());
  }

  private void injectSupportChatFragment(support.chat.SupportChatFragment instance) {
    instance.setViewModelFactory((androidx.lifecycle.ViewModelProvider.Factory) factoryProvider.get());
  }

  private void injectUploadImagesFragment(ir.weldazo.upload.UploadImagesFragment instance) {
    instance.setViewModelFactory((androidx.lifecycle.ViewModelProvider.Factory) factoryProvider.get());
  }

  private void injectWalkNavigationFragment(app.navigation.walk.WalkNavigationFragment instance) {
    instance.setViewModelFactory((androidx.lifecycle.ViewModelProvider.Factory) factoryProvider.get());
  }

  private void injectBelviLinService(ir.obredex.publictransport.navigation.BelviLinService instance) {
    instance.setFlux((app.component.AppAccessors) appAccessorsProvider.get());
    instance.setBelviLinActor((belvilin.BelviLinActor) belviLinActorProvider.get());
    instance.setBelviLinStore((app.store2.BelviLinState) belviLinStateProvider.get());
    instance.setDistanceFormatter((app.format.DistanceFormatter) distanceFormatterProvider.get());
    instance.setPtAnalyticsManager((belvilin.PtAnalyticsManager) ptAnalyticsManagerProvider.get());
    instance.setBaladLocationEngineProvider((location.jamming.JammingAwareLocationEngineProvider) jammingAwareLocationEngineProviderProvider.get());
  }

  private void injectLiveLocationService(ir.obredex.infrastructure.service.LiveLocationService instance) {
    app.injection.member.LiveLocationServiceInjector.injectCoordinator(instance, (app.core.NavigationDataSource) navigationDataSourceProvider.get());
    app.injection.member.LiveLocationServiceInjector.injectLocationListener(instance, (location.jamming.JammingAwareLocationEngineProvider) jammingAwareLocationEngineProviderProvider.get());
    app.injection.member.LiveLocationServiceInjector.injectLocationStore(instance, (app.store2.NavigationStatus) navigationStatusProvider.get());
    app.injection.member.LiveLocationServiceInjector.injectTracker(instance, (app.component.AppAccessors) appAccessorsProvider.get());
    app.injection.member.LiveLocationServiceInjector.injectSettings(instance, (livelocation.LiveLocationActions) liveLocationActionsProvider.get());
    app.injection.member.LiveLocationServiceInjector.injectAnalytics(instance, (app.store2.StateHolder) stateHolderProvider.get());
  }

  private void injectMainActivity(ir.weldazo.MainActivity instance) {
    ir.weldazo.MainActivityInjector.injectLocationStore(instance, (map.airpollution.AirPollutionPresenter) airPollutionPresenterProvider.get());
    ir.weldazo.MainActivityInjector.injectAndroidInjector(instance, (dagger.android.DispatchingAndroidInjector<java.lang.Object>) dispatchingAndroidInjectorProvider.get());
    ir.weldazo.MainActivityInjector.injectBackPressHandler(instance, (app.navigation.AppNavigationActionCreator) appNavigationActionCreatorProvider.get());
    ir.weldazo.MainActivityInjector.injectBackgroundViewModel(instance, (app.navigation.NavigationActionsStore) navigationActionsStoreProvider.get());
    ir.weldazo.MainActivityInjector.injectUserPreferences(instance, (app.util.BaladLogger) baladLoggerProvider.get());
    ir.weldazo.MainActivityInjector.injectStartupInitializer(instance, (app.maps.NetworkMonitor) networkMonitorProvider.get());
    ir.weldazo.MainActivityInjector.injectMapBoundsStore(instance, (camera.CameraActionCreator) cameraActionCreatorProvider.get());
    ir.weldazo.MainActivityInjector.injectProfileViewModel(instance, (app.analytics.DeviceInfo) deviceInfoProvider.get());
    ir.weldazo.MainActivityInjector.injectMapScreenHandler(instance, (app.mapui.DynamicActionHandler) dynamicActionHandlerProvider.get());
    ir.weldazo.MainActivityInjector.injectAppStore(instance, (app.component.AppAccessors) appAccessorsProvider.get());
    ir.weldazo.MainActivityInjector.injectSettingsViewModel(instance, (app.contribute3.LatLngEntityMapper) latLngEntityMapperProvider.get());
    ir.weldazo.MainActivityInjector.injectAnalyticsTracker(instance, (app.core.NavigationDataSource) navigationDataSourceProvider.get());
    ir.weldazo.MainActivityInjector.injectIntentNavigationHandler(instance, (app.action.navigation.NavigationRouteActor) navigationRouteActorProvider.get());
    ir.weldazo.MainActivityInjector.injectPerformanceMonitor(instance, (ir.obredex.infrastructure.performancemetrics.PerformanceMonitor) performanceMonitorProvider.get());
    ir.weldazo.MainActivityInjector.injectPermissionHelper(instance, (permission.PermissionHandler) permissionHandlerProvider.get());
    ir.weldazo.MainActivityInjector.injectImageLoader(instance, (com.squareup.picasso.Picasso) picassoProvider.get());
    ir.weldazo.MainActivityInjector.injectAppRouter(instance, (app.favorite.sync.SavedPlacePresenter) savedPlacePresenterProvider.get());
    ir.weldazo.MainActivityInjector.injectMapStyleProvider(instance, (app.maps.ServiceUrls) serviceUrlsProvider.get());
    ir.weldazo.MainActivityInjector.injectViewModelFactory(instance, (androidx.lifecycle.ViewModelProvider.Factory) factoryProvider.get());
  }

  private void injectMapFeedbackActivity(ir.obredex.presentation.feedback.MapFeedbackActivity instance) {
    instance.setAndroidInjector((dagger.android.DispatchingAndroidInjector<java.lang.Object>) dispatchingAndroidInjectorProvider.get());
    instance.setBroadcastReceiverManager((app.maps.NetworkMonitor) networkMonitorProvider.get());
    instance.setFactory((androidx.lifecycle.ViewModelProvider.Factory) factoryProvider.get());
  }

  private void injectMyMessagingService(ir.obredex.infrastructure.notification.MyMessagingService instance) {
    app.messaging.injection.MyMessagingServiceInjector.injectNotificationHandler(instance, (config.AppConfigActor) appConfigActorProvider.get());
    app.messaging.injection.MyMessagingServiceInjector.injectFirebaseMessaging(instance, (com.google.firebase.messaging.FirebaseMessaging) firebaseMessagingProvider.get());
    app.messaging.injection.MyMessagingServiceInjector.injectTokenStore(instance, (app.analytics.DeviceInfo) deviceInfoProvider.get());
    app.messaging.injection.MyMessagingServiceInjector.injectAccountManager(instance, (app.dispatch.DispatcherProvider) dispatcherProviderProvider.get());
    app.messaging.injection.MyMessagingServiceInjector.injectFirebaseInstance(instance, (com.google.firebase.messaging.FirebaseMessaging) firebaseMessagingProvider2.get());
    app.messaging.injection.MyMessagingServiceInjector.injectSessionStore(instance, (app.analytics.MetrixTracker) metrixTrackerProvider.get());
    app.messaging.injection.MyMessagingServiceInjector.injectAnalytics(instance, (app.notifications.actions.NotificationActionCreator) notificationActionCreatorProvider.get());
    app.messaging.injection.MyMessagingServiceInjector.injectPicassoLoader(instance, (com.squareup.picasso.Picasso) picassoProvider.get());
    app.messaging.injection.MyMessagingServiceInjector.injectLocationStore(instance, (app.dispatch.ScopeProvider) scopeProviderProvider.get());
    instance.setAuthenticatedFirebaseMessaging((com.google.firebase.messaging.FirebaseMessaging) firebaseMessagingProvider.get());
    instance.setAppConfigActor((config.AppConfigActor) appConfigActorProvider.get());
    instance.setDeviceInfo((app.analytics.DeviceInfo) deviceInfoProvider.get());
    instance.setNotificationActor((app.notifications.actions.NotificationActionCreator) notificationActionCreatorProvider.get());
    instance.setPicasso((com.squareup.picasso.Picasso) picassoProvider.get());
    instance.setMetrixManager((app.analytics.MetrixTracker) metrixTrackerProvider.get());
    instance.setScope((app.dispatch.ScopeProvider) scopeProviderProvider.get());
    instance.setDispatcher((app.dispatch.DispatcherProvider) dispatcherProviderProvider.get());
  }

  private void injectNavigationMusicService(ir.obredex.navigation.ui.music.NavigationMusicService instance) {
    app.di.navigation.MusicServiceInjector.injectPlaybackSession(instance, (app.core.NavigationDataSource) navigationDataSourceProvider.get());
    app.di.navigation.MusicServiceInjector.injectRouteRepository(instance, (app.component.AppAccessors) appAccessorsProvider.get());
    app.di.navigation.MusicServiceInjector.injectLocationProvider(instance, (app.action.navigation.NavigationMusicActor) navigationMusicActorProvider.get());
    app.di.navigation.MusicServiceInjector.injectPlayer(instance, (app.store2.ReportStateProvider) reportStateProviderProvider.get());
  }

  private void injectNavigationService(ir.obredex.navigation.core.navigation.NavigationService instance) {
    instance.setNavigationProgressActor((app.action.navigation.NavigationProgressActor) navigationProgressActorProvider.get());
    instance.setServiceLifecycleActor((app.action.navigation.ServiceLifecycleActor) serviceLifecycleActorProvider.get());
    instance.setFlux((app.component.AppAccessors) appAccessorsProvider.get());
    instance.setOffRouteController((app.directions.OffRouteController) offRouteControllerProvider.get());
    instance.setRouteFetcher((app.directions.RouteFetcher) routeFetcherProvider.get());
  }

  private void injectOfflineMapDownloadService(ir.obredex.infrastructure.service.OfflineMapDownloadService instance) {
    app.injection.member.OfflineMapDownloadServiceInjector.injectRepository(instance, (app.component.AppAccessors) appAccessorsProvider.get());
    app.injection.member.OfflineMapDownloadServiceInjector.injectNotifier(instance, (app.data.db.OfflineDatabase) offlineDatabaseProvider.get());
    app.injection.member.OfflineMapDownloadServiceInjector.injectDownloader(instance, (app.offline.OfflineDownloadViewModel) offlineDownloadViewModelProvider.get());
    app.injection.member.OfflineMapDownloadServiceInjector.injectStorage(instance, (app.store2.OfflineContract) offlineContractProvider.get());
    app.injection.member.OfflineMapDownloadServiceInjector.injectQueue(instance, (app.preferences.OfflineSettingsPreferences) offlineSettingsPreferencesProvider.get());
  }

  private void injectAlternativeRouteFragment(alternativeroute.AlternativeRouteFragment instance) {
    instance.setAvailabilityProvider((app.mapui.AvailabilityProvider) availabilityProviderProvider.get());
    instance.setViewModelFactory((androidx.lifecycle.ViewModelProvider.Factory) factoryProvider.get());
  }

  private void injectSavedPlaceCategoriesFragment(app.savedplaces.SavedPlaceCategoriesFragment instance) {
    instance.setFactory((androidx.lifecycle.ViewModelProvider.Factory) factoryProvider.get());
  }

  private void injectStopsFragment(app.stop.list.StopsFragment instance) {
    instance.setNavigationConfigProvider((app.core.NavigationConfigSource) navigationConfigSourceProvider.get());
    instance.setViewModelFactory((androidx.lifecycle.ViewModelProvider.Factory) factoryProvider.get());
  }

  private void injectUpdateAppBottomSheetDialogFragment(app.update.UpdateAppBottomSheetDialogFragment instance) {
    instance.setFactory((androidx.lifecycle.ViewModelProvider.Factory) factoryProvider.get());
  }

  private void injectNavigationServiceBroadcastReceiver(ir.obredex.navigation.core.navigation.NavigationServiceBroadcastReceiver instance) {
    instance.setNavigationActor((app.action.navigation.ServiceLifecycleActor) serviceLifecycleActorProvider.get());
    instance.setNavigationRouteActor((app.action.navigation.NavigationRouteActor) navigationRouteActorProvider.get());
    instance.setLanraToActor((navigation.report.LanraToActor) lanraToActorProvider.get());
    instance.setNavigationEventActor((app.action.navigation.NavigationStateActor) navigationStateActorProvider.get());
    instance.setNavigationMusicActor((app.action.navigation.NavigationMusicActor) navigationMusicActorProvider.get());
  }

  private void injectNavigationMusicBroadcastReceiver(ir.obredex.navigation.ui.music.NavigationMusicBroadcastReceiver instance) {
    app.di.navigation.MusicReceiverInjector.injectPlaybackSession(instance, (app.core.NavigationDataSource) navigationDataSourceProvider.get());
    app.di.navigation.MusicReceiverInjector.injectLocationProvider(instance, (app.action.navigation.NavigationMusicActor) navigationMusicActorProvider.get());
    app.di.navigation.MusicReceiverInjector.injectPlayer(instance, (app.store2.ReportStateProvider) reportStateProviderProvider.get());
  }

  private void injectNotificationReceiver(ir.obredex.navigation.ui.story.NotificationReceiver instance) {
    instance.setAnalyticsManager((app.core.NavigationDataSource) navigationDataSourceProvider.get());
  }

  private void injectMapFeedbackFragment(ir.obredex.presentation.feedback.MapFeedbackFragment instance) {
    instance.setFactory((androidx.lifecycle.ViewModelProvider.Factory) factoryProvider.get());
  }

  private void injectMapFeedbackReportNewWayFragment(ir.obredex.presentation.feedback.MapFeedbackReportNewWayFragment instance) {
    instance.setFactory((androidx.lifecycle.ViewModelProvider.Factory) factoryProvider.get());
  }

  private void injectMapFeedbackReportOtherProblemFragment(ir.obredex.presentation.feedback.MapFeedbackReportOtherProblemFragment instance) {
    instance.setFactory((androidx.lifecycle.ViewModelProvider.Factory) factoryProvider.get());
  }

  private void injectMapFeedbackReportWayClosureFragment(ir.obredex.presentation.feedback.MapFeedbackReportWayClosureFragment instance) {
    instance.setFactory((androidx.lifecycle.ViewModelProvider.Factory) factoryProvider.get());
  }

  private void injectMapFeedbackReportWayDirectionFragment(ir.obredex.presentation.feedback.MapFeedbackReportWayDirectionFragment instance) {
    instance.setFactory((androidx.lifecycle.ViewModelProvider.Factory) factoryProvider.get());
  }

  private void injectMapFeedbackReportWayExistenceFragment(ir.obredex.presentation.feedback.MapFeedbackReportWayExistenceFragment instance) {
    instance.setFactory((androidx.lifecycle.ViewModelProvider.Factory) factoryProvider.get());
  }

  private void injectMapFeedbackReportWayForbiddenTurnFragment(ir.obredex.presentation.feedback.MapFeedbackReportWayForbiddenTurnFragment instance) {
    instance.setViewModelFactory((androidx.lifecycle.ViewModelProvider.Factory) factoryProvider.get());
  }

  private void injectMapFeedbackReportWayNameFragment(ir.obredex.presentation.feedback.MapFeedbackReportWayNameFragment instance) {
    instance.setViewModelFactory((androidx.lifecycle.ViewModelProvider.Factory) factoryProvider.get());
  }

  private void injectMapFeedbackReportWayProblemFragment(ir.obredex.presentation.feedback.MapFeedbackReportWayProblemFragment instance) {
    instance.setViewModelFactory((androidx.lifecycle.ViewModelProvider.Factory) factoryProvider.get());
  }

  private void injectMapFeedbackReportWaySpeedLimitationFragment(ir.obredex.presentation.feedback.MapFeedbackReportWaySpeedLimitationFragment instance) {
    instance.setViewModelFactory((androidx.lifecycle.ViewModelProvider.Factory) factoryProvider.get());
  }

  private void injectMapFeedbackReportWayTypeFragment(ir.obredex.presentation.feedback.MapFeedbackReportWayTypeFragment instance) {
    instance.setFactory((androidx.lifecycle.ViewModelProvider.Factory) factoryProvider.get());
  }

  private void injectSettingsActivity(ir.obredex.presentation.settings.screen.SettingsActivity instance) {
    instance.setBroadcastReceiverManager((app.maps.NetworkMonitor) networkMonitorProvider.get());
    instance.setAndroidInjector((dagger.android.DispatchingAndroidInjector<java.lang.Object>) dispatchingAndroidInjectorProvider.get());
    instance.setSettingsActor((app.offline.SettingsInteractor) settingsInteractorProvider.get());
    instance.setMapAndroidAnalyticsManager((app.core.NavigationDataSource) navigationDataSourceProvider.get());
  }

  private void injectAboutSettingsFragment(ir.obredex.presentation.settings.screen.about.AboutSettingsFragment instance) {
  }

  private void injectOfflineAreaDownloadFragment(ir.obredex.presentation.settings.screen.offline.OfflineAreaDownloadFragment instance) {
    instance.setOfflineDownloadStore((app.store2.OfflineContract) offlineContractProvider.get());
    instance.setDispatcher((app.core.StoreDispatcher) storeDispatcherProvider.get());
  }

  private void injectLocationLogSimulationSettingsFragment(ir.obredex.presentation.settings.screen.simulation.LocationLogSimulationSettingsFragment instance) {
    instance.setFactory((androidx.lifecycle.ViewModelProvider.Factory) factoryProvider.get());
  }

  private void injectSnapshotsActivity(ir.obredex.presentation.snapshots.SnapshotsActivity instance) {
    instance.setAndroidInjector((dagger.android.DispatchingAndroidInjector<java.lang.Object>) dispatchingAndroidInjectorProvider.get());
    instance.setFactory((androidx.lifecycle.ViewModelProvider.Factory) factoryProvider.get());
    instance.setDeviceInfo((app.analytics.DeviceInfo) deviceInfoProvider.get());
  }

  private void injectSettingsDialogFragment(ir.obredex.presentation.splash.SettingsDialogFragment instance) {
    ir.obredex.presentation.splash.SettingsDialogFragmentInjector.setPreferences(instance, (app.factory.GnssJammingActionCreator) gnssJammingActionCreatorProvider.get());
    ir.obredex.presentation.splash.SettingsDialogFragmentInjector.setSettingsStore(instance, (app.maps.ServiceUrls) serviceUrlsProvider.get());
  }

  private void injectSplashActivity(ir.obredex.presentation.splash.SplashActivity instance) {
    ir.obredex.presentation.splash.SplashActivityInjector.setAndroidInjector(instance, (dagger.android.DispatchingAndroidInjector<java.lang.Object>) dispatchingAndroidInjectorProvider.get());
    ir.obredex.presentation.splash.SplashActivityInjector.setConsentManager(instance, (app.core.DebugConfig) debugConfigProvider.get());
    ir.obredex.presentation.splash.SplashActivityInjector.setLauncher(instance, (app.maps.NetworkMonitor) networkMonitorProvider.get());
    ir.obredex.presentation.splash.SplashActivityInjector.setViewModelFactory(instance, factoryProvider);
  }

  private void injectNavigationActivity(ir.weldazo.NavigationActivity instance) {
    ir.weldazo.NavigationActivityInjector.injectAndroidInjector(instance, (dagger.android.DispatchingAndroidInjector<java.lang.Object>) dispatchingAndroidInjectorProvider.get());
    ir.weldazo.NavigationActivityInjector.injectVoiceConfigStore(instance, (app.store2.AppConfigProvider) appConfigProviderProvider.get());
    ir.weldazo.NavigationActivityInjector.injectTripLogger(instance, (app.eventlog.AppLifeCycleProvider) appLifeCycleProviderProvider.get());
    ir.weldazo.NavigationActivityInjector.injectMapboxHelper(instance, (app.appstate.AppStateStore) appStateStoreProvider.get());
    ir.weldazo.NavigationActivityInjector.injectDiagnosticsLogger(instance, (app.util.AppLogger) appLoggerProvider.get());
    ir.weldazo.NavigationActivityInjector.injectStartupHelper(instance, (app.maps.NetworkMonitor) networkMonitorProvider.get());
    ir.weldazo.NavigationActivityInjector.injectViewModelFactory(instance, (androidx.lifecycle.ViewModelProvider.Factory) factoryProvider.get());
    ir.weldazo.NavigationActivityInjector.injectAppLifecycleManager(instance, (app.component.AppAccessors) appAccessorsProvider.get());
    ir.weldazo.NavigationActivityInjector.injectLifecycleHooks(instance, (app.maps.GnssStatusMonitor) gnssStatusMonitorProvider.get());
    ir.weldazo.NavigationActivityInjector.injectLocationTracker(instance, (app.factory.LocationPublisher) locationPublisherProvider.get());
    ir.weldazo.NavigationActivityInjector.injectNavigationEventTracker(instance, (app.location.log.LocationLogger) locationLoggerProvider.get());
    ir.weldazo.NavigationActivityInjector.injectTripStatusProvider(instance, (app.store2.LocationSnapshot) locationSnapshotProvider.get());
    ir.weldazo.NavigationActivityInjector.injectNavigator(instance, (app.core.NavigationDataSource) navigationDataSourceProvider.get());
    ir.weldazo.NavigationActivityInjector.injectMetricsManager(instance, (app.action.navigation.NavigationStateActor) navigationStateActorProvider.get());
    ir.weldazo.NavigationActivityInjector.injectPreferencesStore(instance, (app.core.NavigationHistoryStore) navigationHistoryStoreProvider.get());
    ir.weldazo.NavigationActivityInjector.injectSessionLogger(instance, (navigation.NavigationEventActions) navigationEventActionsProvider.get());
    ir.weldazo.NavigationActivityInjector.injectNavigationSession(instance, (app.action.navigation.NavigationMusicActor) navigationMusicActorProvider.get());
    ir.weldazo.NavigationActivityInjector.injectRouteRecorder(instance, (navigation.report.LanraToActor) lanraToActorProvider.get());
    ir.weldazo.NavigationActivityInjector.injectNavigationNotifier(instance, (app.action.navigation.NavigationRouteActor) navigationRouteActorProvider.get());
    ir.weldazo.NavigationActivityInjector.injectRoutingDataSource(instance, (app.store2.RoutingResultSource) routingResultSourceProvider.get());
    ir.weldazo.NavigationActivityInjector.injectPauseResumeHandler(instance, (app.action.navigation.ScreenStateActor) screenStateActorProvider.get());
    ir.weldazo.NavigationActivityInjector.injectRouteMapper(instance, (app.store2.RouteSourceProvider) routeSourceProviderProvider.get());
    ir.weldazo.NavigationActivityInjector.injectHttpClient(instance, (okhttp3.OkHttpClient) okHttpClientProvider.get());
    ir.weldazo.NavigationActivityInjector.injectPerformanceMonitor(instance, (ir.obredex.infrastructure.performancemetrics.PerformanceMonitor) performanceMonitorProvider.get());
    ir.weldazo.NavigationActivityInjector.injectSettingsStore(instance, (app.core.RouteRepository) routeRepositoryProvider.get());
    ir.weldazo.NavigationActivityInjector.injectRouteOptionsProvider(instance, (app.maps.ServiceUrls) serviceUrlsProvider.get());
    ir.weldazo.NavigationActivityInjector.injectFeatureFlags(instance, (app.store2.RestrictionSettingsProvider) restrictionSettingsProviderProvider.get());
    ir.weldazo.NavigationActivityInjector.injectWarningMessageManager(instance, (warning.WarningQueue) warningQueueProvider.get());
  }

  private void injectLanraToPanelFragment(lanrato.panel.LanraToPanelFragment instance) {
    instance.setAnalyticsManager((app.core.NavigationDataSource) navigationDataSourceProvider.get());
    instance.setViewModelFactory((androidx.lifecycle.ViewModelProvider.Factory) factoryProvider.get());
  }

  private void injectMainSettingsFragment(ir.obredex.presentation.settings.screen.main.MainSettingsFragment instance) {
    app.di.fragments.MainSettingsInjector.injectFactory(instance, (androidx.lifecycle.ViewModelProvider.Factory) factoryProvider.get());
  }

  private void injectMapAndLayersSettingsFragment(ir.obredex.presentation.settings.screen.map_and_layers.MapAndLayersSettingsFragment instance) {
    app.di.fragments.MapAndLayersSettingsInjector.injectFactory(instance, (androidx.lifecycle.ViewModelProvider.Factory) factoryProvider.get());
    instance.setViewModelFactory((androidx.lifecycle.ViewModelProvider.Factory) factoryProvider.get());
  }

  private void injectRouteRestrictionsSettingsFragment(ir.obredex.presentation.settings.screen.route_restrictions.RouteRestrictionsSettingsFragment instance) {
    app.di.fragments.RouteRestrictionsSettingsInjector.injectFactory(instance, (androidx.lifecycle.ViewModelProvider.Factory) factoryProvider.get());
  }

  private void injectSelectPtFilterSettingsFragment(ir.obredex.presentation.settings.screen.pt.SelectPtFilterSettingsFragment instance) {
    app.di.fragments.SelectPtFilterSettingsInjector.injectFactory(instance, (androidx.lifecycle.ViewModelProvider.Factory) factoryProvider.get());
    instance.setViewModelFactory((androidx.lifecycle.ViewModelProvider.Factory) factoryProvider.get());
  }

  private void injectVoiceAssistantSettingsFragment(ir.obredex.presentation.settings.screen.voice_assistant.VoiceAssistantSettingsFragment instance) {
    app.di.fragments.VoiceAssistantSettingsInjector.injectFactory(instance, (androidx.lifecycle.ViewModelProvider.Factory) factoryProvider.get());
  }

  private void injectSelectVoiceSettingsFragment(ir.obredex.presentation.settings.screen.select_voice.SelectVoiceSettingsFragment instance) {
    app.di.fragments.VoiceSettingsInjector.injectFactory(instance, (androidx.lifecycle.ViewModelProvider.Factory) factoryProvider.get());
  }

  private void injectOfflineDownloadSettingsFragment(ir.obredex.presentation.settings.screen.offline.OfflineDownloadSettingsFragment instance) {
    app.di.settings.OfflineSettingsInjector.injectFactory(instance, (androidx.lifecycle.ViewModelProvider.Factory) factoryProvider.get());
    instance.setViewModelFactory((androidx.lifecycle.ViewModelProvider.Factory) factoryProvider.get());
  }

  private void injectSelectMarkerSettingsFragment(ir.obredex.presentation.settings.screen.select_marker.SelectMarkerSettingsFragment instance) {
    app.navigation.menu.SelectMarkerSettingsInjector.injectViewModel(instance, (androidx.lifecycle.ViewModelProvider.Factory) factoryProvider.get());
    instance.setFactory((androidx.lifecycle.ViewModelProvider.Factory) factoryProvider.get());
  }

  public static final class Builder {
    private Application application;
    private app.di2.AppModule appModule;
    private app.di2.HttpModule httpModule;
    private app.di2.SessionTokenModule sessionTokenModule;
    private app.di2.InstanceBindings instanceBindings;
    private app.di2.RoomDatabaseModule roomDatabaseModule;
    private app.di2.NavigationBindingsModule navigationBindingsModule;
    private app.di2.GrpcModule grpcModule;
    private app.di2.OfflineModule offlineModule;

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

    public Builder httpModule(app.di2.HttpModule httpModule) {
      this.httpModule = httpModule;
      return this;
    }

    public Builder sessionTokenModule(app.di2.SessionTokenModule sessionTokenModule) {
      this.sessionTokenModule = sessionTokenModule;
      return this;
    }

    public Builder instanceBindings(app.di2.InstanceBindings instanceBindings) {
      this.instanceBindings = instanceBindings;
      return this;
    }

    public Builder roomDatabaseModule(app.di2.RoomDatabaseModule roomDatabaseModule) {
      this.roomDatabaseModule = roomDatabaseModule;
      return this;
    }

    public Builder navigationBindingsModule(app.di2.NavigationBindingsModule navigationBindingsModule) {
      this.navigationBindingsModule = navigationBindingsModule;
      return this;
    }

    public Builder grpcModule(app.di2.GrpcModule grpcModule) {
      this.grpcModule = grpcModule;
      return this;
    }

    public Builder offlineModule(app.di2.OfflineModule offlineModule) {
      this.offlineModule = offlineModule;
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
