/*
 * Turns a NavigationProgressStore into a NavigationProgressStateHolder. get() obtains the store
 * and calls the static providePresenter, which delegates to
 * InstanceBindings.provideNavigationProgressStateHolder. The result is rejected if null, and no
 * instance is retained, so repeated get() calls reach the provider and the module each time.
 */
package app.di2;

import app.store2.NavigationProgressStateHolder;
import app.store2.NavigationProgressStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PresenterFactory implements Factory<NavigationProgressStateHolder> {
  private final InstanceBindings module;

  private final Provider<NavigationProgressStore> dependency;

  public PresenterFactory(
      InstanceBindings module, Provider<NavigationProgressStore> dependency) {
    this.module = module;
    this.dependency = dependency;
  }

  @Override
  public NavigationProgressStateHolder get() {
    return providePresenter(module, dependency.get());
  }

  public static PresenterFactory create(
      InstanceBindings module, Provider<NavigationProgressStore> dependency) {
    return new PresenterFactory(module, dependency);
  }

  public static NavigationProgressStateHolder providePresenter(
      InstanceBindings instance, NavigationProgressStore store) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideNavigationProgressStateHolder(store));
  }
}
