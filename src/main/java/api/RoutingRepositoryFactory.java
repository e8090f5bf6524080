/*
 * Builds RoutingRepository for the injection graph from nine Providers. Each provider is read once
 * per get(), in the order of the repository's constructor parameters. The static newInstance
 * builds directly from ready dependencies and skips the providers.
 */
package api;

import android.content.Context;

import app.mapper.DataErrorMapper;

public final class RoutingRepositoryFactory implements dagger.internal.Factory<RoutingRepository> {
    /**
     * Each field mirrors one RoutingRepository constructor argument. Whether a dependency is
     * shared or new on each get() is decided by its Provider.
     */
    private final javax.inject.Provider<Context> contextProvider;

    private final javax.inject.Provider<okhttp3.OkHttpClient> httpClientProvider;

    private final javax.inject.Provider<NavigationApi> navigationApiProvider;

    private final javax.inject.Provider<PtRouteApi> routeServiceProvider;

    private final javax.inject.Provider<WalkingRouteApi> walkingApiProvider;

    private final javax.inject.Provider<DataErrorMapper> errorMapperProvider;

    private final javax.inject.Provider<AppInfoApi> feedbackRepositoryProvider;

    private final javax.inject.Provider<FeedbackApi> feedbackServiceProvider;

    private final javax.inject.Provider<app.maps.ServiceUrls> routeOptionsProvider;

    /**
     * Only stores the providers; no dependency is resolved until get().
     */
    public RoutingRepositoryFactory(
            javax.inject.Provider<Context> contextProvider,
            javax.inject.Provider<okhttp3.OkHttpClient> httpClientProvider,
            javax.inject.Provider<NavigationApi> navigationApiProvider,
            javax.inject.Provider<PtRouteApi> routeServiceProvider,
            javax.inject.Provider<WalkingRouteApi> walkingApiProvider,
            javax.inject.Provider<DataErrorMapper> errorMapperProvider,
            javax.inject.Provider<AppInfoApi> feedbackRepositoryProvider,
            javax.inject.Provider<FeedbackApi> feedbackServiceProvider,
            javax.inject.Provider<app.maps.ServiceUrls> routeOptionsProvider) {
        this.contextProvider = contextProvider;
        this.httpClientProvider = httpClientProvider;
        this.navigationApiProvider = navigationApiProvider;
        this.routeServiceProvider = routeServiceProvider;
        this.walkingApiProvider = walkingApiProvider;
        this.errorMapperProvider = errorMapperProvider;
        this.feedbackRepositoryProvider = feedbackRepositoryProvider;
        this.feedbackServiceProvider = feedbackServiceProvider;
        this.routeOptionsProvider = routeOptionsProvider;
    }

    /**
     * Static entry point that the injection graph uses to wire this factory.
     */
    public static RoutingRepositoryFactory create(
            javax.inject.Provider<Context> contextProvider,
            javax.inject.Provider<okhttp3.OkHttpClient> httpClientProvider,
            javax.inject.Provider<NavigationApi> navigationApiProvider,
            javax.inject.Provider<PtRouteApi> routeServiceProvider,
            javax.inject.Provider<WalkingRouteApi> walkingApiProvider,
            javax.inject.Provider<DataErrorMapper> errorMapperProvider,
            javax.inject.Provider<AppInfoApi> feedbackRepositoryProvider,
            javax.inject.Provider<FeedbackApi> feedbackServiceProvider,
            javax.inject.Provider<app.maps.ServiceUrls> routeOptionsProvider) {
        return new RoutingRepositoryFactory(contextProvider, httpClientProvider, navigationApiProvider, routeServiceProvider, walkingApiProvider, errorMapperProvider, feedbackRepositoryProvider, feedbackServiceProvider, routeOptionsProvider);
    }

    /**
     * The argument order must match RoutingRepository's constructor exactly, since all the types
     * are passed positionally.
     */
    public static RoutingRepository newInstance(Context context, okhttp3.OkHttpClient httpClient, NavigationApi navigationApi, PtRouteApi routeService, WalkingRouteApi walkingApi, DataErrorMapper errorMapper, AppInfoApi feedbackRepository, FeedbackApi feedbackService, app.maps.ServiceUrls routeOptions) {
        return new RoutingRepository(context, httpClient, navigationApi, routeService, walkingApi, errorMapper, feedbackRepository, feedbackService, routeOptions);
    }

    @Override
    public RoutingRepository get() {
        // Creates a new RoutingRepository on every call. The providers are resolved left to right,
        // context first and routeOptions last.
        return newInstance(this.contextProvider.get(), this.httpClientProvider.get(), this.navigationApiProvider.get(), this.routeServiceProvider.get(), this.walkingApiProvider.get(), this.errorMapperProvider.get(), this.feedbackRepositoryProvider.get(), this.feedbackServiceProvider.get(), this.routeOptionsProvider.get());
    }
}
