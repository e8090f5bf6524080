/*
 * Dagger factory that builds a SuggestionRepositoryImpl from a SuggestionApi and a
 * DataErrorMapper. It resolves both providers on each get() and constructs a fresh repository
 * every time.
 */
package app.data.repository;

import dagger.internal.Factory;

import api.SuggestionApi;

import javax.inject.Provider;

import app.mapper.DataErrorMapper;

public final class LocalDataFactory implements Factory<SuggestionRepositoryImpl> {

  /**
   * Supplies the SuggestionApi, the first constructor argument.
   */
  private final Provider<SuggestionApi> dataProvider;

  private final Provider<DataErrorMapper> settingsProvider;

  public LocalDataFactory(Provider<SuggestionApi> paramProvider,
      Provider<DataErrorMapper> paramProvider1) {
    this.dataProvider = paramProvider;
    this.settingsProvider = paramProvider1;
  }

  public static LocalDataFactory create(Provider<SuggestionApi> paramProvider,
      Provider<DataErrorMapper> paramProvider1) {
    return new LocalDataFactory(paramProvider, paramProvider1);
  }

  public static SuggestionRepositoryImpl newInstance(SuggestionApi paramSuggestionApi, DataErrorMapper paramDataErrorMapper) {
    return new SuggestionRepositoryImpl(paramSuggestionApi, paramDataErrorMapper);
  }

  @Override
  public SuggestionRepositoryImpl get() {
    // If a provider throws here, the exception leaves get() before any repository is built.
    return newInstance(this.dataProvider.get(), this.settingsProvider.get());
  }
}
