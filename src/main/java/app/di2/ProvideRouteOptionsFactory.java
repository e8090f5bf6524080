/*
 * Lets code that asks for UserAccountRepository receive whatever NavigationBindingsModule returns
 * for an AuthRepositoryImpl. Each get() requests an AuthRepositoryImpl from its provider before
 * delegating, and the factory keeps no result of its own.
 */
package app.di2;

import dagger.internal.Preconditions;
import app.core.UserAccountRepository;
import app.data.repository.AuthRepositoryImpl;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Binds UserAccountRepository to the AuthRepositoryImpl from its provider, through
 * NavigationBindingsModule.bindUserAccountRepository.
 */
public final class ProvideRouteOptionsFactory implements Factory<UserAccountRepository> {
  private final NavigationBindingsModule module;

  /**
   * The implementation source; its scope decides whether repeated get() calls see the same
   * AuthRepositoryImpl.
   */
  private final Provider<AuthRepositoryImpl> provider;

  public ProvideRouteOptionsFactory(NavigationBindingsModule module,
      Provider<AuthRepositoryImpl> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public UserAccountRepository get() {
    return provideRouteOptions(module, provider.get());
  }

  public static ProvideRouteOptionsFactory create(NavigationBindingsModule module,
      Provider<AuthRepositoryImpl> provider) {
    return new ProvideRouteOptionsFactory(module, provider);
  }

  public static UserAccountRepository provideRouteOptions(NavigationBindingsModule module,
      AuthRepositoryImpl impl) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(module.bindUserAccountRepository(impl));
  }
}
