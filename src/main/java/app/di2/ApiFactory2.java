package app.di2;

import C2.e_2;
import C2.h_2;
import Ma.a_2;
import api.GrpcLocationLogger;
import api.LocationLogger;

/**
 * Supplies a LocationLogger from NetworkModule3.provideLocationLogger. Each get() call fetches a
 * fresh GrpcLocationLogger from the provider.
 */
public final class ApiFactory2 implements e_2<LocationLogger> {
  private final NetworkModule3 module;

  private final a_2<GrpcLocationLogger> provider;

  public ApiFactory2(NetworkModule3 module, a_2<GrpcLocationLogger> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public LocationLogger get() {
    return provideInstance(module, provider.get());
  }

  public static ApiFactory2 create(NetworkModule3 module, a_2<GrpcLocationLogger> provider) {
    return new ApiFactory2(module, provider);
  }

  /**
   * Static, so an already resolved GrpcLocationLogger can be passed in without a factory instance.
   */
  public static LocationLogger provideInstance(NetworkModule3 module, GrpcLocationLogger grpc) {
    return h_2.e(module.provideLocationLogger(grpc));
  }
}
