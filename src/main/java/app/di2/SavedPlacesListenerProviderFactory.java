package app.di2;

import C2.h_2;

import android.content.Context;

import app.assets.SavedPlacesListener;

/**
 * Supplies SavedPlacesListener from AppModule, using the Context taken from its provider.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SavedPlacesListenerProviderFactory implements C2.e_2<SavedPlacesListener> {
  private final AppModule module;

  private final Ma.a_2<Context> contextProvider;

  public SavedPlacesListenerProviderFactory(AppModule module, Ma.a_2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SavedPlacesListener get() {
    return provideSavedPlacesListener(module, contextProvider.get());
  }

  public static SavedPlacesListenerProviderFactory create(AppModule module, Ma.a_2<Context> contextProvider) {
    return new SavedPlacesListenerProviderFactory(module, contextProvider);
  }

  public static SavedPlacesListener provideSavedPlacesListener(AppModule module, Context context) {
    return h_2.e(module.provideNetworkInfo(context));
  }
}
