/*
 * Manages app settings through a SettingsStore for individual values, a SettingsApi for the server
 * copy, and a pending-key list that is synced later. uploadKeys records keys as pending, then
 * either triggers a sync at once or pushes onto a subject whose two-second debounce collapses
 * bursts into one sync call. Syncing requires a valid session, which is checked through
 * SessionTokenStore each time. restrictionSettings combines three boolean settings into one
 * entity.
 */
package app.data.repository;

import app.core.SettingsRepository;
import app.device.SettingsStore;
import app.mapper.DataErrorMapper;
import app.preferences.PendingSettingsPreferences;

import api.PendingSettingsSync;
import api.SessionTokenStore;
import api.SettingsApi;

import io.reactivex.subjects.PublishSubject;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.Single;

import io.reactivex.disposables.Disposable;

import ir.obredex.domain.entity.RestrictionSettingsEntity;
import ir.obredex.domain.entity.settings.SettingsEntity;
import ir.obredex.domain.entity.settings.SettingsResponse;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class SettingsRepositoryImpl implements SettingsRepository {
   private SettingsStore remoteSettingsSource;
   private PendingSettingsPreferences userSettingsApi;
   private SettingsApi localSettingsSource;
   private SessionTokenStore authStore;

   private DataErrorMapper engineSource;
   private PendingSettingsSync settingsCache;
   /**
    * Feeds the debounced sync: only the latest emission of a burst reaches onSettingsChanged,
    * which ignores the emitted string itself.
    */
   private PublishSubject<String> settingsSubject;

   SettingsRepositoryImpl(SettingsStore _remoteSettingsSource, SettingsApi _localSettingsSource, PendingSettingsPreferences _userSettingsApi, SessionTokenStore _authStore, DataErrorMapper _engineSource, PendingSettingsSync _settingsCache) {
      remoteSettingsSource = _remoteSettingsSource;
      userSettingsApi = _userSettingsApi;
      localSettingsSource = _localSettingsSource;
      authStore = _authStore;
      engineSource = _engineSource;
      settingsCache = _settingsCache;
      settingsSubject = PublishSubject.create();
      // For emissions at 0 s, 1 s and 1.5 s, only the last survives, and onSettingsChanged runs at
      // 3.5 s. The debounce timer runs on RxJava's computation scheduler, so the sync happens off
      // the caller's thread.
      settingsSubject.debounce(2L, TimeUnit.SECONDS).subscribe(s -> onSettingsChanged(s));
   }

   private void sendSettingsUpdate() {
      // The observer ignores all three outcomes, so when the session is invalid the update ends
      // without signalling anyone.
      logoutIfNeeded().subscribe(new CompletableObserver() {
         @Override
         public void onComplete() {
         }

         @Override
         public void onSubscribe(Disposable d) {
         }

         @Override
         public void onError(Throwable e) {
         }
      });
   }
   private List getSettingsKeys() {
      return remoteSettingsSource.getSettingKeys();
   }
   private static RestrictionSettingsEntity toRestrictionSettings(SettingsEntity dailyEntity, SettingsEntity oddEvenEntity, SettingsEntity pollutionEntity) {
      // Each value is cast to Boolean. A setting holding another type makes the cast throw, which
      // zip turns into an error.
      return new RestrictionSettingsEntity((Boolean) dailyEntity.getValue(), (Boolean) oddEvenEntity.getValue(), (Boolean) pollutionEntity.getValue());
   }
   private void onSettingsChanged(String s) {
      sendSettingsUpdate();
   }
   private CompletableSource saveSetting(SettingsEntity settingsEntity) {
      return remoteSettingsSource.saveSetting(settingsEntity);
   }
   /**
    * Throws rather than returning an error; this works because it runs inside
    * Completable.fromAction, where the exception becomes the stream's error.
    */
   private void addPendingKeys(List keys) {
      if (!authStore.isSessionValid()) {
         throw new IllegalStateException("user is not logged in");
      }
      userSettingsApi.addPendingKeys(keys);
   }
   /**
    * With sendToServer true, the key count is pushed as a string: three keys push "3". Otherwise the
    * sync is attempted right away.
    */
   private void onSettingsSaved(boolean sendToServer, List keys) {
      if (sendToServer) {
         settingsSubject.onNext(String.valueOf(keys.size()));
      } else {
         // The sync happens in the body of logoutIfNeeded rather than on subscription. This call
         // therefore syncs immediately when the session is valid, even though the returned
         // Completable is not subscribed.
         logoutIfNeeded();
      }
   }
   private Completable logoutIfNeeded() {
      if (!authStore.isSessionValid()) {
         return Completable.error(new IllegalStateException("user is not logged in"));
      }
      settingsCache.syncPendingSettings();
      return Completable.complete();
   }

   @Override
   public Single<SettingsResponse> fetchRemoteSettings() {
      return localSettingsSource.getSettings();
   }

   @Override
   public Single<Map<String, Object>> getAllSettings() {
      return remoteSettingsSource.getAllSettings();
   }

   @Override
   public Completable uploadKeys(final List<String> keys, final boolean sendToServer) {
      // Keys are recorded as pending before onSettingsSaved runs. A failed session check in
      // addPendingKeys throws before that step.
      return Completable.fromAction(() -> addPendingKeys(keys)).doOnComplete(() -> onSettingsSaved(sendToServer, keys));
   }

   @Override
   public Single<List<String>> getPendingKeys() {
      return Single.fromCallable(() -> getSettingsKeys());
   }

   @Override
   public Single<SettingsEntity> getSetting(String key) {
      return remoteSettingsSource.getSetting(key);
   }

   @Override
   public Completable saveSettings(List<SettingsEntity> settings) {
      // flatMapCompletable subscribes to every save without waiting for the previous one. An empty
      // list completes at once, and the first failing save errors the whole Completable.
      return Observable.fromIterable(settings).flatMapCompletable(settingsEntity -> saveSetting(settingsEntity));
   }

   @Override
   public Single<RestrictionSettingsEntity> restrictionSettings() {
      // zip waits for all three reads and fails if any one of them fails.
      return Single.zip(getSetting("KEY_RESTRICTION_DAILY_AVOIDED"), getSetting("KEY_RESTRICTION_ODD_EVEN_AVOIDED"), getSetting("KEY_RESTRICTION_POLLUTION_AVOIDED"), (dailyEntity, oddEvenEntity, pollutionEntity) -> toRestrictionSettings(dailyEntity, oddEvenEntity, pollutionEntity));
   }
}
