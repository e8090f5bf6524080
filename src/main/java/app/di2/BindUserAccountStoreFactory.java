package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import app.store2.UserAccountStore;
import app.store2.UserAccountStore2;

/**
 * Exposes UserAccountStore2 as UserAccountStore. Each get() re-resolves the provider and caches
 * nothing here.
 */
public final class BindUserAccountStoreFactory implements Factory<UserAccountStore> {
  private final InstanceBindings module;

  private final Provider<UserAccountStore2> userAccountStore2Provider;

  public BindUserAccountStoreFactory(InstanceBindings module,
      Provider<UserAccountStore2> userAccountStore2Provider) {
    this.module = module;
    this.userAccountStore2Provider = userAccountStore2Provider;
  }

  @Override
  public UserAccountStore get() {
    return provide(module, userAccountStore2Provider.get());
  }

  public static BindUserAccountStoreFactory create(InstanceBindings module,
      Provider<UserAccountStore2> userAccountStore2Provider) {
    return new BindUserAccountStoreFactory(module, userAccountStore2Provider);
  }

  /**
   * This static form skips the provider. A null binding result is rejected.
   */
  public static UserAccountStore provide(InstanceBindings module,
      UserAccountStore2 userAccountStore2) {
    return Preconditions.checkNotNull(module.bindUserAccountStore(userAccountStore2));
  }
}
