/*
 * Builds the app's networking stack for dependency injection. Interceptors, an executor and TLS
 * objects go into buildHttpClient, which returns an unbuilt OkHttpClient.Builder; the
 * buildClientFrom* methods wrap it, and the session variant appends more before returning. A
 * Retrofit.Builder is then made from the Gson of createGson and a built client. Each create*Api
 * method points that builder at one URL from ServiceUrls and generates a Retrofit interface. The
 * bind* methods return an implementation under its interface type, and Picasso and the direction
 * API take an already built OkHttpClient instead.
 */
package app.di2;

import api.LiveLocationApi;
import api.EventLogApi;
import api.EventLogApiImpl;
import api.LocationLogger;
import api.GrpcLocationLogger;
import api.FeedbackApi;
import api.NavigationDirectionsApi;
import api.NavigationMusicApi;
import api.ReportService;
import api.ReportServiceGrpc;
import api.NavigationStoriesApi;
import api.PoiFacilitiesApi;
import api.OfflineAreaApi;
import api.TaxiPlansApi;
import api.LogStorage;
import api.GrpcLogStorage;
import api.PoiService;
import api.PtAllTripsApi;
import api.PoiProductApi;
import api.SearchHistoryApi;
import api.PtRouteApi;
import api.ExploreApi;
import api.RequestOptions;
import api.RequestConfig;
import api.FavoritePlacesSync;
import api.DebouncedFavoritePlacesSyncer;
import api.PendingSettingsSync;
import api.PendingSettingsSyncer;
import api.LocationApi;
import api.NavigationApi;
import api.LocationsApi;
import api.JalnoMexApi;
import api.BundleListApi;
import api.AirPollutionApi;
import api.PlacesApi;
import api.PoiExtraApi;
import api.SearchResultApi;
import api.TokenRefresher;
import api.SessionTokenStore;
import api.SearchApi;
import api.SearchByUidApi;
import api.StopBundleListApi;
import api.SearchTabApi;
import api.TrendApi;
import api.SuggestionApi;
import api.RawUrlApi;
import api.ContributeApi;
import api.BaladCoroutineApi;
import api.BaladCoroutineApiImpl;
import api.MapLayersApi;
import api.ExploreFeedApi;
import api.UserAccountDataSource;
import api.WalkingRouteApi;
import api.FcmRegistrationApi;
import api.GalleryApi;
import api.DeepLinkApi;
import api.IndoorApi;
import api.SettingsApi;

import app.concurrent.NamedThreadFactory;
import app.http.tracing.ProgressInterceptor;
import app.http.tracing.SentryOkHttpInterceptor;
import app.http.tracing.SessionInterceptor;
import app.http.tracing.UrlTemplateBuilder;
import app.json.deserializers.DynamiteActionButtonDeserializer;
import app.json.deserializers.DynamiteActionButtonListDeserializer;
import app.json.deserializers.DynamiteActionDeserializer;
import app.json.deserializers.ExploreFeedResponseDeserializer;
import app.json.deserializers.GeneralProfileItemDeserializer;
import app.json.deserializers.JalnoMexResponseDeserializer;
import app.json.deserializers.SearchResultPreviewDeserializer;
import app.json.deserializers.SearchResultDeserializer;
import app.json.deserializers.SearchResultWrapperDeserializer;
import app.json.deserializers.SearchSuggestionDeserializer;
import app.json.deserializers.SearchTabResultDeserializer;
import app.json.deserializers.SuggestionOnAppOpenDeserializer;
import app.json.deserializers.TrendResultWrapperDeserializer;
import app.maps.ServiceUrls;
import app.support.PtStepDeserializer;
import cache.CacheInterceptor;
import cache.CachePolicy;
import cache.RetentionPeriod;

import android.content.Context;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mapbox.api.directions.v5.DirectionsAdapterFactory;
import com.mapbox.geojson.BoundingBox;
import com.mapbox.geojson.GeometryAdapterFactory;
import com.mapbox.geojson.gson.BoundingBoxTypeAdapter;
import com.mapbox.geojson.gson.GeoJsonAdapterFactory;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;

import ir.obredex.domain.entity.GeneralProfileItemEntity;
import ir.obredex.domain.entity.discover.explore.tab.ExploreFeedResponseEntity;
import ir.obredex.domain.entity.home.advert.JalnoMexResponseEntity;
import ir.obredex.domain.entity.poi.DynamiteActionButtonEntity;
import ir.obredex.domain.entity.poi.DynamiteActionEntity;
import ir.obredex.domain.entity.poi.SearchResultPreviewEntity;
import ir.obredex.domain.entity.pt.PtStepEntity;
import ir.obredex.domain.entity.search.SearchResultEntity;
import ir.obredex.domain.entity.search.SearchResultWrapper;
import ir.obredex.domain.entity.search.SearchSuggestionEntity;
import ir.obredex.domain.entity.search.SearchTabResult;
import ir.obredex.domain.entity.search.TrendResultWrapper;
import ir.obredex.domain.entity.suggestion.SuggestionOnAppOpenEntity;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Dispatcher;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds no state; each method works only from its arguments, so whether results are shared is
 * decided by whoever calls these methods.
 */
public class HttpModule {
    /**
     * Builds the OkHttpClient at once from the given builder, so later changes to that
     * OkHttpClient.Builder do not reach this Retrofit.Builder. Bodies are parsed with the given
     * Gson, and the RxJava2 adapter lets API methods return RxJava 2 types. No base URL is set, so
     * a create*Api method must set one before build(), or Retrofit throws IllegalStateException.
     */
    Retrofit.Builder createDefaultRetrofitBuilder(Gson gson, OkHttpClient.Builder clientBuilder) {
      return new Retrofit.Builder().client(clientBuilder.build()).addConverterFactory(GsonConverterFactory.create(gson)).addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create());
   }

    /**
     * Sets the base URL on the passed builder object and builds at once. Retrofit's build() takes
     * its own copy of the settings, so the returned API keeps this URL even if the same builder
     * later gets another one. Retrofit rejects a base URL whose path does not end in '/' with
     * IllegalArgumentException.
     */
    protected PoiExtraApi createPoiExtraApi(ServiceUrls urls, Retrofit.Builder builder) {
      return builder.baseUrl(urls.getSearchV6ThirdUrl()).build().create(PoiExtraApi.class);
   }

    /**
     * Makes a new SessionInterceptor on each call. buildClientWithSessionInterceptor passes the
     * one instance to both addInterceptor and authenticator, so its type must implement both
     * OkHttp's Interceptor and Authenticator.
     */
    SessionInterceptor createSessionInterceptor(SessionTokenStore tokenStore, TokenRefresher tokenRefresher) {
      return new SessionInterceptor(tokenStore, tokenRefresher);
   }

    protected SearchResultApi createSearchResultApi(ServiceUrls urls, Retrofit.Builder builder) {
      return builder.baseUrl(urls.getSearchV8Url()).build().create(SearchResultApi.class);
   }

    /**
     * Returns its argument unchanged, exposing SessionHeaders as a RequestConfig; each bind*
     * method below follows the same pattern.
     */
    RequestConfig bindRequestConfig(final SessionHeaders stateHolder) {
      return stateHolder;
   }

    protected SearchApi createSearchApi(ServiceUrls urls, Retrofit.Builder builder) {
      return builder.baseUrl(urls.getSearchUrl()).build().create(SearchApi.class);
   }

    /**
     * Exposes PlainHeaders as RequestOptions, the type from which buildHttpClient reads the
     * headers to apply and the Sentry flag.
     */
    RequestOptions bindRequestOptions(final PlainHeaders headers) {
      return headers;
   }

    protected SearchByUidApi createSearchByUidApi(ServiceUrls urls, Retrofit.Builder builder) {
      return builder.baseUrl(urls.getSearchSecondStageUrl()).build().create(SearchByUidApi.class);
   }

    /**
     * This is one of three methods returning RequestConfig, with bindRequestConfig and
     * bindMinimalRequestConfig. Which headers a client carries depends on which RequestConfig
     * reaches the buildClientFrom* methods.
     */
    RequestConfig bindDeviceRequestConfig(final DeviceHeaders headers) {
      return headers;
   }

    FavoritePlacesSync bindFavoritePlacesSync(final DebouncedFavoritePlacesSyncer syncer) {
      return syncer;
   }

    protected StopBundleListApi createStopBundleListApi(ServiceUrls urls, Retrofit.Builder builder) {
      return builder.baseUrl(urls.getSearchV6Url()).build().create(StopBundleListApi.class);
   }

    /**
     * Same setup as createDefaultRetrofitBuilder; RetrofitWebProvider calls this one with whatever
     * OkHttpClient.Builder it is given.
     */
    Retrofit.Builder createWebRetrofitBuilder(Gson gson, OkHttpClient.Builder clientBuilder) {
      return new Retrofit.Builder().client(clientBuilder.build()).addConverterFactory(GsonConverterFactory.create(gson)).addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create());
   }

    /**
     * Makes a new PendingSettingsSyncer on each call, with no dependencies.
     */
    PendingSettingsSync createPendingSettingsSync() {
      return new PendingSettingsSyncer();
   }

    RequestConfig bindMinimalRequestConfig(final MinimalHeaders headers) {
      return headers;
   }

    /**
     * Same setup again; RetrofitProvider calls this method.
     */
    Retrofit.Builder createRetrofitBuilder(Gson gson, OkHttpClient.Builder clientBuilder) {
      return new Retrofit.Builder().client(clientBuilder.build()).addConverterFactory(GsonConverterFactory.create(gson)).addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create());
   }

    Retrofit.Builder createBaseRetrofitBuilder(Gson gson, OkHttpClient.Builder clientBuilder) {
      return new Retrofit.Builder().client(clientBuilder.build()).addConverterFactory(GsonConverterFactory.create(gson)).addCallAdapterFactory(retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory.create());
   }

    LocationApi createLocationApi(ServiceUrls urls, Retrofit.Builder builder) {
      return builder.baseUrl(urls.getReverseGeocodingUrl()).build().create(LocationApi.class);
   }

    /**
     * Shares getDirectionUrl() with provideNavigationDirectionsApi, but this one gets the shared
     * Gson and RxJava adapter from the injected builder.
     */
    NavigationApi createDirectionApi(ServiceUrls urls, Retrofit.Builder builder) {
      return builder.baseUrl(urls.getDirectionUrl()).build().create(NavigationApi.class);
   }

    protected SearchTabApi createSearchTabApi(ServiceUrls urls, Retrofit.Builder builder) {
      return builder.baseUrl(urls.getSearchV1Url()).build().create(SearchTabApi.class);
   }

    /**
     * LocationsApi, SettingsApi, RawUrlApi, UserAccountDataSource, FcmRegistrationApi, ExploreApi,
     * SearchHistoryApi and ProfileApi all use getApiUrl(). Each still gets its own Retrofit
     * instance, because every create*Api method calls build().
     */
    LocationsApi createLocationsApi(ServiceUrls urls, Retrofit.Builder builder) {
      return builder.baseUrl(urls.getApiUrl()).build().create(LocationsApi.class);
   }

    JalnoMexApi createJalnoMexApi(ServiceUrls urls, Retrofit.Builder builder) {
      return builder.baseUrl(urls.getPaUrl()).build().create(JalnoMexApi.class);
   }

    protected BundleListApi createBundleListApi(ServiceUrls urls, Retrofit.Builder builder) {
      return builder.baseUrl(urls.getSearchV6AltUrl()).build().create(BundleListApi.class);
   }

    /**
     * Makes a new CachePolicy on every call, holding the Context and ONE_HOUR as its
     * RetentionPeriod.
     */
    public CachePolicy createCachePolicy(Context context) {
      return new CachePolicy(context, true, RetentionPeriod.ONE_HOUR);
   }

    /**
     * Combines the Context with whichever CachePolicy the caller passes; this method keeps
     * neither.
     */
    public CacheInterceptor createCacheInterceptor(Context context, CachePolicy cachePolicy) {
      return new CacheInterceptor(context, cachePolicy, 250000L);
   }

    /**
     * buildHttpClient adds this interceptor only
     * when isSentryEnabled() is true.
     */
    public SentryOkHttpInterceptor createSentryInterceptor(UrlTemplateBuilder urlTemplateBuilder) {
      return new SentryOkHttpInterceptor(urlTemplateBuilder);
   }

    AirPollutionApi createAirPollutionApi(ServiceUrls urls, Retrofit.Builder builder) {
      return builder.baseUrl(urls.getAirPollutionUrl()).build().create(AirPollutionApi.class);
   }

    ExecutorService createExecutor() {
      NamedThreadFactory threadFactory = new NamedThreadFactory("Net-Thread", 2);
      // Seven core threads are kept alive. A SynchronousQueue holds no tasks, so each submitted
      // task goes straight to a thread, starting a new one if needed. Example: with 22 tasks
      // running, a 23rd is refused with RejectedExecutionException by the pool's default
      // AbortPolicy. Threads beyond the seventh end after 60 idle seconds. buildHttpClient uses
      // this pool as the executor of the OkHttp Dispatcher.
      return new ThreadPoolExecutor(7, 22, 60L, TimeUnit.SECONDS, new SynchronousQueue(), threadFactory);
   }

    StethoInterceptor createStethoInterceptor() {
      return new StethoInterceptor();
   }

    /**
     * Builds the common OkHttpClient.Builder that every buildClientFrom* method starts from. It
     * returns the builder unbuilt so that callers can append more, as
     * buildClientWithSessionInterceptor does. Each call makes a new builder, so what one caller
     * adds never reaches another.
     */
    private OkHttpClient.Builder buildHttpClient(
      final RequestOptions requestOptions,
       HttpLoggingInterceptor loggingInterceptor,
       StethoInterceptor stethoInterceptor,
       ProgressInterceptor progressInterceptor,
       CacheInterceptor cacheInterceptor,
       SentryOkHttpInterceptor sentryInterceptor,
      final ExecutorService executorService,
      final TrustManagerFactory trustManagerFactory,
      final SSLContext sslContext
   ) {
      OkHttpClient.Builder builder = new OkHttpClient.Builder();
      // The connect, read and write timeouts below are each 25000 ms, that is 25 seconds. The
      // Dispatcher runs asynchronous calls on the executor passed in. progressInterceptor is a
      // network interceptor, so it runs after every application interceptor and only for requests
      // that actually go to the network.
      TimeUnit unit = TimeUnit.MILLISECONDS;
      // The header lambda and cacheInterceptor are both added through addInterceptor(), the lambda first.
      // Swapping them changes which request the cache interceptor sees.
      builder.connectTimeout(25000L, unit).dispatcher(new Dispatcher(executorService)).readTimeout(25000L, unit).writeTimeout(25000L, unit).addInterceptor(chain -> applyRequestHeaders(requestOptions, chain)).addNetworkInterceptor(progressInterceptor);
      // If this interceptor answers without calling chain.proceed, the interceptors added after it
      // and the network are skipped.
      builder.addInterceptor(cacheInterceptor);
      // isSentryEnabled() is read once while the builder is assembled, so a later change does not
      // affect builders or clients already made.
      if (requestOptions.isSentryEnabled()) {
         builder.addInterceptor(sentryInterceptor);
      }
      // getTrustManagers() throws IllegalStateException if the factory was never initialized, and
      // it runs even when the branch below is not taken.
      TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
      // The explicit socket factory is only installed when a usable X509 trust manager exists
      if (TlsConfig.isLegacyAndroid() && sslContext != null && trustManagers.length > 0 && trustManagers[0] instanceof X509TrustManager) {
         builder.sslSocketFactory(sslContext.getSocketFactory(), (X509TrustManager) trustManagers[0]);
      }
      return builder;
   }

    /**
     * Each build() makes a new OkHttpClient, but clients built from one builder share its
     * Dispatcher and so the executor given to buildHttpClient.
     */
    OkHttpClient buildClient(final OkHttpClient.Builder builder) {
      return builder.build();
   }

    /**
     * A RequestConfig is passed where buildHttpClient expects RequestOptions, so RequestConfig
     * must be a subtype of RequestOptions. The headers and the Sentry flag come from whichever
     * RequestConfig binding is injected.
     */
    OkHttpClient.Builder buildClientFromRequestConfig(
      RequestConfig requestConfig,
       HttpLoggingInterceptor loggingInterceptor,
       StethoInterceptor stethoInterceptor,
       ProgressInterceptor progressInterceptor,
       CacheInterceptor cacheInterceptor,
       SentryOkHttpInterceptor sentryInterceptor,
      ExecutorService executorService,
      TrustManagerFactory trustManagerFactory,
      final SSLContext sslContext
   ) {
      return this.buildHttpClient(requestConfig, loggingInterceptor, stethoInterceptor, progressInterceptor, cacheInterceptor, sentryInterceptor, executorService, trustManagerFactory, sslContext);
   }

    TaxiPlansApi createTaxiPlansApi(ServiceUrls urls, Retrofit.Builder builder) {
      return builder.baseUrl(urls.getTaxiUrl()).build().create(TaxiPlansApi.class);
   }

    /**
     * Same as buildClientFromRequestConfig, but it takes plain RequestOptions, such as the
     * PlainHeaders returned by bindRequestOptions.
     */
    OkHttpClient.Builder buildClientFromRequestOptions(
      RequestOptions requestOptions,
       HttpLoggingInterceptor loggingInterceptor,
       StethoInterceptor stethoInterceptor,
       ProgressInterceptor progressInterceptor,
       CacheInterceptor cacheInterceptor,
       SentryOkHttpInterceptor sentryInterceptor,
      ExecutorService executorService,
      TrustManagerFactory trustManagerFactory,
      final SSLContext sslContext
   ) {
      return this.buildHttpClient(requestOptions, loggingInterceptor, stethoInterceptor, progressInterceptor, cacheInterceptor, sentryInterceptor, executorService, trustManagerFactory, sslContext);
   }

    /**
     * Its body is identical to buildClientFromRequestConfig.
     */
    OkHttpClient.Builder buildClientFromRequestConfigCopy(
      RequestConfig requestConfig,
       HttpLoggingInterceptor loggingInterceptor,
       StethoInterceptor stethoInterceptor,
       ProgressInterceptor progressInterceptor,
       CacheInterceptor cacheInterceptor,
       SentryOkHttpInterceptor sentryInterceptor,
      ExecutorService executorService,
      TrustManagerFactory trustManagerFactory,
      final SSLContext sslContext
   ) {
      return this.buildHttpClient(requestConfig, loggingInterceptor, stethoInterceptor, progressInterceptor, cacheInterceptor, sentryInterceptor, executorService, trustManagerFactory, sslContext);
   }

    /**
     * Builds the same base client, then adds sessionInterceptor through both addInterceptor() and
     * authenticator(). Both
     * calls come after the header, progress, cache and Sentry interceptors set up by
     * buildHttpClient.
     */
    OkHttpClient.Builder buildClientWithSessionInterceptor(
      RequestConfig requestConfig,
       HttpLoggingInterceptor loggingInterceptor,
       StethoInterceptor stethoInterceptor,
      SessionInterceptor sessionInterceptor,
       ProgressInterceptor progressInterceptor,
       CacheInterceptor cacheInterceptor,
       SentryOkHttpInterceptor sentryInterceptor,
      ExecutorService executorService,
      TrustManagerFactory trustManagerFactory,
      final SSLContext sslContext
   ) {
      // Because buildHttpClient added the header lambda first, the session interceptor sees
      // requests with the configured headers already set. As the authenticator, OkHttp calls it on
      // a 401 response. A non-null Request it returns is sent as a retry, and null ends the call
      // with the 401.
      return this.buildHttpClient(requestConfig, loggingInterceptor, stethoInterceptor, progressInterceptor, cacheInterceptor, sentryInterceptor, executorService, trustManagerFactory, sslContext).addInterceptor(sessionInterceptor).authenticator(sessionInterceptor);
   }

    /**
     * Uses its own Gson, holding only the GeoJSON, geometry and Mapbox directions adapter
     * factories, not the Gson from createGson, so none of the custom deserializers apply to this
     * API.
     */
    NavigationDirectionsApi provideNavigationDirectionsApi(ServiceUrls urls, OkHttpClient client) {
      GsonBuilder gsonBuilder = new GsonBuilder().registerTypeAdapterFactory(GeoJsonAdapterFactory.create()).registerTypeAdapterFactory(GeometryAdapterFactory.create()).registerTypeAdapterFactory(DirectionsAdapterFactory.create());
      // callFactory(client) uses the already built client as it is. No call adapter factory is
      // added, so this interface can only use return types that Retrofit handles by default, such
      // as Call.
      return new Retrofit.Builder().baseUrl(urls.getDirectionUrl()).callFactory(client).addConverterFactory(GsonConverterFactory.create(gsonBuilder.create())).build().create(NavigationDirectionsApi.class);
   }

    GalleryApi createGalleryApi(ServiceUrls urls, Retrofit.Builder builder) {
      return builder.baseUrl(urls.getPoiV12Url()).build().create(GalleryApi.class);
   }

    ExploreFeedApi createExploreFeedApi(ServiceUrls urls, Retrofit.Builder builder) {
      return builder.baseUrl(urls.getExploreUrl()).build().create(ExploreFeedApi.class);
   }

    protected MapLayersApi createMapLayersApi(ServiceUrls urls, Retrofit.Builder builder) {
      return builder.baseUrl(urls.getTilesUrl()).build().create(MapLayersApi.class);
   }

    DeepLinkApi createDeepLinkApi(ServiceUrls urls, Retrofit.Builder builder) {
      return builder.baseUrl(urls.getGmlUrl()).build().create(DeepLinkApi.class);
   }

    /**
     * getTileUrl() is a different getter from getTilesUrl(), used by createMapLayersApi, and from
     * getTilesBaseUrl(), used by the offline APIs.
     */
    IndoorApi createIndoorApi(ServiceUrls urls, Retrofit.Builder builder) {
      return builder.baseUrl(urls.getTileUrl()).build().create(IndoorApi.class);
   }

    SettingsApi createSettingsApi(ServiceUrls urls, Retrofit.Builder builder) {
      return builder.baseUrl(urls.getApiUrl()).build().create(SettingsApi.class);
   }

    /**
     * registerTypeAdapter matches exact types, so a subclass of SearchResultEntity, for instance,
     * does not reach SearchResultDeserializer. The anonymous TypeToken subclass captures the full
     * List<DynamiteActionButtonEntity> type, so DynamiteActionButtonListDeserializer handles only
     * values declared as that list type, not other lists or a raw List. The directions adapter
     * factory used by provideNavigationDirectionsApi is not registered here.
     */
    Gson createGson() {
      return (new GsonBuilder()).registerTypeAdapterFactory(GeoJsonAdapterFactory.create()).registerTypeAdapterFactory(GeometryAdapterFactory.create()).registerTypeAdapter(PtStepEntity.class, new PtStepDeserializer()).registerTypeAdapter(BoundingBox.class, new BoundingBoxTypeAdapter()).registerTypeAdapter(SearchResultEntity.class, new SearchResultDeserializer()).registerTypeAdapter(SearchResultWrapper.class, new SearchResultWrapperDeserializer()).registerTypeAdapter(SearchTabResult.class, new SearchTabResultDeserializer()).registerTypeAdapter(SearchSuggestionEntity.class, new SearchSuggestionDeserializer()).registerTypeAdapter(SearchResultPreviewEntity.class, new SearchResultPreviewDeserializer()).registerTypeAdapter(TrendResultWrapper.class, new TrendResultWrapperDeserializer()).registerTypeAdapter(SuggestionOnAppOpenEntity.class, new SuggestionOnAppOpenDeserializer()).registerTypeAdapter(ExploreFeedResponseEntity.class, new ExploreFeedResponseDeserializer()).registerTypeAdapter(JalnoMexResponseEntity.class, new JalnoMexResponseDeserializer()).registerTypeAdapter(GeneralProfileItemEntity.class, new GeneralProfileItemDeserializer()).registerTypeAdapter(DynamiteActionEntity.class, new DynamiteActionDeserializer()).registerTypeAdapter(DynamiteActionButtonEntity.class, new DynamiteActionButtonDeserializer()).registerTypeAdapter((new TypeToken<List<DynamiteActionButtonEntity>>() {
      }).getType(), new DynamiteActionButtonListDeserializer()).create();
   }

    RawUrlApi createRawUrlApi(ServiceUrls urls, Retrofit.Builder builder) {
      return builder.baseUrl(urls.getApiUrl()).build().create(RawUrlApi.class);
   }

    UserAccountDataSource createUserAccountDataSource(ServiceUrls urls, Retrofit.Builder builder) {
      return builder.baseUrl(urls.getApiUrl()).build().create(UserAccountDataSource.class);
   }

    BaladCoroutineApi bindCoroutineApi(final BaladCoroutineApiImpl api) {
      return api;
   }

    /**
     * Level.BODY logs request and response lines, headers and full bodies.
     */
    HttpLoggingInterceptor createLoggingInterceptor() {
      return (new HttpLoggingInterceptor()).setLevel(HttpLoggingInterceptor.Level.BODY);
   }

    /**
     * Picasso downloads through the given OkHttpClient, so image requests pass through that
     * client's interceptors, timeouts and dispatcher.
     */
    Picasso createPicasso(Context context, OkHttpClient client) {
      return (new Picasso.Builder(context)).downloader(new OkHttp3Downloader(client)).build();
   }

    ContributeApi createContributeApi(ServiceUrls urls, Retrofit.Builder builder) {
      return builder.baseUrl(urls.getPoiV12Url()).build().create(ContributeApi.class);
   }

    EventLogApi bindEventLogApi(final EventLogApiImpl api) {
      return api;
   }

    FcmRegistrationApi createFcmRegistrationApi(ServiceUrls urls, Retrofit.Builder builder) {
      return builder.baseUrl(urls.getApiUrl()).build().create(FcmRegistrationApi.class);
   }

    ExploreApi createExploreApi(ServiceUrls urls, Retrofit.Builder builder) {
      return builder.baseUrl(urls.getApiUrl()).build().create(ExploreApi.class);
   }

    NavigationStoriesApi createNavigationStoriesApi(ServiceUrls urls, Retrofit.Builder builder) {
      return builder.baseUrl(urls.getTrafficStoriesUrl()).build().create(NavigationStoriesApi.class);
   }

    LiveLocationApi createLiveLocationApi(ServiceUrls urls, Retrofit.Builder builder) {
      return builder.baseUrl(urls.getLiveLocationShareUrl()).build().create(LiveLocationApi.class);
   }

    PtAllTripsApi createPtAllTripsApi(ServiceUrls urls, Retrofit.Builder builder) {
      return builder.baseUrl(urls.getPtDataProviderUrl()).build().create(PtAllTripsApi.class);
   }

    protected PlacesApi createPlacesApi(ServiceUrls urls, Retrofit.Builder builder) {
      return builder.baseUrl(urls.getSearchV5Url()).build().create(PlacesApi.class);
   }

    SearchHistoryApi createSearchHistoryApi(ServiceUrls urls, Retrofit.Builder builder) {
      return builder.baseUrl(urls.getApiUrl()).build().create(SearchHistoryApi.class);
   }

    SuggestionApi createSuggestionApi(ServiceUrls urls, Retrofit.Builder builder) {
      return builder.baseUrl(urls.getLocSuggestUrl()).build().create(SuggestionApi.class);
   }

    OfflineAreaApi createOfflineAreaApi(ServiceUrls urls, Retrofit.Builder builder) {
      return builder.baseUrl(urls.getTilesBaseUrl()).build().create(OfflineAreaApi.class);
   }

    FeedbackApi createFeedbackApi(ServiceUrls urls, Retrofit.Builder builder) {
      return builder.baseUrl(urls.getReportUrl()).build().create(FeedbackApi.class);
   }

    LocationLogger bindLocationLogger(final GrpcLocationLogger logger) {
      return logger;
   }

    protected TrendApi createTrendApi(ServiceUrls urls, Retrofit.Builder builder) {
      return builder.baseUrl(urls.getTrendsUrl()).build().create(TrendApi.class);
   }

    ReportService bindReportService(final ReportServiceGrpc service) {
      return service;
   }

    LogStorage bindLogStorage(final GrpcLogStorage storage) {
      return storage;
   }

    NavigationMusicApi createNavigationMusicApi(ServiceUrls urls, Retrofit.Builder builder) {
      return builder.baseUrl(urls.getMusicUrl()).build().create(NavigationMusicApi.class);
   }

    /**
     * createPoiV12Api, createPoiFacilitiesApi, createGalleryApi and createContributeApi all build
     * against getPoiV12Url(), each with its own Retrofit instance.
     */
    protected PoiService createPoiV12Api(ServiceUrls urls, Retrofit.Builder builder) {
      return builder.baseUrl(urls.getPoiV12Url()).build().create(PoiService.class);
   }

    protected PoiFacilitiesApi createPoiFacilitiesApi(ServiceUrls urls, Retrofit.Builder builder) {
      return builder.baseUrl(urls.getPoiV12Url()).build().create(PoiFacilitiesApi.class);
   }

    PtRouteApi createPtRouteApi(ServiceUrls urls, Retrofit.Builder builder) {
      return builder.baseUrl(urls.getPtV2Url()).build().create(PtRouteApi.class);
   }

    PoiProductApi createPoiProductApi(ServiceUrls urls, Retrofit.Builder builder) {
      return builder.baseUrl(urls.getPoiProductUrl()).build().create(PoiProductApi.class);
   }

    WalkingRouteApi createWalkingRouteApi(ServiceUrls urls, Retrofit.Builder builder) {
      return builder.baseUrl(urls.getWalkUrl()).build().create(WalkingRouteApi.class);
   }

    // Copies every configured name/value pair onto the outgoing request before proceeding
    private static Response applyRequestHeaders(RequestOptions requestOptions, Interceptor.Chain chain) throws IOException {
      Request request = chain.request();
      okhttp3.Headers.Builder valuesBuilder = request.headers().newBuilder();
      okhttp3.Headers configuredValues = requestOptions.getUrl();
      // names() yields each distinct name once, and set() replaces every value the request already
      // had under that name. Example: a request carrying Accept-Language: en, with
      // Accept-Language: fa configured, goes out with fa only. get() returns the last value for a
      // name, so a name configured twice contributes only its last value. With no configured
      // headers the loop does nothing, and the request proceeds with its own headers.
      for (String name : configuredValues.names()) {
         valuesBuilder.set(name, configuredValues.get(name));
      }

      Request.Builder requestBuilder = request.newBuilder();
      requestBuilder.headers(valuesBuilder.build());
      // proceed() passes the rebuilt request down the chain, so every interceptor added after this
      // lambda, including the cache and session ones, sees these headers.
      return chain.proceed(requestBuilder.build());
   }

    // The signed-in user's profile, on the main API host.
    api.ProfileApi createProfileApi(ServiceUrls urls, Retrofit.Builder builder) {
      return builder.baseUrl(urls.getApiUrl()).build().create(api.ProfileApi.class);
   }

    // The offline navigation regions, on the same host as the offline areas.
    api.OfflineCollectionApi createOfflineCollectionApi(ServiceUrls urls, Retrofit.Builder builder) {
      return builder.baseUrl(urls.getTilesBaseUrl()).build().create(api.OfflineCollectionApi.class);
   }
}
