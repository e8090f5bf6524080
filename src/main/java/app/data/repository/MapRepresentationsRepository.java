/*
 * Implements LayerRepository by pairing a locally stored copy of map layer representations with a
 * network fetch, and adds layer visibility and a first-init flag. fetchRepresentations() wraps
 * refreshRepresentations in Observable.create, so each subscription repeats the cache read, the
 * network call and the save. These calls block the subscribing thread. Visibility calls go
 * straight to LayerVisibilityStore, and the flag is kept in GeneralPreferences.
 */
package app.data.repository;

import app.preferences.GeneralPreferences;

import app.device.LayerVisibilityStore;
import app.device.MapRepresentationsStore;

import api.MapLayersApi;

import io.reactivex.Completable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;
import io.reactivex.Single;

import app.core.LayerRepository;

import app.mapper.DataErrorMapper;

import ir.obredex.domain.entity.layers.MapRepresentationsResponseEntity;

import java.util.List;

import android.util.Pair;

public class MapRepresentationsRepository implements LayerRepository {
  private DataErrorMapper settingsStore;

  private GeneralPreferences debugStore;

  private MapRepresentationsStore representationStore;

  private LayerVisibilityStore layerVisibilityStore;

  private MapLayersApi layerStore;

  public MapRepresentationsRepository(MapLayersApi paramMapLayersApi, MapRepresentationsStore paramMapRepresentationsStore, DataErrorMapper paramDataErrorMapper, LayerVisibilityStore paramLayerVisibilityStore, GeneralPreferences paramGeneralPreferences) {
    this.layerStore = paramMapLayersApi;
    this.representationStore = paramMapRepresentationsStore;
    this.settingsStore = paramDataErrorMapper;
    this.layerVisibilityStore = paramLayerVisibilityStore;
    this.debugStore = paramGeneralPreferences;
  }

  // Emits the cached layers first, then the fetched ones if they differ; fails only when nothing was cached.
  private void refreshRepresentations(ObservableEmitter paramEmitter) {
    MapRepresentationsResponseEntity cachedResponse = null;
    try {
      // A throw here is only logged and leaves cachedResponse null, so a later network failure is
      // reported as an error.
      cachedResponse = this.representationStore.fetchLayers().blockingGet();
      if (cachedResponse != null) paramEmitter.onNext(cachedResponse);
    } catch (Exception exception1) {
      exception1.printStackTrace();
    }
    try {
      MapRepresentationsResponseEntity networkResponse = this.layerStore.getMapLayers().blockingGet();
      // Example: the cache holds A and the network also returns A, so the subscriber sees A once
      // and nothing is saved.
      if (cachedResponse != null && cachedResponse.equals(networkResponse)) {
        paramEmitter.onComplete();
        return;
      }
      // Saving blocks before the emit. If the save throws, the network response is never emitted
      // and the catch below decides the outcome.
      this.representationStore.saveLayersAsync(networkResponse).blockingAwait();
      paramEmitter.onNext(networkResponse);
      paramEmitter.onComplete();
    } catch (Exception exception2) {
      // Example: the cache holds A and the network call throws, so the subscriber gets A and then
      // completion; with no cached value it gets only the error.
      if (cachedResponse == null)
        paramEmitter.onError(exception2);
      else
        paramEmitter.onComplete();
    }
  }

  private void setDebugFlag(boolean paramBoolean) {
    this.debugStore.setFirstInitDynamicLayers(paramBoolean);
  }

  @Override
  public Completable setLayerVisible(String paramString, Boolean paramBoolean) {
    return this.layerVisibilityStore.setLayerVisible(paramString, paramBoolean);
  }

  @Override
  public Completable setLayersVisible(List<Pair<String, Boolean>> paramList) {
    return this.layerVisibilityStore.setLayersVisible(paramList);
  }

  @Override
  public Single<List<Pair<String, Boolean>>> getLayersVisibility() {
    return this.layerVisibilityStore.getLayersVisibility();
  }

  @Override
  public Completable setAllLayers(boolean paramBoolean) {
    // fromAction defers the preference write until subscription, so calling this without
    // subscribing changes nothing.
    return Completable.fromAction(() -> setDebugFlag(paramBoolean));
  }

  @Override
  public Observable<MapRepresentationsResponseEntity> fetchRepresentations() {
    return Observable.create(paramEmitter -> refreshRepresentations(paramEmitter));
  }

  @Override
  public Single<Boolean> observeDebugFlag() {
    // Single.just reads the preference when this method is called, not at subscription, so a
    // Single obtained before setAllLayers runs keeps the earlier value.
    return Single.just(this.debugStore.isFirstInitDynamicLayers());
  }
}
