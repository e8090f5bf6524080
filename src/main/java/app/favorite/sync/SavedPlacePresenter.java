/*
 * Turns UI events about saved places into StoreAction objects, each tagged with a string action
 * name and an optional payload, and sends them through the inherited dispatch method. Most methods
 * only dispatch. loadPreviewData first fetches preview data from the search repository and
 * dispatches it when the result arrives. openSavedPlaces also clears the sync repository's state
 * after dispatching. Payloads vary: some actions carry null, some Unit.INSTANCE, one a fresh
 * Object, and the rest the entity or number passed in.
 */
package app.favorite.sync;

import kotlin.Unit;

import io.reactivex.SingleObserver;

import io.reactivex.disposables.Disposable;

import app.action.BaseActor;
import action.StoreAction;

import app.appstate.AppStateItem;

import app.core.SavedPlaceRepository;
import app.core.SearchRepository;
import app.core.StoreDispatcher;
import app.core.SyncRepository;

import logging.Logger;

import ir.obredex.domain.entity.FavoritePreviewDataEntity;
import ir.obredex.domain.entity.LatLngEntity;
import ir.obredex.domain.entity.savedplaces.SavedPlaceCategoryEntity;
import ir.obredex.domain.entity.savedplaces.SavedPlaceEntity;

public class SavedPlacePresenter extends BaseActor   {

    private final SearchRepository repository;
    private final SavedPlaceRepository store;
    /**
     * The sync repository is used only by openSavedPlaces, to clear its sync state. Unlike the
     * other two fields, it is not final.
     */
    private SyncRepository navigator;


    public SavedPlacePresenter(StoreDispatcher context, SearchRepository searchRepository,
                               SavedPlaceRepository store,SyncRepository syncRepository) {
        // The dispatcher is handed to BaseActor, and every dispatch call below is inherited from
        // there.
        super(context);
        repository = searchRepository;
        this.store = store;
        this.navigator = syncRepository;
    }


    public void openFavoritePlace() {
        dispatch(new StoreAction<>("ACTION_CHOOSE_FAVORITE_PLACE_OPEN", Unit.INSTANCE));
    }

    public void clearLocationCandidate() {
        dispatch(new StoreAction<>("ACTION_SAVED_PLACE_CLEAR_LOCATION_CANDIDATE",null));
    }

    public void dismissOptionForSavedPlace() {
        dispatch(new StoreAction<>("ACTION_DISMISS_OPTION_FOR_SAVED_PLACE",null));
    }

    public void forgetPendingCategory() {
        dispatch(new StoreAction<>("ACTION_SEARCH_FAVORITE_PLACE_FORGET_PENDING_CATEGORY",Unit.INSTANCE));
    }

    public void loadPreviewData() {
        // The callbacks run on whatever thread the repository's Single emits on. On success the
        // preview entity becomes the payload. On error the throwable is only logged, so no action
        // is dispatched for a failed load.
        repository.getFavoritePreview().subscribe(new SingleObserver<FavoritePreviewDataEntity>() {
            @Override
            public void onSuccess(FavoritePreviewDataEntity result) {
                dispatch(new StoreAction<>("ACTION_SAVED_PLACE_PREVIEW_DATA_RECEIVED",result));
            }

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(e);
            }
        });
    }

    public void onInitialized(AppStateItem appStateItem) {
        dispatch(new StoreAction<>("ACTION_SAVED_PLACE_INITIALIZED",appStateItem));
    }

    public void pickCustomSavedPlaceLocation(LatLngEntity latLngEntity) {
        // Converts the picked coordinate into a custom SavedPlaceEntity before dispatching, so
        // listeners receive an entity rather than the raw LatLngEntity. A null latLngEntity throws
        // NullPointerException here, before anything is dispatched.
        dispatch(new StoreAction<>("ACTION_PICK_LOCATION_FOR_CUSTOM_SAVED_PLACE",
                SavedPlaceEntity.Factory.createCustomEntity(latLngEntity.getLatitude(),latLngEntity.getLongitude())
                ));
    }

    public void pickHomeLocation(LatLngEntity latLngEntity) {
     // Same conversion as for a custom place, but through createHomeEntity and under its own
     // action name.
     dispatch(new StoreAction<>("ACTION_PICK_LOCATION_FOR_SAVED_HOME",
                SavedPlaceEntity.Factory.createHomeEntity(latLngEntity.getLatitude(),latLngEntity.getLongitude())
                ));
    }

    public void pickWorkLocation(LatLngEntity latLngEntity) {
    // Same conversion again, this time through createWorkEntity for the work place.
    dispatch(new StoreAction<>("ACTION_PICK_LOCATION_FOR_SAVED_WORK",
                SavedPlaceEntity.Factory.createWorkEntity(latLngEntity.getLatitude(),latLngEntity.getLongitude())
                ));
    }

    public void addSavedPlaceClicked(int textResourceId) {
        // The int is boxed to an Integer to serve as the action's payload.
        dispatch(new StoreAction<>("ACTION_ADD_SAVED_PLACE_CLICKED",textResourceId));
    }

    public void backPressed() {
    dispatch(new StoreAction<>("ACTION_BACK_PRESSED",null));
    }

    public void selectCategory(SavedPlaceEntity selection) {
    dispatch(new StoreAction<>("ACTION_SAVED_PLACE_CATEGORY_SELECT",selection));
    }

    public void listPlacesForCategory(SavedPlaceCategoryEntity categoryEntity) {
    dispatch(new StoreAction<>("ACTION_SAVED_PLACE_LIST_FOR_CATEGORY",categoryEntity));
    }

    public void editCategory() {
    dispatch(new StoreAction<>("ACTION_SAVED_PLACE_EDIT_CATEGORY",null));
    }

    public void pickPlaceForCategory(SavedPlaceCategoryEntity categoryEntity) {
    dispatch(new StoreAction<>("ACTION_SAVED_PLACE_PICK_FOR_CATEGORY",categoryEntity));
    }

    public void openSavedPlaces() {
    // The payload is a new Object, not null or Unit.INSTANCE. The action is dispatched before
    // clearSyncState runs, so if dispatch throws, the sync state is left uncleared.
    dispatch(new StoreAction<>("ACTION_SAVED_PLACES_OPEN",new Object()));
        navigator.clearSyncState();
    }

    public void openOptionForSavedPlace(SavedPlaceEntity selectedSavedPlace) {
    dispatch(new StoreAction<>("ACTION_OPEN_OPTION_FOR_SAVED_PLACE",selectedSavedPlace));
    }

    public void goNavigate(SavedPlaceEntity selectedSavedPlace) {
    dispatch(new StoreAction<>("ACTION_PICK_LOCATION_GO_NAVIGATE",selectedSavedPlace));
    }

    public void rememberPendingCategory(SavedPlaceCategoryEntity selectedCategory) {
    dispatch(new StoreAction<>("ACTION_SAVED_PLACE_REMEMBER_PENDING_CATEGORY",selectedCategory));
    }

    public void searchToAddFavoritePlace() {
    dispatch(new StoreAction<>("ACTION_SEARCH_TO_ADD_FAVORITE_PLACE",Unit.INSTANCE));
    }

    public void syncSucceeded() {
        dispatch(new StoreAction<>("ACTION_SAVED_PLACE_SYNC_SUCCEED",null));
    }

    /**
     * Opens the naming of a place to save, such as a point picked on the map.
     */
    public void openSavePlace(SavedPlaceEntity savedPlace) {
        dispatch(new StoreAction<>("ACTION_PICK_LOCATION", savedPlace));
    }

    /**
     * Tells the stores that the location service was turned on or off.
     */
    public void onLocationStatusChanged() {
        dispatch(new StoreAction<>("ACTION_LOCATION_STATUS_CHANGED", null));
    }
}
