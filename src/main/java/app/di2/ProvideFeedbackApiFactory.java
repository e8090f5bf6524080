/*
 * Produces a FeedbackApi on demand. get() fetches ServiceUrls, then a Retrofit.Builder, and
 * forwards both to HttpModule.createFeedbackApi through the static provide method, which callers
 * can also use directly with values already in hand.
 */
package app.di2;

import api.FeedbackApi;
import app.maps.ServiceUrls;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Supplies FeedbackApi from HttpModule.createFeedbackApi, given the current ServiceUrls and Retrofit.Builder.
 */
public final class ProvideFeedbackApiFactory implements Factory<FeedbackApi> {
  private final HttpModule module;

  private final Provider<ServiceUrls> urlsProvider;

  private final Provider<Retrofit.Builder> builderProvider;

  public ProvideFeedbackApiFactory(HttpModule module, Provider<ServiceUrls> urlsProvider,
      Provider<Retrofit.Builder> builderProvider) {
    this.module = module;
    this.urlsProvider = urlsProvider;
    this.builderProvider = builderProvider;
  }

  @Override
  public FeedbackApi get() {
    return provide(module, urlsProvider.get(), builderProvider.get());
  }

  public static ProvideFeedbackApiFactory create(HttpModule module, Provider<ServiceUrls> urlsProvider,
      Provider<Retrofit.Builder> builderProvider) {
    return new ProvideFeedbackApiFactory(module, urlsProvider, builderProvider);
  }

  public static FeedbackApi provide(HttpModule instance, ServiceUrls urls, Retrofit.Builder builder) {
    // A null result from createFeedbackApi is rejected with NullPointerException, so this method
    // never returns a null FeedbackApi.
    return Preconditions.checkNotNullFromProvides(instance.createFeedbackApi(urls, builder));
  }
}
