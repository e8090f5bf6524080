package app.di2;

import dagger.internal.Preconditions;
import app.core.DebugConfig;
import dagger.internal.Factory;

/**
 * Has no dependency but the module. Every get() calls AppModule.provideDebugConfig again, with no
 * instance kept here.
 */
public final class ProvideLocationMapperFactory implements Factory<DebugConfig> {
  private final AppModule module;

  public ProvideLocationMapperFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public DebugConfig get() {
    return provideLocationMapper(module);
  }

  public static ProvideLocationMapperFactory create(AppModule module) {
    return new ProvideLocationMapperFactory(module);
  }

  public static DebugConfig provideLocationMapper(AppModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideDebugConfig());
  }
}
