/*
 * Binds UserAccountStoreImpl to the UserAccountStore type through
 * InstanceBindings.bindUserAccountStore. create() builds the factory from a module and a provider,
 * and get() resolves the implementation and hands it to the static provide(), the same path direct
 * callers use.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import app.store2.UserAccountStore;
import app.store2.UserAccountStoreImpl;

/**
 * Exposes UserAccountStoreImpl as UserAccountStore. Each get() re-resolves the provider and caches
 * nothing here.
 */
public final class BindUserAccountStoreFactory implements Factory<UserAccountStore> {
  private final InstanceBindings module;

  private final Provider<UserAccountStoreImpl> userAccountStoreImplProvider;

  public BindUserAccountStoreFactory(InstanceBindings module,
      Provider<UserAccountStoreImpl> userAccountStoreImplProvider) {
    this.module = module;
    this.userAccountStoreImplProvider = userAccountStoreImplProvider;
  }

  @Override
  public UserAccountStore get() {
    // A provider exception propagates unchanged and the module is never reached.
    return provide(module, userAccountStoreImplProvider.get());
  }

  public static BindUserAccountStoreFactory create(InstanceBindings module,
      Provider<UserAccountStoreImpl> userAccountStoreImplProvider) {
    return new BindUserAccountStoreFactory(module, userAccountStoreImplProvider);
  }

  public static UserAccountStore provide(InstanceBindings module,
      UserAccountStoreImpl userAccountStoreImpl) {
    // Throws NullPointerException when the module returns null.
    return Preconditions.checkNotNull(module.bindUserAccountStore(userAccountStoreImpl));
  }
}
