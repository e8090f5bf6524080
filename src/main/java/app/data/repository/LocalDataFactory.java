package app.data.repository;

import C2.e_2;

import api.SuggestionApi;

import Ma.a_2;

import app.mapper.DataErrorMapper;

/**
 * Creates SuggestionRepositoryImpl from a SuggestionApi and a DataErrorMapper. Every get() returns
 * a new repository, and nothing is cached here.
 */
public final class LocalDataFactory implements e_2<SuggestionRepositoryImpl> {

  private final a_2<SuggestionApi> dataProvider;

  private final a_2<DataErrorMapper> settingsProvider;

  public LocalDataFactory(a_2<SuggestionApi> paramProvider,
      a_2<DataErrorMapper> paramProvider1) {
    this.dataProvider = paramProvider;
    this.settingsProvider = paramProvider1;
  }

  public static LocalDataFactory create(a_2<SuggestionApi> paramProvider,
      a_2<DataErrorMapper> paramProvider1) {
    return new LocalDataFactory(paramProvider, paramProvider1);
  }

  public static SuggestionRepositoryImpl newInstance(SuggestionApi paramSuggestionApi, DataErrorMapper paramDataErrorMapper) {
    return new SuggestionRepositoryImpl(paramSuggestionApi, paramDataErrorMapper);
  }

  @Override
  public SuggestionRepositoryImpl get() {
    return newInstance(this.dataProvider.get(), this.settingsProvider.get());
  }
}
