package app.di2;

import C2.e_2;
import C2.h_2;
import Ma.a_2;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Supplies SharedPreferences from AppModule.provideSharedPreferences. Each get() call fetches a
 * Context from the provider.
 */
public final class PreferencesFactory2 implements e_2<SharedPreferences> {
  private final AppModule module;

  private final a_2<Context> provider;

  public PreferencesFactory2(AppModule module, a_2<Context> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public SharedPreferences get() {
    return provideInstance(module, provider.get());
  }

  public static PreferencesFactory2 create(AppModule module, a_2<Context> provider) {
    return new PreferencesFactory2(module, provider);
  }

  public static SharedPreferences provideInstance(AppModule module, Context context) {
    return h_2.e(module.provideSharedPreferences(context));
  }
}
