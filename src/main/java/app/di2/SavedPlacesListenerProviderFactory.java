/*
 * Builds the SavedPlacesListener from a Context: get() reads the Context from contextProvider and
 * passes it to AppModule.provideSavedPlacesListener. Which Context arrives depends entirely on
 * that provider, and a new module call happens on every get().
 */
package app.di2;

import dagger.internal.Preconditions;

import android.content.Context;

import app.assets.SavedPlacesListener;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SavedPlacesListenerProviderFactory implements dagger.internal.Factory<SavedPlacesListener> {
  private final AppModule module;

  private final javax.inject.Provider<Context> contextProvider;

  public SavedPlacesListenerProviderFactory(AppModule module, javax.inject.Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SavedPlacesListener get() {
    return provideSavedPlacesListener(module, contextProvider.get());
  }

  public static SavedPlacesListenerProviderFactory create(AppModule module, javax.inject.Provider<Context> contextProvider) {
    return new SavedPlacesListenerProviderFactory(module, contextProvider);
  }

  public static SavedPlacesListener provideSavedPlacesListener(AppModule module, Context context) {
    // A null listener from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.provideSavedPlacesListener(context));
  }
}
