/*
 * Supplies SettingsRepositoryImpl instances from six providers: a SettingsStore, a SettingsApi,
 * PendingSettingsPreferences, a SessionTokenStore, a DataErrorMapper and a PendingSettingsSync.
 * get() resolves every provider on each call and passes the results through the static provide,
 * which forwards them to the constructor in that order. Each call therefore yields a repository
 * with its own settings subject and debounce subscription.
 */
package app.data.repository;

import app.device.SettingsStore;
import app.mapper.DataErrorMapper;
import app.preferences.PendingSettingsPreferences;

import api.PendingSettingsSync;
import api.SessionTokenStore;
import api.SettingsApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsRepositoryFactory implements Factory<SettingsRepositoryImpl> {
   /**
    * Supplies the SettingsStore, which the repository uses to read and save individual settings
    * and to list keys.
    */
   private final Provider<SettingsStore> remoteSourceProvider;

   /**
    * Supplies the SettingsApi behind fetchRemoteSettings.
    */
   private final Provider<SettingsApi> localSourceProvider;

   private final Provider<PendingSettingsPreferences> userProvider;

   /**
    * Supplies the SessionTokenStore whose session check gates the pending-key and sync operations.
    */
   private final Provider<SessionTokenStore> authProvider;

   private final Provider<DataErrorMapper> engineProvider;

   /**
    * Supplies the PendingSettingsSync that performs the sync of pending settings.
    */
   private final Provider<PendingSettingsSync> cacheProvider;

   public SettingsRepositoryFactory(Provider<SettingsStore> remoteSourceProvider,
         Provider<SettingsApi> localSourceProvider,
         Provider<PendingSettingsPreferences> userProvider,
         Provider<SessionTokenStore> authProvider, Provider<DataErrorMapper> engineProvider,
         Provider<PendingSettingsSync> cacheProvider) {
      this.remoteSourceProvider = remoteSourceProvider;
      this.localSourceProvider = localSourceProvider;
      this.userProvider = userProvider;
      this.authProvider = authProvider;
      this.engineProvider = engineProvider;
      this.cacheProvider = cacheProvider;
   }

   public static SettingsRepositoryFactory create(Provider<SettingsStore> remoteSourceProvider,
         Provider<SettingsApi> localSourceProvider,
         Provider<PendingSettingsPreferences> userProvider,
         Provider<SessionTokenStore> authProvider, Provider<DataErrorMapper> engineProvider,
         Provider<PendingSettingsSync> cacheProvider) {
      return new SettingsRepositoryFactory(remoteSourceProvider, localSourceProvider, userProvider, authProvider, engineProvider, cacheProvider);
   }

   public static SettingsRepositoryImpl provide(SettingsStore remoteSource,
         SettingsApi localSource, PendingSettingsPreferences user, SessionTokenStore auth,
         DataErrorMapper engine, PendingSettingsSync cache) {
      return new SettingsRepositoryImpl(remoteSource, localSource, user, auth, engine, cache);
   }

   @Override
   public SettingsRepositoryImpl get() {
      return provide(remoteSourceProvider.get(), localSourceProvider.get(), userProvider.get(), authProvider.get(), engineProvider.get(), cacheProvider.get());
   }
}
