package api;

import android.content.Context;

import app.mapper.DataErrorMapper;

/**
 * Holds one source per RoutingRepository dependency and builds a repository from them on request.
 * All nine dependency types differ, so if arguments are reordered the code fails to compile
 * instead of mixing up dependencies.
 */
public final class RoutingRepositoryFactory implements C2.e_2<RoutingRepository> {
    private final Ma.a_2<Context> contextProvider;

    private final Ma.a_2<okhttp3.y_2> httpClientProvider;

    private final Ma.a_2<NavigationApi> navigationApiProvider;

    private final Ma.a_2<PtRouteApi> routeServiceProvider;

    private final Ma.a_2<WalkingRouteApi> walkingApiProvider;

    private final Ma.a_2<DataErrorMapper> errorMapperProvider;

    private final Ma.a_2<AppInfoApi> feedbackRepositoryProvider;

    private final Ma.a_2<FeedbackApi> feedbackServiceProvider;

    private final Ma.a_2<app.maps.ServiceUrls> routeOptionsProvider;

    public RoutingRepositoryFactory(
            Ma.a_2<Context> contextProvider,
            Ma.a_2<okhttp3.y_2> httpClientProvider,
            Ma.a_2<NavigationApi> navigationApiProvider,
            Ma.a_2<PtRouteApi> routeServiceProvider,
            Ma.a_2<WalkingRouteApi> walkingApiProvider,
            Ma.a_2<DataErrorMapper> errorMapperProvider,
            Ma.a_2<AppInfoApi> feedbackRepositoryProvider,
            Ma.a_2<FeedbackApi> feedbackServiceProvider,
            Ma.a_2<app.maps.ServiceUrls> routeOptionsProvider) {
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
     * Only stores the sources; nothing is resolved until get() is called.
     */
    public static RoutingRepositoryFactory create(
            Ma.a_2<Context> contextProvider,
            Ma.a_2<okhttp3.y_2> httpClientProvider,
            Ma.a_2<NavigationApi> navigationApiProvider,
            Ma.a_2<PtRouteApi> routeServiceProvider,
            Ma.a_2<WalkingRouteApi> walkingApiProvider,
            Ma.a_2<DataErrorMapper> errorMapperProvider,
            Ma.a_2<AppInfoApi> feedbackRepositoryProvider,
            Ma.a_2<FeedbackApi> feedbackServiceProvider,
            Ma.a_2<app.maps.ServiceUrls> routeOptionsProvider) {
        return new RoutingRepositoryFactory(contextProvider, httpClientProvider, navigationApiProvider, routeServiceProvider, walkingApiProvider, errorMapperProvider, feedbackRepositoryProvider, feedbackServiceProvider, routeOptionsProvider);
    }

    /**
     * Builds a repository directly from ready values, skipping the held sources; arguments follow
     * the RoutingRepository constructor order.
     */
    public static RoutingRepository newInstance(Context context, okhttp3.y_2 httpClient, NavigationApi navigationApi, PtRouteApi routeService, WalkingRouteApi walkingApi, DataErrorMapper errorMapper, AppInfoApi feedbackRepository, FeedbackApi feedbackService, app.maps.ServiceUrls routeOptions) {
        return new RoutingRepository(context, httpClient, navigationApi, routeService, walkingApi, errorMapper, feedbackRepository, feedbackService, routeOptions);
    }

    /**
     * Every call reads all nine sources again and returns a new RoutingRepository; nothing is
     * cached here.
     */
    @Override
    public RoutingRepository get() {
        return newInstance(this.contextProvider.get(), this.httpClientProvider.get(), this.navigationApiProvider.get(), this.routeServiceProvider.get(), this.walkingApiProvider.get(), this.errorMapperProvider.get(), this.feedbackRepositoryProvider.get(), this.feedbackServiceProvider.get(), this.routeOptionsProvider.get());
    }
}
