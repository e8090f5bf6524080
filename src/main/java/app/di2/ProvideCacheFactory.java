/*
 * Makes the Cache binding resolvable by handing a CacheImpl from its provider to
 * OfflineModule.bindCache, which returns it as is. Each get() therefore yields whatever object the
 * CacheImpl provider gives.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.cache.Cache;
import app.cache.CacheImpl;

public final class ProvideCacheFactory implements Factory<Cache> {
  private final OfflineModule module;

  private final Provider<CacheImpl> impl2Provider;

  public ProvideCacheFactory(OfflineModule module, Provider<CacheImpl> impl2Provider) {
    this.module = module;
    this.impl2Provider = impl2Provider;
  }

  @Override
  public Cache get() {
    return provide(module, impl2Provider.get());
  }

  public static ProvideCacheFactory create(OfflineModule module, Provider<CacheImpl> impl2Provider) {
    return new ProvideCacheFactory(module, impl2Provider);
  }

  /**
   * Fails with NullPointerException if bindCache returns null, which here happens only when impl2
   * itself is null.
   */
  public static Cache provide(OfflineModule instance, CacheImpl impl2) {
    return Preconditions.checkNotNullFromProvides(instance.bindCache(impl2));
  }
}
