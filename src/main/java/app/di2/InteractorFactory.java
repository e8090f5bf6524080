/*
 * Produces a UserProfileInteractor from a UserProfileRepository. get() resolves the repository,
 * then the static provideInteractor asks NavigationBindingsModule.bindUserProfileInteractor for
 * the interactor. The result is checked for null before it is returned, and no instance is kept,
 * so sharing between calls depends on the module and the repository provider.
 */
package app.di2;

import app.core.UserProfileInteractor;
import app.data.repository.UserProfileRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class InteractorFactory implements Factory<UserProfileInteractor> {
  private final NavigationBindingsModule module;

  private final Provider<UserProfileRepository> dependency;

  public InteractorFactory(
      NavigationBindingsModule module, Provider<UserProfileRepository> dependency) {
    this.module = module;
    this.dependency = dependency;
  }

  @Override
  public UserProfileInteractor get() {
    return provideInteractor(module, dependency.get());
  }

  public static InteractorFactory create(
      NavigationBindingsModule module, Provider<UserProfileRepository> dependency) {
    return new InteractorFactory(module, dependency);
  }

  public static UserProfileInteractor provideInteractor(
      NavigationBindingsModule instance, UserProfileRepository repository) {
    return Preconditions.checkNotNullFromProvides(
        instance.bindUserProfileInteractor(repository));
  }
}
