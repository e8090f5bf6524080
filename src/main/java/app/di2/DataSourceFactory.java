/*
 * Turns a NavigationMusicStore into a ReportStateProvider. get() obtains the store from its
 * provider and calls the static provideDataSource, which delegates to
 * InstanceBindings.provideReportStateProvider and throws if the module returns null.
 */
package app.di2;

import app.store2.NavigationMusicStore;
import app.store2.ReportStateProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DataSourceFactory implements Factory<ReportStateProvider> {
  private final InstanceBindings module;

  private final Provider<NavigationMusicStore> dependency;

  public DataSourceFactory(
      InstanceBindings module, Provider<NavigationMusicStore> dependency) {
    this.module = module;
    this.dependency = dependency;
  }

  @Override
  public ReportStateProvider get() {
    // Nothing is cached in this factory, so each call repeats the store lookup and the module
    // call.
    return provideDataSource(module, dependency.get());
  }

  public static DataSourceFactory create(
      InstanceBindings module, Provider<NavigationMusicStore> dependency) {
    return new DataSourceFactory(module, dependency);
  }

  public static ReportStateProvider provideDataSource(
      InstanceBindings instance, NavigationMusicStore store) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideReportStateProvider(store));
  }
}
