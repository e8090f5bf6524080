package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Supplies SharedPreferences from AppModule.provideSharedPreferences. Each get() call fetches a
 * Context from the provider.
 */
public final class PreferencesFactory2 implements Factory<SharedPreferences> {
  private final AppModule module;

  private final Provider<Context> provider;

  public PreferencesFactory2(AppModule module, Provider<Context> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public SharedPreferences get() {
    return provideInstance(module, provider.get());
  }

  public static PreferencesFactory2 create(AppModule module, Provider<Context> provider) {
    return new PreferencesFactory2(module, provider);
  }

  public static SharedPreferences provideInstance(AppModule module, Context context) {
    return Preconditions.checkNotNullFromProvides(module.provideSharedPreferences(context));
  }
}
