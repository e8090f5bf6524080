/*
 * Turns store events into LiveData for the indoor map screen and passes camera and floor actions
 * on to IndoorPresenter. It registers as a store listener when built and unregisters in onCleared.
 * Events from store 2400 are mapped by type to indoor details being set or cleared, or to a new
 * floor level. Camera changes are converted from Mapbox geometry to GeoJSON types and forwarded
 * with the current details and a CompositeDisposable that onCleared clears.
 */
package indoor.map;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.mapbox.geojson.BoundingBox;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;

import app.component.AppAccessors;

import app.core.StoreListener;

import app.store2.StoreChangeEvent;

import io.reactivex.disposables.CompositeDisposable;

import indoor.IndoorPresenter;

import ir.obredex.domain.entity.indoor.IndoorDetailsEntity;

public class IndoorViewModel extends AndroidViewModel
        implements StoreListener {
    private final AppAccessors indoorRepository;
    private final IndoorPresenter mapInteractor;
    private final MutableLiveData<IndoorDetailsEntity> indoorDetails = new MutableLiveData<>();
    private final MutableLiveData<Integer> floorLevel = new MutableLiveData<>();
    private final CompositeDisposable cameraHelper;

    IndoorViewModel(Application application, AppAccessors indoorRepository,
                    IndoorPresenter mapInteractor) {
        super(application);
        this.indoorRepository = indoorRepository;
        this.mapInteractor = mapInteractor;
        cameraHelper = new CompositeDisposable();
        // Paired with removeListener in onCleared; without that, the repository would keep calling
        // into a view model that has already been cleared.
        indoorRepository.addListener(this);
    }

    private BoundingBox toBoundingBox(LatLngBounds latLngBounds) {
        // BoundingBox.fromLngLats takes longitude before latitude, in the order west, south, east,
        // north.
        return BoundingBox.fromLngLats(latLngBounds.getLonWest(), latLngBounds.getLatSouth(),
                latLngBounds.getLonEast(), latLngBounds.getLatNorth());
    }

    private Point toPoint(LatLng latLng) {
        return Point.fromLngLat(latLng.getLongitude(), latLng.getLatitude());
    }

    private void onStateChanged(int state) {
        switch (state) {
            case 2: {
                // indoor details became available
                IndoorDetailsEntity indoorDetailsEntity = indoorRepository.getRepository().getIndoorDetails();
                // MutableLiveData.setValue must run on the main thread, so store events have to be
                // delivered there.
                indoorDetails.setValue(indoorDetailsEntity);
                break;
            }
            case 3: {
                // indoor details cleared
                indoorDetails.setValue(null);
                break;
            }
            case 4: {
                // floor level changed
                if (indoorRepository.getRepository().getIndoorDetails() != null) {
                    int level = indoorRepository.getRepository().getSelectedLevel();
                    floorLevel.setValue(level);
                }
                break;
            }
        }
    }


    @Override
    protected void onCleared() {
        super.onCleared();
        indoorRepository.removeListener(this);
        // Disposes of any subscriptions the presenter added to this container during camera
        // changes.
        cameraHelper.clear();
    }

    void selectFloor(int level) {
        mapInteractor.changeFloor(level);
    }

    LiveData<Integer> getFloorLiveData() {
        return floorLevel;
    }

    LiveData<IndoorDetailsEntity> getIndoorDetailsLiveData() {
        return indoorDetails;
    }

    public void onCameraChanged(LatLngBounds latLngBounds, double cameraZoom,
                                LatLng latLng) {
        // Camera updates that have no center point are ignored.
        if (latLng == null) return;
        IndoorDetailsEntity value = null;
        try {
            value = indoorDetails.getValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Point point = toPoint(latLng);
        // The value is null when no indoor details are loaded; the presenter gets it along with
        // the shared disposable container.
        mapInteractor.onCameraChanged(toBoundingBox(latLngBounds), cameraZoom,
                point, value, cameraHelper);
    }

    @Override
    public void onStoreChanged(StoreChangeEvent event) {
        switch (event.getStoreId()) {
            case 2400: {
                // indoor store events
                onStateChanged(event.getType());
                break;
            }
            default:
                break;
        }
    }
}
