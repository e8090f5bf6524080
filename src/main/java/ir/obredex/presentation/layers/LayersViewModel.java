/*
 * Turns changes in the layer and saved-place stores into LiveData for the layers sheet and the map
 * handler, and passes user actions to the navigator and the tracker. It registers as a store
 * listener in the constructor and unregisters in onCleared. onStoreChanged routes each event by
 * store id to favorites handling or to layer handling. Layer rows are rebuilt from the
 * repository's map representations each time, and the selected map style decides which dynamic
 * layers appear. Visibility pairs, favorites, errors, loading state and toast text are published
 * as separate streams.
 */
package ir.obredex.presentation.layers;

import app.component.AppAccessors;

import app.store2.LayersContract;
import app.store2.SavedPlacesStore;
import app.store2.StoreChangeEvent;

import io.reactivex.disposables.CompositeDisposable;

import app.core.NavigationDataSource;
import app.core.StoreListener;

import ir.obredex.R;
import navigation.NavigationActionCreator;

import app.host.BaseViewModel2;

import tracking.LayerTracker;

import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.mapui.LocalizedText;

import ir.obredex.domain.entity.LatLngEntity;
import ir.obredex.domain.entity.layers.LayerDetailsEntity;
import ir.obredex.domain.entity.layers.MapRepresentationEntity;
import ir.obredex.domain.entity.layers.MapRepresentationsResponseEntity;
import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity;
import ir.obredex.domain.store.appnavigation.AppState;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.support.SingleLiveEvent;

import items.DynamicLayerItem;
import items.LayerItem;
import items.LayersHeaderItem;
import items.MapRepresentationItem;
import items.MapRepresentationsItem;

public class LayersViewModel extends BaseViewModel2 implements StoreListener {

  private CompositeDisposable disposables = new CompositeDisposable();
  private final LayersContract layersRepository;
  private final LayerTracker layerTracker;
  private final MutableLiveData<List<LayerItem>> layers = new MutableLiveData();
  private final MutableLiveData<Boolean> loading = new MutableLiveData();
  private final MutableLiveData<String> errorMessage = new MutableLiveData();
  private final MutableLiveData<List<Pair<String, Boolean>>> layerVisibility = new MutableLiveData();
  private final MutableLiveData<List<SavedPlaceEntity>> favorites = new MutableLiveData<>();
  private final MutableLiveData<Boolean> dismissEvent = new MutableLiveData();
  private final MutableLiveData<String> toastMessage = new SingleLiveEvent();
  private AppAccessors eventBus;
  private final SavedPlacesStore savedPlacesRepository;
  private final NavigationActionCreator cameraController;
  private NavigationDataSource navigator;

  public LayersViewModel(AppAccessors eventBus, LocalizedText localizedText,
      LayersContract layersRepository, LayerTracker layerTracker,
      SavedPlacesStore savedPlacesRepository, NavigationActionCreator cameraController,
      NavigationDataSource navigator) {
    super(localizedText);
    this.eventBus = eventBus;
    this.layersRepository = layersRepository;
    this.layerTracker = layerTracker;
    this.savedPlacesRepository = savedPlacesRepository;
    this.cameraController = cameraController;
    this.navigator = navigator;
    // Registering here means the view model receives store changes from construction until
    // onCleared removes it.
    eventBus.addListener(this);
  }

  /**
   * Republishes favorites only for event types 16, 4, 15 and 5 of the saved-places store. Any
   * other type is ignored.
   */
  private void onSavedPlacesEvent(int eventType) {
    if (eventType == 16 || eventType == 4 || eventType == 15 || eventType == 5) {
      publishFavorites();
    }
  }

  /**
   * Reads the current app state and returns true for the five listed states. moveCameraTo moves
   * the camera only in these states.
   */
  private boolean isPreviewState() {
    AppState state = this.eventBus
        .getConfig()
        .peekState().getState();
    return state == AppState.PoiBottomSheetPreview ||
        state == AppState.FreeRoam || state == AppState.ExploreFeed
        || state == AppState.DiscoverGeometryResult || state == AppState.PinSelected;
  }

  /**
   * Looks up visibility by layer prefix, not by id.
   */
  private boolean isLayerVisible(LayerDetailsEntity layerDetailsEntity) {

    return this.layersRepository.isLayerVisible(layerDetailsEntity.getLayerPrefix());
  }

  /**
   * The visibility flag is read from the repository when the item is built, so a rebuilt list
   * shows the latest toggles.
   */
  private DynamicLayerItem toLayerItem(LayerDetailsEntity layerDetailsEntity) {
    return new DynamicLayerItem(layerDetailsEntity.getId(),
        layerDetailsEntity.getImage(),
        layerDetailsEntity.getName(),
        layerDetailsEntity.getLayerPrefix(),
        isLayerVisible(layerDetailsEntity));
  }

  /**
   * Rebuilds an entity from the item's id, image, name and prefix. The visibility flag is not
   * carried over.
   */
  private LayerDetailsEntity toLayerDetails(DynamicLayerItem dynamicLayerItem) {
    return new LayerDetailsEntity(dynamicLayerItem.getId(), dynamicLayerItem.getImage(),
        dynamicLayerItem.getName(), dynamicLayerItem.getLayerPrefix());
  }

  /**
   * Builds rows in a fixed order: a localized header, one row holding the satellite and normal map
   * types, then one tile for each dynamic layer of the type that matches the selected style.
   * Example: style "normal" with three dynamic layers gives five items, with the normal entry
   * marked selected.
   */
  private List<LayerItem> buildItems(MapRepresentationsResponseEntity mapRepresentationsResponse) {
    ArrayList arrayList = new ArrayList();
    arrayList.add(new LayersHeaderItem(this.localizedText
        .getString(R.string.layers_map_type_header)));
    MapRepresentationEntity satelliteRepresentation = mapRepresentationsResponse
        .getSatelliteRepresentation();
    boolean isSatellite = layersRepository.getSelectedMapStyle()
        .equals("satellite");
    MapRepresentationItem mapRepresentationItem = new MapRepresentationItem("satellite",
        satelliteRepresentation.getImage(),
        satelliteRepresentation.getName(),
        satelliteRepresentation.getDisabled(),
        satelliteRepresentation.getDisabledMessage(),
        isSatellite);

    MapRepresentationEntity normalRepresentation = mapRepresentationsResponse
        .getNormalRepresentation();
    boolean isNormal = layersRepository.getSelectedMapStyle().equals("normal");
    MapRepresentationItem mapRepresentationItem2 = new MapRepresentationItem("normal",
        normalRepresentation.getImage(),
        normalRepresentation.getName(),
        normalRepresentation.getDisabled(),
        normalRepresentation.getDisabledMessage(),
        isNormal);

    arrayList.add(new MapRepresentationsItem(mapRepresentationItem,
        mapRepresentationItem2));

    List<LayerDetailsEntity> arrayList2 = null;
    if (isNormal) {
      arrayList2 = normalRepresentation.getLayers()
          .getDynamicLayers();
    } else if (isSatellite) {
      arrayList2 = satelliteRepresentation.getLayers().getDynamicLayers();
    }
    if (arrayList2.size() > 0) {
      Iterator<LayerDetailsEntity> it = arrayList2.iterator();
      while (it.hasNext()) {
        arrayList.add(toLayerItem(it.next()));
      }
    }
    return arrayList;
  }

  /**
   * Every layer-store event first publishes the loading flag as the inverse of isMapLoaded, using
   * postValue; the other streams below use setValue, which must be called on the main thread. Type
   * 3 only rebuilds the rows. Type 4 publishes the repository's layer error. Types 5 and 6 publish
   * visibility pairs and then rebuild the rows. Other types change nothing more.
   */
  private void onLayerStateChanged(int eventType) {
    this.loading
        .postValue(Boolean.valueOf(!layersRepository.isMapLoaded()));

    Map layerVisibilityMap = this.layersRepository.getLayerVisibilityMap();
    if (eventType != 3) {
      if (eventType != 4) {
        if (eventType != 5) {
          if (eventType == 6) {
            // For type 6, one pair is made for every key in the visibility map.
            ArrayList arrayList = new ArrayList();
            for (String layerId : (Set<String>) layerVisibilityMap.keySet()) {
              arrayList.add(new Pair(layerId, (Boolean) layerVisibilityMap.get(layerId)));
            }
            this.layerVisibility.setValue(arrayList);
            publishLayers();
            return;
          }
          return;
        }
        // For type 5, pairs are made only for the repository's layer ids, each looked up in the
        // map. An id that is not in the map gets a null flag.
        ArrayList arrayList2 = new ArrayList();
        for (String layerId : this.layersRepository.getLayerIds()) {
          arrayList2.add(new Pair(layerId, (Boolean) layerVisibilityMap.get(layerId)));
        }
        this.layerVisibility.setValue(arrayList2);
        publishLayers();
        return;
      }
      this.errorMessage.setValue(this.localizedText
          .getErrorMessage(this.layersRepository.getLayerError()));
      return;
    }
    publishLayers();
  }

  /**
   * Orders favorites as home, then work, then the others. A missing home or work place is skipped,
   * as is a null or empty list of others.
   */
  private void publishFavorites() {
    ArrayList arrayList = new ArrayList();
    SavedPlaceEntity homePlace = this.savedPlacesRepository.getHomePlaceEntity();
    SavedPlaceEntity workPlace = this.savedPlacesRepository.getWorkPlaceEntity();
    List<SavedPlaceEntity> otherPlaces = this.savedPlacesRepository
        .getOtherPlaces();
    if (homePlace != null) {
      arrayList.add(homePlace);
    }
    if (workPlace != null) {
      arrayList.add(workPlace);
    }
    if (!(otherPlaces == null || otherPlaces.size() == 0)) {
      arrayList.addAll(otherPlaces);
    }
    this.favorites.setValue(arrayList);
  }

  /**
   * Does nothing until the repository has map representations, so no layer rows are published
   * before then.
   */
  private void publishLayers() {
    MapRepresentationsResponseEntity mapRepresentations = this.layersRepository
        .getMapRepresentations();
    if (mapRepresentations == null) {
      return;
    }
    List<LayerItem> buildItems = buildItems(mapRepresentations);
    this.layers.setValue(buildItems);
  }

  @Override
  protected void onCleared() {
    super.onCleared();
    this.disposables.dispose();
    this.eventBus.removeListener(this);
  }

  public LiveData<List<LayerItem>> getLayers() {
    return this.layers;
  }

  public LiveData<Boolean> getDismissEvent() {
    return this.dismissEvent;
  }

  public LiveData<List<SavedPlaceEntity>> getFavorites() {
    return this.favorites;
  }

  public LiveData<String> getErrorMessage() {
    return this.errorMessage;
  }

  public LiveData<Boolean> getLoading() {
    return this.loading;
  }

  public LiveData<String> getToastMessage() {
    return this.toastMessage;
  }

  public LiveData<List<Pair<String, Boolean>>> getLayerVisibility() {
    return this.layerVisibility;
  }

  /**
   * Reports the given map and the map-loaded flag to the tracker, then publishes favorites. The
   * map itself is not stored here.
   */
  public void updateLayerVisibility(Map<String, Boolean> map) {
    boolean isMapLoaded = this.layersRepository.isMapLoaded();
    this.layerTracker.trackLayersVisibility(map, isMapLoaded);
    publishFavorites();
  }

  /**
   * Sends the opposite of the repository's current visibility for the item's prefix, so each tap
   * flips the layer. The item's own visibility flag is not consulted.
   */
  void toggleLayer(DynamicLayerItem dynamicLayerItem) {
    boolean isLayerVisible = this.layersRepository.isLayerVisible(dynamicLayerItem.getLayerPrefix());
    this.navigator.setDynamicLayerVisibility(dynamicLayerItem.getId(),
        dynamicLayerItem.getImage(),
        !isLayerVisible);
    this.layerTracker.trackLayerToggled(toLayerDetails(dynamicLayerItem).getId(), !isLayerVisible);
  }

  /**
   * Only reports a refresh to the tracker, with the map-loaded flag. It publishes no rows itself.
   */
  public void refresh() {
    this.layerTracker
        .trackLayersRefresh(this.layersRepository.isMapLoaded());
  }

  /**
   * Called from the map click handler. Outside the preview states a tap on a favorite does not
   * move the camera.
   */
  void moveCameraTo(double latitude, double longitude) {
    if (isPreviewState()) {
      this.cameraController.selectPoint(new LatLngEntity(latitude, longitude), Boolean.TRUE);
    }
  }

  /**
   * The navigator is updated before the disabled check, so a disabled map type is still passed on.
   * A disabled type then shows its message as a toast and is not tracked.
   */
  void selectMapRepresentation(MapRepresentationItem mapRepresentationItem) {
    this.navigator.updateMapRepresentation(mapRepresentationItem.getId(),
        mapRepresentationItem.getImage());
    if (mapRepresentationItem.isDisabled()) {
      this.toastMessage.setValue(mapRepresentationItem.getDisabledMessage());
      return;
    }
    this.layerTracker
        .trackMapRepresentationSelected(mapRepresentationItem.getId());
  }

  @Override
  public void onStoreChanged(StoreChangeEvent storeChangeEvent) {
    // Store id 100 goes to saved-places handling and 2800 to layer handling. Events from any other
    // store are ignored.
    int storeType = storeChangeEvent.getStoreId();
    if (storeType != 100) {
      if (storeType == 2800) {
        onLayerStateChanged(storeChangeEvent.getType());
      }
    }
    else {
      onSavedPlacesEvent(storeChangeEvent.getType());
    }
  }
}
