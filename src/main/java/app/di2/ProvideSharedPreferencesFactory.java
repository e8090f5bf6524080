/*
 * Dagger factory for SharedPreferences: get() fetches a Context from its provider and passes it to
 * AppModule.provideSharedPreferences through provideInstance.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import android.content.Context;
import android.content.SharedPreferences;

public final class ProvideSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final AppModule module;

  private final Provider<Context> provider;

  /**
   * Both arguments are stored as given; the provider is not resolved until get().
   */
  public ProvideSharedPreferencesFactory(AppModule module, Provider<Context> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public SharedPreferences get() {
    return provideInstance(module, provider.get());
  }

  public static ProvideSharedPreferencesFactory create(AppModule module, Provider<Context> provider) {
    return new ProvideSharedPreferencesFactory(module, provider);
  }

  public static SharedPreferences provideInstance(AppModule module, Context context) {
    // checkNotNullFromProvides throws if provideSharedPreferences returns null, so injection never
    // receives a null SharedPreferences.
    return Preconditions.checkNotNullFromProvides(module.provideSharedPreferences(context));
  }
}
