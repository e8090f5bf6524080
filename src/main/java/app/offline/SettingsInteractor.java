/*
 * Coordinates app settings between a local SettingsRepository, the remote side and a
 * StoreDispatcher-backed store. Writes go through saveSetting or uploadSettings, which save
 * locally, dispatch a change action on the main thread, and then call uploadKeys for the changed
 * keys on an IO thread. Reads dispatch either all local settings or the three restriction flags as
 * store actions. syncSettings pulls remote settings for a logged-in user, drops entries that must
 * stay local, saves the rest and reloads everything from local storage. syncSettingsFromRemote
 * passes pending keys, minus reserved ones, to uploadKeys with false. Keys from getReservedKeys
 * are kept out of every uploadKeys call.
 */
package app.offline;

import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.Single;
import io.reactivex.SingleObserver;

import app.action.BaseActor;
import action.StoreAction;

import app.core.SettingsRepository;
import app.core.StoreDispatcher;
import app.core.UserAccountRepository;

import app.store2.SettingsConverter;

import app.voice.VoiceManager;

import android.util.Pair;

import androidx.annotation.Nullable;

import ir.obredex.domain.entity.RestrictionSettingsEntity;
import ir.obredex.domain.entity.config.VoiceInstructionType;
import ir.obredex.domain.entity.settings.SettingsEntity;
import ir.obredex.domain.entity.settings.SettingsResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SettingsInteractor extends BaseActor {

  private final SettingsRepository settingsRepository;
  /**
   * Turns each remote key and string value into a typed SettingsEntity in toSettingsEntities.
   */
  private final SettingsConverter settingsEntityFactory;
  private final VoiceManager voiceManager;
  private final UserAccountRepository userSession;

  public SettingsInteractor(StoreDispatcher base, SettingsRepository settingsRepository,
      VoiceManager voiceManager, UserAccountRepository userSession,
      SettingsConverter settingsEntityFactory) {
    super(base);
    this.settingsRepository = settingsRepository;
    this.voiceManager = voiceManager;
    this.userSession = userSession;
    this.settingsEntityFactory = settingsEntityFactory;
  }

  /**
   * Handles batches: keys are gathered before subscribing, so the upload names exactly the saved
   * entities. subscribeOn runs the local save on an IO thread, the first observeOn moves the
   * change dispatch to the main thread, the second returns to IO before uploadKeys runs, and the
   * last delivers the result on the main thread. If any entity has a reserved key,
   * dispatchMultipleChanged throws after dispatching, the chain errors, uploadKeys is skipped for
   * the whole batch and the error is only logged.
   */
  private void uploadSettings(
      @Nullable io.reactivex.disposables.CompositeDisposable disposables, List<SettingsEntity> dirty) {
    List<String> keys = new ArrayList<>();
    for (SettingsEntity entity : dirty) {
      keys.add(entity.getKey());
    }
    settingsRepository
        .saveSettings(dirty)
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .doOnComplete(() -> dispatchMultipleChanged(dirty))
        .observeOn(io.reactivex.schedulers.Schedulers.io())
        .andThen(settingsRepository.uploadKeys(keys, true))
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(
            new CompletableObserver() {
              @Override
              public void onComplete() {}

              @Override
              public void onSubscribe(io.reactivex.disposables.Disposable d) {
                // With a null container the subscription is not tracked, so the caller cannot
                // cancel it.
                if (disposables != null) {
                  disposables.add(d);
                }
              }

              @Override
              public void onError(Throwable e) {
                timber.log.Timber.e(e);
              }
            });
  }

  /**
   * Runs the same pipeline as uploadSettings for a single key/value pair, but dispatches
   * ACTION_SETTING_CHANGED with the pair instead. For a reserved key the local save and the
   * dispatch still happen, but dispatchSettingChanged throws, so uploadKeys is never called and
   * Timber logs the exception.
   */
  private void saveSetting(
      @Nullable io.reactivex.disposables.CompositeDisposable disposables, String setting, Object state) {
    List<SettingsEntity> dirty = Collections.singletonList(new SettingsEntity<>(setting, state));
    settingsRepository
        .saveSettings(dirty)
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .doOnComplete(() -> dispatchSettingChanged(setting, state))
        .observeOn(io.reactivex.schedulers.Schedulers.io())
        .andThen(settingsRepository.uploadKeys(Collections.singletonList(setting), true))
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(
            new CompletableObserver() {
              @Override
              public void onComplete() {}

              @Override
              public void onSubscribe(io.reactivex.disposables.Disposable d) {
                if (disposables != null) {
                  disposables.add(d);
                }
              }

              @Override
              public void onError(Throwable e) {
                timber.log.Timber.e(e);
              }
            });
  }

  private void dispatchReloadFromLocal(Map<String, Object> allSettingsMap) {
    dispatch(new StoreAction<>("ACTION_SETTINGS_RELOAD_FROM_LOCAL", allSettingsMap));
  }

  /**
   * Acts as the zip combiner for loadRestrictionSettings: each value is stored under its entity's
   * own key, so the map holds up to three entries.
   */
  private static Map<String, Object> buildSettingsMap(
      SettingsEntity dailySettingEntity, SettingsEntity evenOddSettingEntity, SettingsEntity pollutionSettingEntity) {
    Map<String, Object> settingsMap = new HashMap<>();
    settingsMap.put(dailySettingEntity.getKey(), dailySettingEntity.getValue());
    settingsMap.put(evenOddSettingEntity.getKey(), evenOddSettingEntity.getValue());
    settingsMap.put(pollutionSettingEntity.getKey(), pollutionSettingEntity.getValue());
    return settingsMap;
  }

  private void dispatchGetSome(Map<String, Object> settingsMap) {
    dispatch(new StoreAction<>("ACTION_SETTINGS_GET_SOME", settingsMap));
  }

  private static Iterable<SettingsEntity> asIterable(List<SettingsEntity> entities) {
    return entities;
  }

  /**
   * Serves as the predicate applied to remote settings before they are saved locally. It rejects
   * the NOT_DEFINED sentinel and reserved keys, and it handles the selected voice id as a side
   * effect: the value, which must be an Integer or the cast throws, goes to VoiceManager, and the
   * entry is not saved through the repository.
   */
  private boolean filterUploadable(SettingsEntity setting) {
    if (setting == SettingsEntity.NOT_DEFINED) {
      return false;
    }
    if (getReservedKeys().contains(setting.getKey())) {
      return false;
    }
    if (setting.getKey().equals("KEY_SELECTED_VOICE_ID")) {
      voiceManager.setSelectedVoiceId((Integer) setting.getValue());
      return false;
    }
    return true;
  }

  /**
   * Receives the login state from syncSettings. When logged in, the remote response is turned into
   * entities, flattened, filtered by filterUploadable, collected back into one list (possibly
   * empty) and saved in a single saveSettings call. When logged out the result is an error, so
   * syncSettings logs it instead of reloading.
   */
  private CompletableSource loadSettingsIfLoggedIn(Boolean aBoolean) {
    if (aBoolean) {
      return settingsRepository
          .fetchRemoteSettings()
          .map(this::toSettingsEntities)
          .toObservable()
          .flatMapIterable(SettingsInteractor::asIterable)
          .filter(this::filterUploadable)
          .toList()
          .flatMapCompletable(settingsRepository::saveSettings);
    } else {
      return io.reactivex.Completable.error(new IllegalStateException("user is not logged in"));
    }
  }

  /**
   * The action is dispatched before the reserved-key check, so the store sees the change even when
   * the throw below stops the upload.
   */
  private void dispatchMultipleChanged(List<SettingsEntity> dirty) {
    dispatch(new StoreAction<>("ACTION_MULTIPLE_SETTINGS_CHANGED", dirty));
    for (SettingsEntity entity : dirty) {
      if (getReservedKeys().contains(entity.getKey())) {
        throw new IllegalStateException("not allowed to upload this key " + entity.getKey());
      }
    }
  }

  private void dispatchSettingChanged(String setting, Object state) {
    dispatch(new StoreAction<>("ACTION_SETTING_CHANGED", Pair.create(setting, state)));
    if (getReservedKeys().contains(setting)) {
      throw new IllegalStateException("not allowed to upload this key " + setting);
    }
  }

  /**
   * Mutates the given list in place and returns it, so the list must be modifiable.
   */
  private List<String> removeReservedKeys(List<String> keys) {
    keys.removeAll(getReservedKeys());
    return keys;
  }

  /**
   * Makes the same repository call as the write paths, but with false as the second argument.
   */
  private CompletableSource saveLocalSettings(List<String> remoteSettings) {
    return settingsRepository.uploadKeys(remoteSettings, false);
  }

  private List<SettingsEntity> toSettingsEntities(SettingsResponse response) {
    Map<String, String> settings = response.getSettings();

    // A missing or empty map yields an empty list, which the sync still saves as an empty batch.
    if (settings == null || settings.isEmpty()) {
      return Collections.emptyList();
    }

    List<SettingsEntity> entities = new ArrayList<SettingsEntity>();
    for (Map.Entry<String, String> entry : settings.entrySet()) {
      entities.add(settingsEntityFactory.parseSetting(entry.getKey(), entry.getValue()));
    }

    return entities;
  }

  // Keys that stay on the device and are never uploaded.
  private List<String> getReservedKeys() {
    // A new list is built on each call, and contains is a linear scan over these six entries.
    List<String> reservedKeys = new ArrayList<>();
    reservedKeys.add("KEY_IS_SIMULATE_ROUTE");
    reservedKeys.add("KEY_MAP_SHOW_FAVORITES");
    reservedKeys.add("KEY_MAP_SHOW_LIVE_TRAFFIC");
    reservedKeys.add("KEY_MAP_SHOW_RESTRICTIONS");
    reservedKeys.add("KEY_MAP_AIR_POLLUTION_VISIBILITY");
    reservedKeys.add("KEY_IS_SNAPSHOTS_ENABLED");
    return reservedKeys;
  }

  /**
   * Reads every local setting and dispatches them as one reload action on the main thread; a read
   * error is only logged.
   */
  public void loadAllSettings(@Nullable io.reactivex.disposables.CompositeDisposable disposables) {
    io.reactivex.disposables.Disposable disposable =
        settingsRepository
            .getAllSettings()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(this::dispatchReloadFromLocal, throwable -> timber.log.Timber.e(throwable));
    if (disposables != null) {
      disposables.add(disposable);
    }
  }

  /**
   * Unlike the other methods, this one needs a non-null disposables, because the subscription is
   * added without a check. Single.zip waits for all three reads; if any read fails, nothing is
   * dispatched and the error is logged.
   */
  public void loadRestrictionSettings(io.reactivex.disposables.CompositeDisposable disposables) {

    io.reactivex.disposables.Disposable disposable =
        Single.zip(
                settingsRepository.getSetting("KEY_RESTRICTION_DAILY_AVOIDED"),
                settingsRepository.getSetting("KEY_RESTRICTION_ODD_EVEN_AVOIDED"),
                settingsRepository.getSetting("KEY_RESTRICTION_POLLUTION_AVOIDED"),
                SettingsInteractor::buildSettingsMap)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(this::dispatchGetSome, throwable -> timber.log.Timber.e(throwable));

    disposables.add(disposable);
  }

  /**
   * Starts three independent save-and-upload chains, one per key, each setting true; nothing here
   * orders their completion.
   */
  public void loadTransitSettings(@Nullable io.reactivex.disposables.CompositeDisposable disposables) {
    setPtRouteWithTaxi(disposables, true);
    setPtRouteWithBus(disposables, true);
    setPtRouteWithMetro(disposables, true);
  }

  /**
   * This subscription is not tracked by any container. On success the local store is re-read
   * through loadAllSettings(null), so the dispatched state includes the newly saved remote values.
   * When the user is logged out or the sync fails, the error is logged and no reload happens.
   */
  public void syncSettings() {
    userSession
        .isLoggedIn()
        .flatMapCompletable(this::loadSettingsIfLoggedIn)
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(
            new CompletableObserver() {
              @Override
              public void onComplete() {
                loadAllSettings(null);
              }

              @Override
              public void onSubscribe(io.reactivex.disposables.Disposable d) {}

              @Override
              public void onError(Throwable e) {
                timber.log.Timber.e(e);
              }
            });
  }

  public void setAirPollutionVisibility(@Nullable io.reactivex.disposables.CompositeDisposable disposables, boolean show) {
    saveSetting(disposables, "KEY_MAP_AIR_POLLUTION_VISIBILITY", show);
  }

  public void setIgnoredVoiceInstruction(@Nullable io.reactivex.disposables.CompositeDisposable disposables, boolean ignore) {
    settingsRepository.getSetting("KEY_IGNORED_VOICE_INSTRUCTION_ALERT_TYPES")
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new SingleObserver<SettingsEntity>() {
          @Override
          public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
            if (disposables != null) {
              disposables.add(disposable);
            }
          }

          @Override
          public void onSuccess(SettingsEntity settingsEntity) {
            // The stored set is modified in place, so it must be mutable. For example, with a
            // stored set of {"A"} and a current type of "A", ignore=false removes the entry and
            // saves an empty set, while ignore=true changes nothing and saves nothing.
            Set<String> ignoredInstructionTypes = (Set<String>) settingsEntity.getValue();
            String currentInstructionType = VoiceInstructionType.getInstruction().getVoiceInstructionType();
            boolean isIgnored = ignoredInstructionTypes.contains(currentInstructionType);
            if (!isIgnored && ignore) {
              ignoredInstructionTypes.add(currentInstructionType);
              saveIgnoredVoiceInstructionTypes(disposables, ignoredInstructionTypes);
            } else if (isIgnored && !ignore) {
              ignoredInstructionTypes.remove(currentInstructionType);
              saveIgnoredVoiceInstructionTypes(disposables, ignoredInstructionTypes);
            }
          }

          @Override
          public void onError(Throwable throwable) {
            timber.log.Timber.e(throwable);
          }
        });
  }

  public void saveIgnoredVoiceInstructionTypes(@Nullable io.reactivex.disposables.CompositeDisposable disposables, Set<String> ignoredInstructionTypes) {
    saveSetting(disposables, "KEY_IGNORED_VOICE_INSTRUCTION_ALERT_TYPES", ignoredInstructionTypes);
  }

  public void setSnapshotsEnabled(@Nullable io.reactivex.disposables.CompositeDisposable disposables, boolean enable) {
    // This key is reserved, so the value is saved locally and dispatched but never uploaded, and
    // the IllegalStateException from dispatchSettingChanged ends up in the Timber log. The same
    // holds for the air pollution, favorites, live traffic, restrictions and simulate route
    // setters.
    saveSetting(disposables, "KEY_IS_SNAPSHOTS_ENABLED", enable);
  }

  public void setMapRotationEnabled(@Nullable io.reactivex.disposables.CompositeDisposable disposables, boolean enable) {
    saveSetting(disposables, "KEY_MAP_ROTATION_ENABLED", enable);
  }

  public void setMapScaleEnabled(@Nullable io.reactivex.disposables.CompositeDisposable disposables, boolean enable) {
    saveSetting(disposables, "KEY_MAP_SCALE_ENABLED", enable);
  }

  public void setMuteVoiceOnCall(@Nullable io.reactivex.disposables.CompositeDisposable disposables, boolean mute) {
    saveSetting(disposables, "KEY_MUTE_VOICE_ON_CALL", mute);
  }

  public void setNavigationMarker(@Nullable io.reactivex.disposables.CompositeDisposable disposables, int code) {
    saveSetting(disposables, "key_navigation_marker", code);
  }

  public void setMapNavigationNightMode(
      @Nullable io.reactivex.disposables.CompositeDisposable disposables, String code) {
    saveSetting(disposables, "KEY_MAP_NAVIGATION_NIGHT_MODE", code);
  }

  public void setPtRouteWithBus(@Nullable io.reactivex.disposables.CompositeDisposable disposables, boolean activate) {
    saveSetting(disposables, "KEY_PT_ROUTE_WITH_BUS", activate);
  }

  public void setPtRouteWithMetro(@Nullable io.reactivex.disposables.CompositeDisposable disposables, boolean activate) {
    saveSetting(disposables, "KEY_PT_ROUTE_WITH_METRO", activate);
  }

  public void setPtRouteWithTaxi(@Nullable io.reactivex.disposables.CompositeDisposable disposables, boolean activate) {
    saveSetting(disposables, "KEY_PT_ROUTE_WITH_TAXI", activate);
  }

  public void setRestrictionSettings(
      io.reactivex.disposables.CompositeDisposable disposables, RestrictionSettingsEntity restrictionSettings) {
    // The three restriction flags go out as one batch, so they are saved, dispatched in one action
    // and uploaded together; none of them is a reserved key.
    List<SettingsEntity> dirtyList = new ArrayList<>();
    dirtyList.add(
        new SettingsEntity(
            "KEY_RESTRICTION_DAILY_AVOIDED", restrictionSettings.isDailyAvoided()));
    dirtyList.add(
        new SettingsEntity(
            "KEY_RESTRICTION_POLLUTION_AVOIDED", restrictionSettings.isPollutionAvoided()));
    dirtyList.add(
        new SettingsEntity(
            "KEY_RESTRICTION_ODD_EVEN_AVOIDED", restrictionSettings.isEvenOddAvoided()));
    uploadSettings(disposables, dirtyList);
  }

  public void setMapShowFavorites(
      @Nullable io.reactivex.disposables.CompositeDisposable disposables, boolean shouldShowFavorites) {
    saveSetting(disposables, "KEY_MAP_SHOW_FAVORITES", shouldShowFavorites);
  }

  public void setMapShowLiveTraffic(
      @Nullable io.reactivex.disposables.CompositeDisposable disposables, boolean shouldShowLiveTraffic) {
    saveSetting(disposables, "KEY_MAP_SHOW_LIVE_TRAFFIC", shouldShowLiveTraffic);
  }

  public void setMapShowRestrictions(
      @Nullable io.reactivex.disposables.CompositeDisposable disposables, boolean shouldShowRestrictions) {
    saveSetting(disposables, "KEY_MAP_SHOW_RESTRICTIONS", shouldShowRestrictions);
  }

  public void setSimulateRoute(@Nullable io.reactivex.disposables.CompositeDisposable disposables, boolean simulate) {
    saveSetting(disposables, "KEY_IS_SIMULATE_ROUTE", simulate);
  }

  public void setVoiceMuted(@Nullable io.reactivex.disposables.CompositeDisposable disposables, boolean isVoiceMuted) {
    saveSetting(disposables, "isVoiceMutedKey", isVoiceMuted);
  }

  public void setVoiceVolume(@Nullable io.reactivex.disposables.CompositeDisposable disposables, int volume) {
    saveSetting(disposables, "KEY_SELECTED_VOICE_VOLUME", volume);
  }

  /**
   * Errors from reading or sending the pending keys are discarded without logging, and the
   * subscription is not tracked. Reserved keys are stripped first, so only the remaining pending
   * keys reach uploadKeys.
   */
  public void syncSettingsFromRemote() {
    settingsRepository
        .getPendingKeys()
        .map(this::removeReservedKeys)
        .flatMapCompletable(this::saveLocalSettings)
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(
            new CompletableObserver() {
              @Override
              public void onComplete() {}

              @Override
              public void onSubscribe(io.reactivex.disposables.Disposable d) {}

              @Override
              public void onError(Throwable e) {}
            });
  }
}
