package app.di2;

import C2.h_2;

import api.GrpcLogStorage;
import api.LogStorage;

/**
 * Supplies LogStorage from NetworkModule3.createApi, given the GrpcLogStorage in provider.
 */
public final class ApiFactory implements C2.e_2<LogStorage> {
  private final NetworkModule3 module;

  private final Ma.a_2<GrpcLogStorage> provider;

  public ApiFactory(NetworkModule3 module, Ma.a_2<GrpcLogStorage> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static ApiFactory create(NetworkModule3 module, Ma.a_2<GrpcLogStorage> provider) {
    return new ApiFactory(module, provider);
  }

  public static LogStorage provideApi(NetworkModule3 instance, GrpcLogStorage grpc) {
    return h_2.e(instance.createApi(grpc));
  }

  @Override
  public LogStorage get() {
    return provideApi(module, provider.get());
  }
}
