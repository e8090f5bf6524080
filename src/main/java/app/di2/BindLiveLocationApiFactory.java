/*
 * Bridges NavigationBindingsModule.bindLiveLocationApi into Dagger as a Factory of
 * LiveLocationApi, fed by a LiveLocationRepositoryImpl. get() fetches the repository on each call
 * and delegates to provide. provide calls the module method and lets only a non-null result
 * through; otherwise Preconditions.checkNotNullFromProvides throws NullPointerException.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.core.LiveLocationApi;
import app.data.repository.LiveLocationRepositoryImpl;

public final class BindLiveLocationApiFactory implements Factory<LiveLocationApi> {
  private final NavigationBindingsModule module;

  private final Provider<LiveLocationRepositoryImpl> dependencyProvider;

  public BindLiveLocationApiFactory(NavigationBindingsModule module,
      Provider<LiveLocationRepositoryImpl> dependencyProvider) {
    this.module = module;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public LiveLocationApi get() {
    return provide(module, dependencyProvider.get());
  }

  /**
   * Returns a new factory on each call, so two create calls share no state beyond the module and
   * provider passed in.
   */
  public static BindLiveLocationApiFactory create(NavigationBindingsModule module,
      Provider<LiveLocationRepositoryImpl> dependencyProvider) {
    return new BindLiveLocationApiFactory(module, dependencyProvider);
  }

  public static LiveLocationApi provide(NavigationBindingsModule instance,
      LiveLocationRepositoryImpl dependency) {
    return Preconditions.checkNotNullFromProvides(instance.bindLiveLocationApi(dependency));
  }
}
